/*
 * Shows a password-protected PDF asset in a PDFView, reopening at a saved page and saving the page
 * again on exit. Static checks on Sett, together with the "Sett" preferences, decide how the
 * viewer behaves: the scroll layout, whether to resume, night mode, background color and whether
 * the screen stays on. The saved page lives under key "Arabi" in the "shpre" preferences. Both the
 * back key and the on-screen back button write that key before finishing. onCreate reads it back
 * only when Sett.isVerticalShown is true. A jump dialog turns a 1-based page number typed by the
 * user into the 0-based index that jumpTo expects.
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

/**
 * Implements OnPageChangeListener so that onCreate can pass this activity to onPageChange(this) in
 * both viewer configurations.
 */
public class Arabi extends Activity implements OnPageChangeListener {
	private PDFView pdfView;
	private String assetName = "arabi.pdf";
	/**
	 * Zero-based page index, used as the default page when loading and overwritten by the jump
	 * dialog. Starting at 0 means the first page opens when no saved page is read.
	 */
	private int currentPage = 0;
	/**
	 * Filled in onCreate from the decoded bytes and handed to password(). It stays null if the
	 * UTF-8 conversion throws.
	 */
	String pdfPassword;

	 /**
	  * Background color for the viewer, read from key "colBg" in the "Sett" preferences. It
	  * defaults to white, rgb(255,255,255).
	  */
	 public int bgColor ;
		 /**
		  * Switches the viewer to night mode on a page change whenever the Sett.isNavShown setting
		  * is true.
		  */
		 @Override
			public void onPageChanged(int page, int pageCount)
		 {

			if (Sett.isNavShown(getApplicationContext()))	 {
				pdfView.setNightMode(true);
			}
		} 
			
