/*
 * Settings screen whose choices are read by the PDF reader screens. Three on/off options live in
 * separate preference files (navSeek, automatic, navVer) and are written at once through the
 * static setters, which the readers query through the matching getters. Background color and the
 * screen-light choice are held in savedBgColor and lightOn while the screen is open and written to
 * the "Sett" file only in onPause, under colBg and silent?. A reset button restores the three
 * options and the in-memory color and light values.
 */
package ixtatro.tamrin.nemdajat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Sett extends Activity {

	/**
	 * Suppresses the lint API warning for the API 21 window calls guarded below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysett);
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			Drawable background = this.getResources().getDrawable(
					R.drawable.toolbar_bg);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(
					android.R.color.transparent));
			window.setNavigationBarColor(getResources().getColor(
					android.R.color.transparent));
			window.setBackgroundDrawable(background);
		}


		// previewView shows the chosen background color before it is saved.
		previewView = findViewById(R.id.testTxt);


		// Tapping a label flips its checkbox in code and stores the new state, so label and box
		// stay in step.
		verticalView = findViewById(R.id.txtVertic);
		verticalView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				verCheck.toggle();
				setVerticalShown(getApplicationContext(), verCheck.isChecked());
			} 
		});


		showSeekView = findViewById(R.id.showSeek);
		showSeekView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				seekCheck.toggle();
				setNavShown(getApplicationContext(), seekCheck.isChecked());
			} 
		});


		autoPlayView = findViewById(R.id.autoPlay);
		autoPlayView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				autoCheck.toggle();
				setAutoShown(getApplicationContext(), autoCheck.isChecked());
			} 
		});



		// Tapping the checkbox has already toggled it, so the listener just stores isChecked();
		// the box then starts from the stored value, default true.
		autoCheck = findViewById(R.id.checkAuto);
		autoCheck.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				setAutoShown(getApplicationContext(), autoCheck.isChecked());
			} 
		});
		autoCheck.setChecked(isAutoShown(getApplicationContext()));



		verCheck = findViewById(R.id.checkVer);
		verCheck.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				setVerticalShown(getApplicationContext(), verCheck.isChecked());
			} 
		});
		verCheck.setChecked(isVerticalShown(getApplicationContext()));


		// The seek option defaults to false, unlike the other two.
		seekCheck = findViewById(R.id.checkSeek);
		seekCheck.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				setNavShown(getApplicationContext(), seekCheck.isChecked());
			} 
		});
		seekCheck.setChecked(isNavShown(getApplicationContext()));


		// Mode 0 is MODE_PRIVATE; this is the same file the reader screens read colBg and silent?
		// from.
		prefs =  getSharedPreferences("Sett", 0);
		
		final ImageView lightView = findViewById(R.id.imgLight);
		// lightOn starts from the stored value (default true); the icon is switched to screen_off
		// only when it is false, otherwise it stays as set in the layout.
		lightOn = prefs.getBoolean("silent?", true);
		if(!lightOn){
		lightView.setImageResource(R.drawable.screen_off);}


		// Toggling changes just lightOn and the icon; the value reaches the preferences when
		// onPause runs.
		lightView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				if(lightOn)
				{   lightOn=false;
					lightView.setImageResource(R.drawable.screen_off);
				Toast.makeText(getBaseContext(),
						"نور صفحه پس از مدتی خاموش میگردد", Toast.LENGTH_SHORT).show();}
				else
				{
					lightOn=true;
					lightView.setImageResource(R.drawable.screen_on);
					Toast.makeText(getBaseContext(),
							"نور صفحه روشن میماند", Toast.LENGTH_SHORT).show();
				}
				
			} 
		});
		
		TextView bgLabel = findViewById(R.id.textBg);
		bgLabel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				showColorPicker(true);

			} 
		});
		
		// savedBgColor is reloaded on each creation, replacing whatever the static field held
		// before.
		savedBgColor = prefs.getInt("colBg", Color.rgb(255, 255, 255));
		previewView.setBackgroundColor(savedBgColor);
		
		
		// Reset writes showAuto and showVer as true and showNav as false straight to the same
		// files and keys the static setters use, updates the checkboxes to match, and resets the
		// preview color and lightOn; those last two are stored on the next onPause.
		Button resetBtn = findViewById(R.id.defaultBtn);
		resetBtn.setOnClickListener(new View.OnClickListener()
		 {
         public void onClick(View view) {
            
        	  Toast.makeText(getApplicationContext(), "به تنظیمات پیشفرض بازگردانده شد", Toast.LENGTH_LONG).show();  
        	  savedBgColor = (prefs.getInt("#e7f8ff", Color.rgb(255, 255, 255)));	      
  	        autoCheck.setChecked(true);
  	         SharedPreferences debPrefs = getSharedPreferences("automatic", Context.MODE_PRIVATE);

		     SharedPreferences.Editor editor = debPrefs.edit();
		     editor.putBoolean("showAuto", true);
  	      
		     editor.commit(); 
		     
		     verCheck.setChecked(true);
		     debPrefs = getSharedPreferences("navVer", Context.MODE_PRIVATE);

		     editor = debPrefs.edit();
		     editor.putBoolean("showVer", true);
		  	      
			     editor.commit(); 
			     
			     seekCheck.setChecked(false);
			     debPrefs = getSharedPreferences("navSeek", Context.MODE_PRIVATE);

			     editor = debPrefs.edit();
			     editor.putBoolean("showNav", false);
			  	      
				     editor.commit(); 
				     
				    
				     
				     previewView.setBackgroundColor(savedBgColor);
				     
				     lightView.setImageResource(R.drawable.screen_on);
				        lightOn = prefs.getBoolean("rushan?", true);
						 lightOn = true;
						
					
					
        	    
        } 
        });

		ImageView backSett = findViewById(R.id.backSett);
		backSett.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view) {
				Sett.this.finish();
			} 
		});

	}

	/**
	 * Static, so one color is shared by every instance of this screen for the life of the process;
	 * onCreate replaces Color.YELLOW with the stored colBg.
	 */
	static int savedBgColor = Color.YELLOW;
	CheckBox autoCheck, verCheck, seekCheck;
	private TextView showSeekView, autoPlayView , verticalView;
	private TextView previewView;
	/**
	 * Screen-light choice; once saved in onPause, true keeps reader screens awake.
	 */
	boolean lightOn ;

	/**
	 * Opens the color picker starting at savedBgColor; OK puts the picked color in savedBgColor
	 * and the preview, cancel keeps the old color. supportsAlpha is passed on to the picker.
	 */
	void showColorPicker(boolean supportsAlpha) {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,
				savedBgColor, supportsAlpha,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						Toast.makeText(getApplicationContext(), "لغو",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						Toast.makeText(getApplicationContext(),
								"پس زمینه تغییر کرد", Toast.LENGTH_SHORT)
								.show();

						savedBgColor = color;
						previewView.setBackgroundColor(savedBgColor);

					}
				});
		dialog.show();
	}

	private SharedPreferences prefs;

	/**
	 * The getters and setters pair up by file and key: navSeek/showNav (default false),
	 * automatic/showAuto and navVer/showVer (both default true); setters commit synchronously.
	 */
	public static boolean isNavShown(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("navSeek", 0);
		return prefs.getBoolean("showNav", false);
	}

	public static boolean isAutoShown(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("automatic", 0);
		return prefs.getBoolean("showAuto", true);
	}

	public static boolean isVerticalShown(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("navVer", 0);
		return prefs.getBoolean("showVer", true);
	}

	public static void setNavShown(Context context, boolean value){

		SharedPreferences prefs = context.getSharedPreferences("navSeek", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showNav", value );
		editor.commit(); 
	}

	public static void setAutoShown(Context context, boolean value){

		SharedPreferences prefs = context.getSharedPreferences("automatic", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showAuto", value );
		editor.commit(); 
	}

	public static void setVerticalShown(Context context, boolean value){

		SharedPreferences prefs = context.getSharedPreferences("navVer", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showVer", value );
		editor.commit(); 
	}
	
	/**
	 * Runs whenever the screen leaves the foreground, including when it finishes, so the color and
	 * light choices are saved whichever way the user leaves.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		
		// prefs is reassigned here to the same Sett file opened in onCreate.
		prefs =  getSharedPreferences("Sett", 0);
		
    	
	    
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt("colBg", savedBgColor);
	    // keep the screen-light choice for the reader screens
	    editor.putBoolean("silent?", lightOn);
	    editor.commit();
	   
	    
	   
	    
    }



}
