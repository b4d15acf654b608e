/*
 * Drives IncomingMainActivity under Robolectric and checks its launch screen, the rate dialog
 * shown on launch, the enable toggle stored under Utility.sFlashKey, and the dialog shown on back.
 * Each test starts with fresh preferences, so the setting begins unstored and reads false. The
 * helpers chain: launch builds a resumed activity, image reports which drawable the toggle shows,
 * and click presses a button of the newest dialog and then runs what that press posted to the main
 * looper.
 */
package com.fenvedex.code.flash.oncall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IncomingMainActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	IncomingMainActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start and resume, so the launch dialog is
		// already showing when this returns.
		return Robolectric.buildActivity(IncomingMainActivity.class, intent).setup().get();
	}

	static int image(IncomingMainActivity activity) {
		ImageView enable = activity.findViewById(R.id.enable);
		// Compares resource ids rather than pixels: the shadow records the id the drawable was
		// loaded from.
		return shadowOf(enable.getDrawable()).getCreatedFromResId();
	}

	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsButtonsBannerRateDialogAndMenu() {
		IncomingMainActivity activity = launch();
		assertNotNull(activity.findViewById(R.id.more_app));
		assertNotNull(activity.findViewById(R.id.share));
		assertNotNull(activity.findViewById(R.id.admob_banner_rl));
		assertEquals(R.drawable.enable, image(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Thank you Downloading this app.", shadowOf(dialog).getTitle());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void enableTapFlipsStoredSettingBothWaysAndNextLaunchShowsIt() {
		IncomingMainActivity activity = launch();
		// With the setting false the toggle shows R.drawable.enable; a tap stores true and shows
		// R.drawable.disable, and a second tap reverses both.
		activity.findViewById(R.id.enable).performClick();
		assertTrue(Utility.getBooleanFromPreferences(Utility.sFlashKey, app));
		assertEquals(R.drawable.disable, image(activity));
		// A second activity reads the stored value when it is created, so it shows the same
		// drawable as the first.
		assertEquals(R.drawable.disable, image(launch()));
		activity.findViewById(R.id.enable).performClick();
		assertFalse(Utility.getBooleanFromPreferences(Utility.sFlashKey, app));
		assertEquals(R.drawable.enable, image(activity));
		assertEquals(R.drawable.enable, image(launch()));
	}

	@Test
	public void rateUsOpensMarketPageAndNoDismisses() {
		IncomingMainActivity activity = launch();
		click(DialogInterface.BUTTON_NEGATIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fenvedex.code.flash.oncall", market.getDataString());
		// A new launch shows a new rate dialog, which becomes the latest one that click presses.
		launch();
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void backAsksFirstYesOpensMoreAppsNoFinishes() {
		IncomingMainActivity activity = launch();
		// Back only shows a dialog; the activity stays open until that dialog's positive button is
		// pressed.
		activity.onBackPressed();
		assertEquals("Thank you for using this app.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(activity.isFinishing());
		click(DialogInterface.BUTTON_NEGATIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:Fenvedex+Code+App", market.getDataString());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