	/**
	 * Saves pdfView.getCurrentPage() rather than currentPage, so pages reached by scrolling are
	 * remembered too. commit() writes synchronously, so the value is stored before finish() runs.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences pagePrefs = getSharedPreferences("shpre", 0);
		 SharedPreferences.Editor editor = pagePrefs.edit();
		 editor.putInt("Arabi", pdfView.getCurrentPage());
		 editor.commit();
		 finish();
	}
	
	
	
 protected void onCreate(Bundle savedInstanceState) 
 {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.pdf_layout);
  pdfView = findViewById(R.id.pdfView);
  
  // setStatusBarColor and setNavigationBarColor exist only from API 21, so older devices keep the
  // default bars.
  if (Build.VERSION.SDK_INT >= 21) {
		Window window = this.getWindow();
		Drawable background = getResources().getDrawable(R.drawable.toolbar_bg);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);
	}
  
  // With this setting off, currentPage stays 0 and the saved page is ignored.
  if (Sett.isVerticalShown(getApplicationContext()))	{ 
    SharedPreferences pagePrefs = getSharedPreferences("shpre", Context.MODE_PRIVATE);
   currentPage = pagePrefs.getInt("Arabi", currentPage);
			}
    
  
  // The password arrives as Base64 bytes, and the UTF-8 conversion below turns them into the
  // String the loader needs.
  byte[] pass = Base64.decode("dGFtYTQ2MjI0OTc4Lg==", Base64.DEFAULT);
  
	    // pdfPassword must be set before the builder chain below calls password(). When
	    // Sett.isAutoShown is true, that chain swipes horizontally with page snapping, flinging
	    // and auto spacing. Otherwise it uses the plain default layout. Both configurations start
	    // at currentPage and attach the scroll handle.
	    try {
	        pdfPassword = new String(pass,"UTF-8");
	    } catch (UnsupportedEncodingException e2) {
	        e2.printStackTrace();
	    }
	    
		     (Sett.isAutoShown(getApplicationContext())
				     ? pdfView.fromAsset(assetName)
					    .onPageChange(this)
					    .scrollHandle(new ScrollHandle(this)).swipeHorizontal(true)
					    .pageSnap(true)
				        .autoSpacing(true)
					    .defaultPage(currentPage)
					    .pageFling(true)
				     : pdfView.fromAsset(assetName)
					      .onPageChange(this)
					      .defaultPage(currentPage)
					      .scrollHandle(new ScrollHandle(this)))
	        .password(pdfPassword)	        	        
	        .enableAntialiasing(true)
	  		.load();
		      
		     
		      // This is read from a different preferences file, "Sett", than the saved page, which
		      // lives in "shpre".
		      SharedPreferences sp = this.getApplicationContext().getSharedPreferences("Sett",Context.MODE_PRIVATE);
		       bgColor = sp.getInt("colBg", Color.rgb(255, 255, 255));
		       pdfView.setBackgroundColor(bgColor);
		 
	     
	     // Opens a dialog in which the user types a page number to jump to.
	     ImageView btnJump = findViewById(R.id.btnJump);	 
		 btnJump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(Arabi.this,R.style.custom_window);
	            dialog.setContentView(R.layout.jump);
	            dialog.setTitle("انتخاب صفحه");
	            
	            final Window window = dialog.getWindow();
	    		// Clearing these flags lets the dialog's EditText take keyboard focus, and the
	    		// keyboard is forced visible as soon as the dialog shows.
	    		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    		dialog.show();
	    		
	    		final EditText edit = dialog.findViewById(R.id.goEdt);
	    		edit.requestFocus();
	            
	    		  Button btn = dialog.findViewById(R.id.goBtn);
	    			btn.setOnClickListener(new View.OnClickListener()  

	    			{
	    				@Override
	    				public void onClick(View v) 
	    				{
	    					// Empty input skips parsing. trim() tolerates spaces around the
	    					// number. For example, "12" becomes index 11 before jumpTo is called.
	    					// Non-numeric text is caught, and the dialog stays open.
	    					if ( edit.getText().length() >0 )
	    				    {
	    					 try {
		    					 currentPage = Integer.parseInt(edit.getText().toString().trim()) -1;
		    			    	 pdfView.jumpTo(currentPage);
		    		    		 dialog.dismiss();
	    					 } catch (NumberFormatException e) {
	    					 	// Text that is no page number leaves the dialog open.
	    					 }
	    				    }
	    					// This runs after every click, so the field is cleared whether or not
	    					// the jump succeeded.
	    					edit.setText("");
	    			    						
	    			}	
	    			});
	    			
	    			// The keyboard's Done action follows the same parse-and-jump path as the
	    			// button. Empty input returns early without clearing the field. Returning true
	    			// consumes every editor action, not only Done.
	    			edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	    				public boolean onEditorAction(TextView v, int actionId,  KeyEvent event) {
	    					if (actionId == EditorInfo.IME_ACTION_DONE) {
	    						
	    						if(edit.getText().length() < 1)  {return true;}
	    						try {
		    						currentPage = Integer.parseInt(edit.getText().toString().trim()) -1;
		    				    	pdfView.jumpTo(currentPage);
		    			    		edit.setText("");        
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
  	 	   
  	    	 	   
			// Key "silent?" defaults to true, so the screen is kept on unless the user has stored
			// false.
			SharedPreferences shref = this.getApplicationContext().getSharedPreferences("Sett",Context.MODE_PRIVATE);
			boolean keepScreenOn = shref.getBoolean("silent?", true);

			 if (keepScreenOn )
				 this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
	    		
	    	
		
		// Repeats onBackPressed, saving the viewer's current page under "Arabi" before finishing.
		ImageView btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SharedPreferences pagePrefs = getSharedPreferences("shpre", 0);
				 SharedPreferences.Editor editor = pagePrefs.edit();
				 editor.putInt("Arabi", pdfView.getCurrentPage());
				 editor.commit();
				 finish();
			}
		});
		
		 
	    
		 
		 

 }// end of onCreate
 
 
}// end of class
