/*
 * Keeps a static handle to the application, sets up analytics through PreferenceHelper at process
 * start, and passes later changes of the enable_analytics setting on as an opt-out flag.
 */
package com.mivorio.dev518376.app526585;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    /** Held here, since the preferences keep their listeners only weakly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener analyticsPreferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    // Other keys are ignored. The flag is the setting inverted, and a missing
                    // setting counts as enabled, so opt-out is false.
                    if ("enable_analytics".equals(key)) {
                        PreferenceHelper.onOptOutChanged(MivorioApplication.this, !preferences.getBoolean(key, true));
                    }
                }
            };

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run by the calls below can already reach getInstance.
        instance = this;
        PreferenceHelper.init(this);
        PreferenceHelper.optIn(this);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(analyticsPreferenceListener);
    }
}
