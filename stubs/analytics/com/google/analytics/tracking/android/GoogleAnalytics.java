// Stand-in for the analytics SDK, which no registry serves: only the members that the app calls.
// It keeps the default tracker and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private Tracker defaultTracker;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/**
	 * Ignores the ID and builds a new Tracker on every call, where the SDK hands back one tracker
	 * per ID.
	 */
	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}

	public void setDefaultTracker(Tracker tracker) {
		defaultTracker = tracker;
	}

	public Tracker getDefaultTracker() {
		return defaultTracker;
	}
}
