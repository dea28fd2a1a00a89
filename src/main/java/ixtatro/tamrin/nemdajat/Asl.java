/*
 * Main menu screen. It shows an eight-cell grid built from gridLabels and gridIcons through
 * HasirItemAdapter, and a right-side drawer list. Clicks on both are dispatched by position to
 * other activities, store pages or APK sharing. The drawer list has a non-selectable header, so
 * its click positions are shifted up by one from the drawerTitles indexes. An interstitial ad is
 * prepared in onCreate and shown only if it has loaded when the lessons screen (Litem) is opened.
 * The back key opens an exit dialog, and a welcome dialog appears once, on the very first launch.
 */
package ixtatro.tamrin.nemdajat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryBannerAdView;

import java.io.File;

public class Asl extends Activity implements Animation.AnimationListener
{	
	Animation bigAnimation;
	/**
	 * The same placement ID is used both to prepare the interstitial in onCreate and to check or
	 * show it on click.
	 */
	private final String interstitialPlacementId = "YOUR_ADIVERY_PLACEMENT_ID";
	
	/**
	 * Parallel to gridIcons: index i of both arrays fills grid cell i. The grid click listener
	 * relies on this order, with positions 0 to 7.
	 */
	String[] gridLabels = {"نمونه سوالات",
								"گام به گام",
								"کتاب درسی",
								"تنظیمات",
								"اشتراک گذاری",
								"توضیحات",
								"دیگر برنامه ها",
								"تماس با ما"

							};
		int[] gridIcons = { R.drawable.c_test,
							R.drawable.c_gam_ad,
							R.drawable.c_book_ad,
							R.drawable.c_sett,
							R.drawable.c_share,
							R.drawable.c_guide,
							R.drawable.c_apps,
							R.drawable.c_contact
							};
		 /*--	App title and icon array-- */
		
	public static boolean shareApp(final Context context, String packageName, String title) {
		 
		// Then share that .apk file
		try {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
	 
			// publicSourceDir is the path of the package's installed APK file, which becomes the
			// shared stream.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			File originalApk = new File(info.publicSourceDir);
		 
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
		 
				intent.setType("application/vnd.android.package-archive");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(originalApk));
			
			context.startActivity(Intent.createChooser(intent, title));
		 
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}
	
