/*
 * Lazily created singleton that sends screen views and events through a tracker filled in by
 * PreferenceHelper.init; both send methods do nothing while tracker is null or ready is false.
 */
package com.mivorio.dev518376.app526585;

import android.content.Context;

import com.google.analytics.tracking.android.ak;
import com.google.analytics.tracking.android.u;
import com.google.analytics.tracking.android.z;

public final class AnalyticsTracker
{
	private static boolean ready = true;
	/**
	 * While paused, trackScreen sends nothing; trackEvent ignores paused, so callers check
	 * isPaused first.
	 */
	private static boolean paused = false;
	/**
	 * context, gaInstance and tracker stay null until PreferenceHelper.init runs with
	 * trackerEnabled set and a non-null context.
	 */
	Context context;
	u gaInstance;
	ak tracker;

	private AnalyticsTracker()
	{
	}

	public static AnalyticsTracker getInstance()
	{
		return Holder.INSTANCE;
	}

	public static boolean isPaused()
	{
		return (paused);
	}
	
	public static boolean isReady()
	{
		return (ready);
	}

	public final void trackScreen(String screenName)
	{
		if ((tracker != null) && (ready) && (!paused))
		{
			tracker.a("&cd", screenName);
			tracker.a(z.b().a());
		}
	}

	public final void trackEvent(String category, String action, String label, Long value)
	{
		if ((tracker != null) && (ready))
		{
			// A null label becomes the package name; PreferenceHelper.trackEvent always passes
			// null, so its events carry this label.
			if (label == null)
				label = "com.mivorio.dev518376.app526585";
			tracker.a(z.a(category, action, label, value).a());
		}
	}

	static final class Holder
	{
		public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
	}
}
