// Stand-in for the analytics SDK's tracker: it accepts the app's calls and sends nothing anywhere.
package com.google.analytics.tracking.android;

/**
 * Every method here is empty, where the SDK's tracker records and sends hits.
 */
public class Tracker {
	public void setStartSession(boolean startSession) {
	}

	public void trackView(String screen) {
	}

	public void trackEvent(String category, String action, String label, Long value) {
	}
}