	/**
	 * Shows the exit confirmation dialog. Yes finishes the activity and No cancels the dialog. The
	 * third button opens this package's store page, closes the dialog and is pulsed by the "big"
	 * animation.
	 */
	public void showExitDialog(){
		
		final Dialog dialog = new Dialog(this,R.style.custom_window);
        dialog.setContentView(R.layout.boro);
        dialog.setTitle("آیا مایل به خروج هستید؟");
        dialog.show();
        
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnAnim = dialog.findViewById(R.id.btnAnim);
		
        // The animation is reloaded each time the dialog is shown, so each dialog gets its own
        // animation instance.
        bigAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.big);
		
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		btnAnim.setOnClickListener(new View.OnClickListener()  

		{
			@Override
			public void onClick(View v) 
			{
				
				 final String appPackageName = getPackageName(); // package name of the app
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			        
				dialog.cancel();
			    						
			}	
			});
		btnAnim.startAnimation(bigAnimation);
	}
	
	
	
	/**side menu adapter*/
	private class MenuAdapter extends BaseAdapter {
		/**
		 * Created once with the context given to the constructor and reused for every row
		 * inflation.
		 */
		private final LayoutInflater inflater;

		public MenuAdapter(final Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// drawerTitles is assigned in onCreate before this adapter is set, so it is never null
			// here. The count excludes the list header.
			return drawerTitles.length;
		}

		@Override
		public Object getItem(final int position) {
			// Returns the position itself, because rows are looked up by index in the parallel
			// arrays.
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// Inflates a row only when no recycled view is offered. Otherwise the old row is
			// refilled in place.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.kesho, null);
			}

			final TextView txtView = convertView.findViewById(R.id.txtLst);
			final ImageView imgView = convertView.findViewById(R.id.imgLst);

			// drawerTitles and drawerIcons are indexed together and must stay the same length,
			// currently six each.
			txtView.setText(drawerTitles[position]);
			imgView.setImageResource(drawerIcons[position]);
			

			return convertView;
		}
	}
	
	
	 /*--right side menu stuff --*/
	
	int[] drawerIcons;
	String[]  drawerTitles ;
	private DrawerLayout drawerLayout;
	String versionName ;
	/**
	 * ListView click positions include the header at position 0. Position 1 is therefore
	 * drawerTitles[0], position 2 is drawerTitles[1], and so on through position 6, the version
	 * row.
	 */
	private class DrawerItemListener implements AdapterView.OnItemClickListener {
		
		
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position,
				final long id) {
			onMenuItemSelected(position);
		}

		// position 0 is the list header
		private void onMenuItemSelected(int position) {

			// Positions 1 to 5 map to the lessons list, settings, share, other apps and the
			// privacy page.
			switch(position){

				case 1:	
					
				final Intent litemItemIntent = new Intent(Asl.this, Litem.class);
				Asl.this.startActivity(litemItemIntent);	
				
				    // Litem is started first. The ad is shown only if it is already loaded, and
				    // nothing happens otherwise.
				    if (Adivery.isLoaded(interstitialPlacementId)){
				        Adivery.showAd(interstitialPlacementId);
				     }
					
					break;
					
					
				case 2:
					final Intent settIntent = new Intent(Asl.this, Sett.class);
					Asl.this.startActivity(settIntent);	
					break;
					
					
				case 3:
					shareApp(Asl.this, getPackageName(), "برنامه را با دوستان خود به اشتراک بگذارید");
							break;
					
					
				case 4:	
					//-- my other apps
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
					
					break;
					
				case 5:	
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy-policy.html")));

					break;
					
				// Covers the version row at position 6 and any other position. The early return
				// skips closeDrawers, so the drawer stays open.
				default:
					return;
			}
			
			// Reached only after one of the handled cases, so the drawer closes once its action
			// has started.
			Asl.this.drawerLayout.closeDrawers();
		}
	    
	
	  }// end of listener
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	/**
	 * The back key opens the exit dialog instead of finishing the activity directly.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asli);
		
		// Grid cells come from the two parallel arrays, so their order defines the positions the
		// click listener checks.
		final HasirItemAdapter adapter = new HasirItemAdapter(this, gridLabels, gridIcons);
		final GridView gridview = findViewById(R.id.network);
		gridview.setAdapter(adapter);
		
		// Same transparent system-bar setup as the other screens. It applies only on API 21 and
		// later.
		if (Build.VERSION.SDK_INT >= 21) {
		Window window = this.getWindow();
		Drawable background = getResources().getDrawable(R.drawable.toolbar_bg);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
		window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
		window.setBackgroundDrawable(background);}
		
		
		//-- prepare the interstitial ad early so it is ready when shown --
		Adivery.prepareInterstitialAd(this, interstitialPlacementId);
		
		 // Grid position 0 opens Litem and may show the interstitial. Positions 1 and 2 open store
		 // pages. Position 3 opens Sett, position 4 shares the APK, position 5 opens Rah, position
		 // 6 opens Apps and position 7 opens Contact. The check for 0 stands apart from the
		 // else-if chain, but positions are exclusive, so only one branch runs.
		 gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		        {

		            if(position == 0)
		        	{
		        		final Intent litemIntent = new Intent(Asl.this, Litem.class);
		    			Asl.this.startActivity(litemIntent);	

			    		    if (Adivery.isLoaded(interstitialPlacementId)){
			    		        Adivery.showAd(interstitialPlacementId);
			    		     }
			    		
		        	}
		            
		            if(position == 1)
		        	{
		            Asl.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.tamrin.dahtaj")));
			    		

		        	}
		            
		            else if(position == 2)
		        	{
		            Asl.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=example.tamrin.kejatdah")));
			    		

		        	}
		            
		            else if(position == 3)
		        	{
			            final Intent settIntent = new Intent(Asl.this, Sett.class);
			            Asl.this.startActivity(settIntent);	
			    		
		        	}
		            
		            else if(position == 4)
		        	{
		            
					shareApp(Asl.this, getPackageName(), "برنامه را با دوستان خود به اشتراک بگذارید");

		        	}
		            
		            else if(position == 5)
		        	{
		            final Intent rahIntent = new Intent(Asl.this, Rah.class);
		            Asl.this.startActivity(rahIntent);	
		    		

		        	}
		            
		            else if(position == 6)
		        	{
		            final Intent appsIntent = new Intent(Asl.this, Apps.class);
		            Asl.this.startActivity(appsIntent);	
		    		

		        	}
		            
		            else if(position == 7)
		        	{
		            
		    		final Intent contactIntent = new Intent(Asl.this, Contact.class);
					Asl.this.startActivity(contactIntent);

		        	}
		            
		               

		        }
		    });
		 
		 /*---right side menu --*/
		 
		 final ListView list = findViewById(R.id.lst);
			// The header is inflated with the list as parent only for layout parameters, then
			// added as non-selectable. This is what shifts the drawer's click positions by one.
			ViewGroup header = (ViewGroup)getLayoutInflater().inflate(R.layout.ras,
					list, false);
			list.addHeaderView(header, null, false);

			
			drawerIcons = new int[] {R.drawable.m_book,
							R.drawable.m_sett,
							R.drawable.m_share,
							R.drawable.m_app,
							R.drawable.m_privacy,
							R.drawable.m_version
							};
			
			// The version lookup must run before drawerTitles is built, because the last title
			// includes versionName.
			try {
			    versionName = this.getPackageManager()
			          .getPackageInfo(getPackageName(), 0).versionName;
			  } catch (PackageManager.NameNotFoundException e) {
			    e.printStackTrace();
			  }
			
			// Six titles in the same order as drawerIcons and the positions handled in
			// DrawerItemListener.
			drawerTitles = new String[]{"لیست دروس",
					"تنظیمات",
					"اشتراک گذاری",
					"دیگر برنامه ها",
					"privacy policy",
					"نسخه "+versionName};
			
	
			
			// Set only after both arrays are filled, because getCount and getView read them.
			list.setAdapter(new MenuAdapter(getApplicationContext()));
			
			// Assigned before any drawer click or hamburger tap can reach it, since both are
			// handled after onCreate returns.
			drawerLayout = findViewById(R.id.drawer_layout);
			
			list.setOnItemClickListener(new DrawerItemListener());
			
			 /*-- hamburger --*/
			ImageView hamMenu = findViewById(R.id.hamMenu);
			// Opens the drawer from the END edge, matching its placement in the layout.
			hamMenu.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		    	Asl.this.drawerLayout.openDrawer(Gravity.END);
		    	
		        }
		    });
		   
		    
		

		    /*--banner Ad in main activity--*/
			 AdiveryBannerAdView adView =  findViewById(R.id.banner_ad);
			    // Starts loading the banner placed in the layout.
			    adView.loadAd();
			    
			    	    
			    
			
			    /*<——————— SHARED PREFERENCE FOR INTRODUCTION DIALOG ———————*/
			 
				SharedPreferences theSavedValues = this.getSharedPreferences("first_key", MODE_PRIVATE);
				// On the first launch, "bool_key" in "first_key" reads its default of false. The
				// flag is then committed as true before the welcome dialog is shown, so later
				// launches skip the dialog.
				SharedPreferences.Editor editor = theSavedValues.edit();
				
				if(!theSavedValues.getBoolean("bool_key", false)){
					// set true for next time
					editor.putBoolean("bool_key", true).commit();

					// show the welcome dialog on first launch
					 final Dialog dialog = new Dialog(this,R.style.custom_window);
			            dialog.setContentView(R.layout.nama);
			            dialog.setTitle("راهنمای برنامه");
			            dialog.show();
			            Button btnOne = dialog.findViewById(R.id.btnOne);
			           
			            btnOne.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
							}
						});
						
				}
	 
	}
	
}
