/*
 * Feedback screen. It builds a mailto URI from the typed text, with the app name as subject, and
 * hands it to an ACTION_SENDTO intent. If no app can handle the intent, the click does nothing.
 * The screen also loads a banner ad, and its menu button finishes the activity.
 */
package ixtatro.tamrin.nemdajat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.adivery.sdk.AdiveryBannerAdView;

public class Contact extends Activity {
	
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.tamas);
	
	if (Build.VERSION.SDK_INT >= 21) {
		Window window = this.getWindow();
		Drawable background = getResources().getDrawable(R.drawable.toolbar_bg);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);}
	
	Button btnContact = findViewById(R.id.btnContact);
	btnContact.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Looked up on each click, so the text read is always the current contents of the
			// field.
			EditText edt = findViewById(R.id.edtMain);
			
			
			String body = edt.getText().toString(); 
			
			// Uri.encode percent-encodes the subject and body, so spaces or '&' characters in the
			// message cannot split the query parameters.
			String uriText =
			"mailto:feedback@app.example"
			+ "?&subject=" + Uri.encode(getResources().getString(R.string.app_name))
			+ "&body=" + Uri.encode(body);
			
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse(uriText));

			// ActivityNotFoundException is swallowed, so the click has no effect when no app
			// handles mailto.
			try {                
			    startActivity(intent);
			} catch(ActivityNotFoundException ex) {
			}
				    		
		
		}
	});
	
	/*--banner Ad--*/
	AdiveryBannerAdView adView =  findViewById(R.id.banner_ad);
    adView.loadAd();
	
	// Finishes this activity and returns to whichever screen started it.
	ImageView btnMenu =  findViewById(R.id.menuBtn);
	btnMenu.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	});

}
}
