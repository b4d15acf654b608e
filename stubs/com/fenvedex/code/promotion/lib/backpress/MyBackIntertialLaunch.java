package com.fenvedex.code.promotion.lib.backpress;

import android.app.Activity;

/**
 * Stand-in for the promotion library's interstitial ad (an ad service, not rebuilt here). It shows
 * no ad: "finish_state" finishes the activity, which its caller leaves to it; other states do nothing.
 */
public class MyBackIntertialLaunch {
	final Activity activity;

	public MyBackIntertialLaunch(Activity activity) {
		this.activity = activity;
	}

	public void mLaunch(String state) {
		if ("finish_state".equals(state)) {
			activity.finish();
		}
	}

	public void mDestroy() {
	}
}
