/*
 * Displays the rah layout with the transparent-bar window styling used by the other screens, a
 * button that closes it and a banner ad loaded on creation.
 */
package ixtatro.tamrin.nemdajat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.adivery.sdk.AdiveryBannerAdView;

public class Rah extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rah);
		// On API 21 and above, status and navigation bars become transparent and toolbar_bg is
		// drawn behind them as the window background.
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
		
		// iconBtn finishes the activity, which has the same effect as the back key here.
		ImageView iconBtn = findViewById(R.id.iconBtn);
		 iconBtn.setOnClickListener(new View.OnClickListener()
		 {          
		      public void onClick(View view) { 
		    	  Rah.this.finish();
		              } 
		 });
		
		AdiveryBannerAdView banner = findViewById(R.id.banner_ad);
		banner.loadAd();

		

	}   

}
