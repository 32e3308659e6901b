/*
 * Static helper that fans app events (activity start and stop, ad callbacks, preference changes)
 * out to up to three paths, each guarded by its own flag: analyticsEnabled drives the library's
 * per-activity tracker through appContext, trackerEnabled drives the AnalyticsTracker singleton,
 * and appStateEnabled only fetches AppState. init must run first: it stores appContext, without
 * which logLabeledEvent and trackScreen send nothing, and, when trackerEnabled is set, wires
 * AnalyticsTracker's fields. The user's choice lives in the "enable_analytics" boolean of the
 * default shared preferences, which init overwrites, optIn reads and disableAnalytics clears.
 */
package com.mivorio.dev518376.app526585;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.analytics.tracking.android.ak;
import com.google.analytics.tracking.android.l;
import com.google.analytics.tracking.android.n;
import com.google.analytics.tracking.android.q;
import com.google.analytics.tracking.android.t;
import com.google.analytics.tracking.android.u;
import com.google.analytics.tracking.android.z;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class PreferenceHelper
{
	private static boolean analyticsEnabled = true;
	private static boolean trackerEnabled;
	private static boolean appStateEnabled;
	/**
	 * Null until init; also null after init(null), which turns off both appContext-guarded
	 * methods.
	 */
	private static Context appContext;

	static void onOptOutChanged(Context context, boolean optOut)
	{
		new StringBuilder("handlePreferenceChange - calling GoogleAnalytics.setAppOptOut(").append(optOut).append(")");
		// The flag calls bracket the events: a false flag is passed before the "Enabled in Prefs"
		// event, and a true flag is passed only after the "Disabled in Prefs" event.
		if (!optOut)
			u.a(context).a(optOut);
		// The two branches are exclusive, so when trackerEnabled is set the appStateEnabled branch
		// never runs.
		if (trackerEnabled)
		{
			if (optOut)
			{
				logEvent("Analytics", "Disabled in Prefs");
				q.a().c();
			}
			AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
			// gaInstance is still null if init has not run with trackerEnabled and a context.
			if (analyticsTracker.gaInstance != null)
				analyticsTracker.gaInstance.a(optOut);
			if (!optOut)
				logEvent("Analytics", "Enabled in Prefs");
		}
		else if (appStateEnabled)
		{
			if (optOut)
			{
				logEvent("Analytics", "Disabled in Prefs");
				q.a().c();
			}
			AppState appState = AppState.Holder.INSTANCE;
			if (!optOut)
				logEvent("Analytics", "Enabled in Prefs");
		}
		if (optOut)
			u.a(context).a(optOut);
	}

	static void trackAppEvent(String action)
	{
		if (trackerEnabled)
		{
			AnalyticsTracker.getInstance().trackScreen(action);
		}
	}

	static void trackEvent(String category, String action)
	{
		if (trackerEnabled)
		{
			AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
			if ((!AnalyticsTracker.isPaused()))
				analyticsTracker.trackEvent(category, action, null, null);
		}
	}	

	/**
	 * Each of the three calls checks its own flag, so with every path off nothing is sent; the
	 * labeled call keeps a null label, while the trackEvent path turns it into the package name.
	 */
	static void logEvent(String category, String action)
	{
		logLabeledEvent(category, action, null);
		trackEvent(category, action);
		checkAppState();
	}

	/**
	 * Ad callbacks all log under category "AdMob" with a fixed action text.
	 */
	static void onAdClicked()
	{
		logEvent("AdMob", "Clicked");
	}

	static void onAdReceived()
	{
		logEvent("AdMob", "Received");
	}

	static void onAdFailed()
	{
		logEvent("AdMob", "Failed (Nothing Received)");
	}

	static void logLabeledEvent(String category, String action, String label)
	{
		if ((analyticsEnabled) && (appContext != null))
			l.a(appContext).a(z.a(category, action, label, null).a());
	}

	static boolean isAnyEnabled()
	{
		return (trackerEnabled) || (appStateEnabled) || (analyticsEnabled);
	}

	/**
	 * Returns false when there is no context or preferences, and true when the key was never
	 * written.
	 */
	static boolean isAnalyticsEnabled(Context context)
	{
		if (context != null)
		{
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if (sharedPreferences != null)
				return sharedPreferences.getBoolean("enable_analytics", true);
		}
		return false;
	}

	static void disableAnalytics(Context context)
	{
		if (context != null)
		{
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if (sharedPreferences != null)
				sharedPreferences.edit().putBoolean("enable_analytics", false).apply();
		}
	}

	static void onActivityStart(Activity activity, String screenName)
	{
		if (analyticsEnabled)
		{
			l easyTracker = l.a(activity);
			t.a().a(t.a_2.EASY_TRACKER_ACTIVITY_START);
			easyTracker.a();
			// flag a new session when no activity is active and the time since the last stop exceeds the timeout
			if (!easyTracker.j && easyTracker.b == 0
					&& !(easyTracker.c != 0L && (easyTracker.c <= 0L || easyTracker.g.a() <= easyTracker.d + easyTracker.c)))
				easyTracker.k = true;
			// b counts started activities; onActivityStop decrements it without going below zero.
			easyTracker.j = true;
			easyTracker.b++;
			if (easyTracker.a)
			{
				Map<String, String> map = new HashMap<>();
				map.put("&t", "appview");
				t.a().a(true);
				String canonicalName = activity.getClass().getCanonicalName();
				String activityName;
				// Activity names are cached in e by canonical class name; on a miss f.a is asked,
				// and a class with no mapping is cached and sent under its canonical name.
				if (easyTracker.e.containsKey(canonicalName))
				{
					activityName = easyTracker.e.get(canonicalName);
				}
				else
				{
					activityName = easyTracker.f.a(canonicalName);
					if (activityName == null)
						activityName = canonicalName;
					easyTracker.e.put(canonicalName, activityName);
				}
				easyTracker.a("&cd", activityName);
				easyTracker.a(map);
				t.a().a(false);
			}
		}
		// Only this path receives screenName; the library path above sends the activity name
		// instead.
		if (trackerEnabled){
			AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
			if ((!AnalyticsTracker.isPaused()))
				analyticsTracker.trackScreen(screenName);
		}
		if (appStateEnabled)
		{
			AppState appState = AppState.Holder.INSTANCE;
		}
	}

	static void onActivityStop(Activity activity)
	{
		if (analyticsEnabled)
		{
			l easyTracker = l.a(activity);
			t.a().a(t.a_2.EASY_TRACKER_ACTIVITY_STOP);
			easyTracker.b--;
			easyTracker.b = Math.max(0, easyTracker.b);
			// The stop time stored in d is what onActivityStart compares against the timeout in c.
			easyTracker.d = easyTracker.g.a();
			// When the last activity stops, a one-shot task is scheduled 1000 ms later on a newly
			// created Timer.
			if (easyTracker.b == 0)
			{
				easyTracker.a();
				easyTracker.i = easyTracker.new a_2((byte) 0);
				easyTracker.h = new Timer("waitForActivityStart");
				easyTracker.h.schedule(easyTracker.i, 1000L);
			}
		}
		if (trackerEnabled){
			AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
			if ((!AnalyticsTracker.isPaused()))
				analyticsTracker.trackEvent("", "", "", Long.valueOf(0L));
		}
		if (appStateEnabled)
		{
			AppState appState = AppState.Holder.INSTANCE;
		}
	}

	static void optOut(Context context)
	{
		if (isAnyEnabled())
			u.a(context).a(true);
	}

	static void optIn(Context context)
	{
		// Passes the negation of the stored choice, so with "enable_analytics" false this matches
		// optOut by passing true.
		if (isAnyEnabled()){
			boolean enabled = isAnalyticsEnabled(context);
			u.a(context).a(!enabled);
		}
	}

	static void checkAppState()
	{
		if (appStateEnabled)
		{
			AppState appState = AppState.Holder.INSTANCE;
		}
	}

	/**
	 * Unlike AnalyticsTracker.trackScreen, this has no pause check and uses the per-activity
	 * tracker.
	 */
	static void trackScreen(String screenName)
	{
		if ((analyticsEnabled) && (appContext != null))
		{
			ak tracker = l.a(appContext);
			tracker.a("&cd", screenName);
			tracker.a(z.b().a());
		}
	}

	static void touchAppState()
	{
		if (appStateEnabled)
		{
			AppState appState = AppState.Holder.INSTANCE;
		}
	}

	static void init(Context context)
	{
		appContext = context;
		if (trackerEnabled){
			AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
			// Computed before context is assigned, so the block below runs on the first call that
			// finds a non-null tracker; for example init(null) followed by init(ctx) runs it on
			// the second call.
			boolean firstInit = analyticsTracker.context == null;
			if (context != null && AnalyticsTracker.isReady())
			{
				analyticsTracker.context = context.getApplicationContext();
				analyticsTracker.gaInstance = u.a(context);
				analyticsTracker.tracker = analyticsTracker.gaInstance.a("", "");
				// anonymize IP and report the app version
				analyticsTracker.tracker.a("&aip", "1");
				analyticsTracker.tracker.a("&av", "5.3.20");
			}
			if ((firstInit) && (analyticsTracker.tracker != null))
			{
				// The stored "enable_analytics" value is replaced by the negation of this library
				// result, whatever the user chose before.
				boolean enableAnalytics = !u.a(analyticsTracker.context).c();
				Context trackerContext = analyticsTracker.context;
				if (trackerContext != null)
				{
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(trackerContext);
					if (sharedPreferences != null)
					{
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean("enable_analytics", enableAnalytics);
						editor.commit();
					}
				}
				q.a().a(300);
				// The current default handler is passed to n along with the tracker, and n then
				// becomes the process-wide default.
				Thread.setDefaultUncaughtExceptionHandler(new n(analyticsTracker.tracker, q.a(), Thread.getDefaultUncaughtExceptionHandler(), analyticsTracker.context));
			}
		}
		if (appStateEnabled)
		{
			AppState appState = AppState.Holder.INSTANCE;
		}
	}
}
