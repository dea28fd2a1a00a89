/*
 * Shows the bundled shimi.pdf in a PDFView, resumes at the last stored page and lets the user jump
 * to a typed page number. Reading options come from Sett's static getters and from the "Sett"
 * preferences file that Sett writes: page-turn layout, page restore, night mode, background color
 * and keep-screen-on. The current page is stored under the "Shimi" key of the "shpre" file when
 * leaving by the back key or the back button, and onCreate reads it back. Riazi uses the same flow
 * with its own asset and key.
 */
package ixtatro.tamrin.nemdajat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.UnsupportedEncodingException;

public class Shimi extends Activity implements OnPageChangeListener{
	
	private PDFView pdfView;
	 /**
	  * Document password, set in onCreate from a Base64 constant before the loader chains read it.
	  */
	 String decodedValue;
	public int bgColor;
	 
	/**
	 * Asset path in the app's assets folder, handed to fromAsset.
	 */
	private String assetName = "shimi.pdf";
	/**
	 * 0-based page index used as the default page at load; the jump dialog updates it, e.g. typing
	 * 7 sets it to 6.
	 */
	private int savedPage = 0;

	/**
	 * Called on each page change; if Sett's showNav preference is true the view switches to night
	 * mode, otherwise the mode is left alone.
	 */
	@Override
	public void onPageChanged(int page, int pageCount) {
		boolean checked = Sett.isNavShown(getApplicationContext());
         if (checked) {
			pdfView.setNightMode(true);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// commit() writes synchronously, so the page is stored before finish() closes the
		// activity; the saved index becomes the defaultPage on the next open.
		SharedPreferences pagePrefs = this
                .getSharedPreferences("shpre", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pagePrefs.edit();
        editor.putInt("Shimi",  pdfView.getCurrentPage());
        
        editor.commit(); 

		finish();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf_layout);
		pdfView = findViewById(R.id.pdfView);
		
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
		
		
              // The stored page is read only while Sett's showVer preference is on (default true);
              // with it off, savedPage stays 0.
              boolean checked = Sett.isVerticalShown(getApplicationContext());

		if (checked) {
		  SharedPreferences pagePrefs = this.getSharedPreferences("shpre", Context.MODE_PRIVATE);
		  savedPage = pagePrefs.getInt("Shimi", savedPage);
		}
		
		
		
		
		
		// The Base64 constant is decoded to UTF-8 text and passed as the PDF password; UTF-8 is
		// required on every Java platform, so the catch branch just logs.
		byte[] data = Base64.decode("dGFtYTQ2MjI0OTc4Lg==", Base64.DEFAULT);
		try {
		  decodedValue = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
		}
		
		// If Sett's showAuto preference is on (default true), pages turn by horizontal swipe with
		// snapping, flinging and automatic spacing; otherwise none of those options is set. Both
		// chains restore savedPage and pass the same password.
		boolean show = Sett.isAutoShown(getApplicationContext());
		if (show) {
        pdfView.fromAsset(assetName)
				.onPageChange(this)
				.scrollHandle(new ScrollHandle(this))
				.swipeHorizontal(true)
				.pageSnap(true)
				.autoSpacing(true)
				.defaultPage(savedPage)
				.pageFling(true)
				.password(decodedValue)
				.enableAntialiasing(true)
				.load();
        }else{

			pdfView.fromAsset(assetName)
			.onPageChange(this)
			.defaultPage(savedPage)
			.scrollHandle(new ScrollHandle(this))
			.password(decodedValue)
			.enableAntialiasing(true)
			.load();
        }



		// Mode 0 is MODE_PRIVATE. colBg comes from Sett.onPause; until a color is saved the
		// background is white.
		SharedPreferences sp =
	               
	            getApplicationContext().getSharedPreferences("Sett", 0);
		bgColor = sp.getInt("colBg", Color.rgb(255, 255, 255));
		pdfView.setBackgroundColor(bgColor);
		
		
		ImageView btnJump = findViewById(R.id.btnJump);
		 btnJump.setOnClickListener(new View.OnClickListener()
		 {
         public void onClick(View view) {
            // A fresh dialog is built on each tap; clearing the focus flags and forcing the soft
            // keyboard visible lets the user type at once.
            final Dialog dialog = new Dialog(Shimi.this, R.style.custom_window );
	           dialog.setContentView(R.layout.jump);
	           dialog.setTitle("انتخاب صفحه");
	           Window window = dialog.getWindow();
	           window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
	           ;
	           window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	           dialog.show();

		       final EditText pageInput = dialog.findViewById(R.id.goEdt);
		        pageInput.requestFocus();
				Button dialogButton = dialog.findViewById(R.id.goBtn);
			    dialogButton.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  // The typed number is 1-based: "10" jumps to index 9. Text that is not a
					  // number throws and leaves the dialog open; the field is emptied every time,
					  // even after dismissal.
					  if ( (pageInput.getText().length()) > 0) {
						  try {
							  savedPage = (Integer.parseInt(pageInput.getText().toString().trim()))-1;
				        	  pdfView.jumpTo(savedPage);				        	  
				                   dialog.dismiss();   
						  } catch (NumberFormatException e) {
						  	// Text that is no page number leaves the dialog open.
						  }
			                   }
						  pageInput.setText("");	
				  }
			});
				
				
				 pageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

						@Override
						public boolean onEditorAction(TextView arg0, int action, KeyEvent keyevent) {
							// The keyboard's Done action parses the same way as the button; empty
							// input does nothing, and returning true consumes every editor action.
							if(action == EditorInfo.IME_ACTION_DONE ){
								
									
								 if ( (pageInput.getText().length()) < 1) {
									  return true;
								 }
								  try {
									  savedPage = (Integer.parseInt(pageInput.getText().toString().trim()))-1;
						        	  pdfView.jumpTo(savedPage);
						        	  pageInput.setText("");
					        	  
						        	  dialog.dismiss();
								  } catch (NumberFormatException e) {
								  	// Text that is no page number leaves the dialog open.
								  }
								
					        }
							return true;
						}
				    	});
				 
        } 
        });
		 
		 // silent? is the screen-light choice saved by Sett.onPause; when true (the default) the
		 // screen stays on while this activity is visible.
		 boolean keepScreenOn = sp.getBoolean("silent?", true);
			if(keepScreenOn) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
			
			ImageView btnBack = findViewById(R.id.btnBack);
			 btnBack.setOnClickListener(new View.OnClickListener()
			 {
		          public void onClick(View view) {
		        	  
		        	  // Stores the current page the same way as onBackPressed before closing.
		        	  SharedPreferences pagePrefs = getSharedPreferences("shpre", Context.MODE_PRIVATE);

		              SharedPreferences.Editor editor = pagePrefs.edit();
		              editor.putInt("Shimi",  pdfView.getCurrentPage());
		              
		              editor.commit(); 
		              Shimi.this.finish();
		        } 
		        });

		
	}     
	
	

	

}
