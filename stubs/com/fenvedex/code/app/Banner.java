package com.fenvedex.code.app;

import android.app.Activity;

import java.util.Objects;

/**
 * Stand-in for the ad banner library (an ad service, not rebuilt here). It loads and shows no ad;
 * it only looks up the ad unit string and the container, so that a missing resource fails at launch.
 */
public class Banner {
	public Banner(Activity activity, int adUnitStringId, int containerViewId) {
		activity.getString(adUnitStringId);
		Objects.requireNonNull(activity.findViewById(containerViewId), "banner container");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
