/*
 * Shows a grid of ten school subjects, each a name paired with an icon, and opens the matching
 * subject screen when a cell is tapped. NetItemAdapter receives subjectNames and subjectIcons
 * together, so index i of one belongs with index i of the other, and the click listener maps that
 * same index to an activity class. onCreate also styles the window bars on API 21 and above, loads
 * a banner ad and wires a menu button that closes the screen.
 */
package ixtatro.tamrin.nemdajat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.adivery.sdk.AdiveryBannerAdView;

public class Litem extends Activity {
	/**
	 * Grid cell labels, in the order the click listener expects: for example position 2 is the
	 * third entry here and opens Shimi.
	 */
	String[] subjectNames = { "ریاضی", "فیزیک", "شیمی","زیست","فارسی","انگلیسی",
		"عربی","دین و زندگی","جغرافیای ایران","آمادگی دفاعی" };

/**
 * Icon drawables, parallel to subjectNames; adding a subject needs an entry here, a name in
 * subjectNames and a new branch in the click listener.
 */
int[] subjectIcons = { R.drawable.riazi, R.drawable.fizik,
		R.drawable.shimi, R.drawable.zist,R.drawable.farsi,R.drawable.zaban, 
		R.drawable.arabi ,R.drawable.dini,R.drawable.joghi,R.drawable.defae};

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
		
	/**
	 * The lint suppression covers the API 21 window calls, which run only behind the SDK_INT check
	 * below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.litem);
		// From API 21 the app draws the system bar backgrounds itself: both bars are made
		// transparent and the window background is set to toolbar_bg, so that drawable shows
		// behind them.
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
		NetItemAdapter adapter = new NetItemAdapter(this,
				subjectNames, subjectIcons);
		GridView gv = findViewById(R.id.gridNet);

		gv.setAdapter(adapter);

		// position is the 0-based grid index; each of 0 to 9 starts one subject activity, and any
		// other position starts nothing.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent plus;
				if (position == 0) {
					 plus = new Intent(Litem.this, Riazi.class);
					startActivity(plus); 

				}else if (position == 1) {
					 plus = new Intent(Litem.this, Fizik.class);
					startActivity(plus); 

				}
				else if (position == 2) {
					 plus = new Intent(Litem.this, Shimi.class);
					startActivity(plus); 

				}
				else if (position == 3) {
					 plus = new Intent(Litem.this, Zist.class);
					startActivity(plus); 

				}
				else if (position == 4) {
					 plus = new Intent(Litem.this, Farsi.class);
					startActivity(plus); 

				}else if (position == 5) {
					 plus = new Intent(Litem.this, Zaban.class);
					startActivity(plus); 

				}
				else if (position == 6) {
					 plus = new Intent(Litem.this, Arabi.class);
					startActivity(plus); 

				}else if (position == 7) {
					 plus = new Intent(Litem.this, Dini.class);
					startActivity(plus); 

				}
				else if (position == 8) {
					 plus = new Intent(Litem.this, Jogh.class);
					startActivity(plus); 

				}
				else if (position == 9) {
					 plus = new Intent(Litem.this, Defae.class);
					startActivity(plus); 

				}


			}

		});
		 
		 // The layout must contain a banner_ad view, or this call fails; loadAd() starts the ad
		 // request as soon as the screen is built.
		 AdiveryBannerAdView banner = findViewById(R.id.banner_ad);
		 banner.loadAd();
		 
		 // The menu button finishes this activity, returning to the previous one in the back
		 // stack.
		 ImageView btnMenu = findViewById(R.id.btnMenu);
		 btnMenu.setOnClickListener(new View.OnClickListener()
		 {
          public void onClick(View view) {
           Litem.this.finish();
        } 
        });

		
	}

}
