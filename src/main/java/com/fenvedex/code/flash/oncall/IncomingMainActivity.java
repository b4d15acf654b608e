/*
 * Main screen for switching the stored flag under Utility.sFlashKey, which the call receiver reads
 * on each phone-state broadcast to decide whether to drive the torch service. onCreate sets the
 * layout, triggers the launcher object with "auto_launch_state", wires the buttons, builds the
 * banner, checks for a camera flash and shows the rating dialog. The enable button rereads the
 * flag, inverts it, swaps its icon and writes it back. Back press opens a dialog instead of
 * leaving, and the banner follows onResume, onPause and onDestroy.
 */
package com.fenvedex.code.flash.oncall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.promotion.lib.backpress.MyBackIntertialLaunch;

public class IncomingMainActivity extends Activity implements View.OnClickListener {
	boolean mCheckYorN;
	MyBackIntertialLaunch mLaunch;
	Banner myBanner;
	
	

	ImageView enable, more_app, share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incoming_main);
		mLaunch = new MyBackIntertialLaunch(IncomingMainActivity.this);
		mLaunch.mLaunch("auto_launch_state");
		init();
		// Must run in onCreate because onResume follows it and calls myBanner.resume(), which
		// would throw NullPointerException if the banner were still null.
		adMobAdd();	
		flashNotAvail();
		// Shown on every onCreate, so a recreated activity shows it again.
		ratedialogShow();

	}
	public void ratedialogShow() {
    	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(IncomingMainActivity.this);


		// Setting Dialog Title
		alertDialog.setTitle("Thank you Downloading this app.");
		
		alertDialog.setMessage("please rate us and pass your feed back");
		
		 alertDialog.setPositiveButton("no",
	                new DialogInterface.OnClickListener() {
	     public void onClick(DialogInterface dialog, int which) {
	    	 try {
					dialog.dismiss();
				} catch (Exception e) {
				}
	         }
	         });
		
          
		alertDialog.setNegativeButton("Rate Us",
                new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

 			// Opens this app's store page; if nothing handles the market scheme, startActivity
 			// throws, the exception is swallowed and the tap does nothing.
 			Uri uri = Uri.parse("market://details?id="
 					+ getPackageName());
 			Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
 			try {
 				startActivity(myAppLinkToMarket);
 			} catch (Exception e) {
 			}
   
           }
        });
 
        
        // Showing Alert Message
       alertDialog.show();
   	
     }
	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called, so pressing back shows the dialog instead of
		// closing the activity.
		moreAppDialogBox();
	}
	public void initD() {
		// Reached only from the "no" button of the back-press dialog.
		mLaunch.mLaunch("finish_state");

	}

	public void moreAppDialogBox() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				IncomingMainActivity.this);

		// Setting Dialog Title

		alertDialog.setTitle("Thank you for using this app.");

		alertDialog.setMessage("would like to try more app ?");
		alertDialog.setPositiveButton("no",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						try {
							initD();
						} catch (Exception e) {

						}

					}

				});
		alertDialog.setNegativeButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(android.content.Intent.ACTION_VIEW,
							        Uri.parse("market://search?q=pub:Fenvedex+Code+App")));
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						

					}
				});
		
		
		alertDialog.show();
		
	}
	public void adMobAdd() {
		
		// Creates the banner from the ad unit id string and the id of the layout container that
		// holds it.
		myBanner = new Banner(this,R.string.addmob_banner_id,R.id.admob_banner_rl);
			}
	
	 @Override
		protected void onPause() {
		 super.onPause();
		 myBanner.pause();
		}	 
	 @Override
	protected void onDestroy() {
		 super.onDestroy();
		 mLaunch.mDestroy();
			myBanner.destroy();
					
	}
	@Override
	protected void onResume() {
	super.onResume();
	
	myBanner.resume();
	
	}
	
	private void init() {
		enable = findViewById(R.id.enable);
		more_app = findViewById(R.id.more_app);
		share = findViewById(R.id.share);
		enable.setOnClickListener(this);
		more_app.setOnClickListener(this);
		share.setOnClickListener(this);
		// The icon shows enable when the stored flag is false and disable when it is true, the
		// same mapping onClick uses.
		mCheckYorN = Utility.getBooleanFromPreferences(Utility.sFlashKey, this);
		if (!mCheckYorN) {
			enable.setImageResource(R.drawable.enable);
		} else {
			enable.setImageResource(R.drawable.disable);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.incoming_main, menu);
		return true;
	}

	private void flashNotAvail() {
		// A missing flash is only logged; onCreate carries on either way.
		boolean isFlashAvailable = getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
		if (!isFlashAvailable) {
			Log.e("err", "Device has no Flash camera!");
			return;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.enable:
			// Rereads the persisted flag rather than trusting mCheckYorN, so the toggle always
			// starts from the stored value.
			mCheckYorN = Utility.getBooleanFromPreferences(Utility.sFlashKey,
					this);
			if (mCheckYorN) {
				mCheckYorN = false;
				enable.setImageResource(R.drawable.enable);
			} else {
				mCheckYorN = true;
				enable.setImageResource(R.drawable.disable);
			}
			// Persisting here lets the receiver see the new value on the next call, since it reads
			// the flag on every broadcast.
			Utility.putBooleanInPreferences(mCheckYorN, Utility.sFlashKey, this);

			break;

		default:
			break;
		}
	}

}
