/*
 * Subclasses supply their layout, analytics labels and navigation flags through the abstract
 * hooks, which onCreate, onStart and the up handler read. Start and stop are reported to
 * PreferenceHelper. A main-thread callback runs onDelayedAdLoad two seconds after creation unless
 * onDestroy removes it first. Up restarts the first loadable parent class with the screens above
 * it cleared.
 */
package com.mivorio.dev518376.app526585;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the content, sets up the action bar and up navigation,
 * reports screen starts and stops to analytics and loads the ad a short time after creation.
 */
public abstract class MivorioActivity extends AppCompatActivity {
    private static final long DELAYED_AD_LOAD_MILLIS = 2000L;

    /**
     * Bound to the main looper, so the delayed callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedAdLoad = new Runnable() {
        @Override
        public void run() {
            onDelayedAdLoad();
        }
    };

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                // The up arrow appears only when some listed parent class can be loaded.
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            } else {
                actionBar.hide();
            }
        }
        handler.postDelayed(delayedAdLoad, DELAYED_AD_LOAD_MILLIS);
    }

    /**
     * Empty here; a subclass overrides it to act two seconds after onCreate.
     */
    public void onDelayedAdLoad() {
    }

    protected void setToolbarTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        // Ignored when the toolbar is disabled, since onCreate hides the bar in that case.
        if (isToolbarEnabled() && actionBar != null) {
            actionBar.setTitle(titleId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The label joins type and title, for example "Photo: " followed by the photo screen's
        // title.
        PreferenceHelper.onActivityStart(this, getActivityTypeForAnalytics() + ": " + getActivityTitleForAnalytics());
    }

    @Override
    protected void onStop() {
        super.onStop();
        PreferenceHelper.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback keeps onDelayedAdLoad from running after the screen is
        // destroyed.
        handler.removeCallbacks(delayedAdLoad);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Class<?> parent = ParentChecker.findParent(this);
            if (parent != null) {
                // CLEAR_TOP brings back an existing parent and drops the screens above it.
                // Finishing this one as well makes up act as a return.
                startActivity(new Intent(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                return true;
            }
        }
        // Other items, and home when no parent loads, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the first class named by a screen's getParentClassNamesArray() that this app holds.
     */
    static class ParentChecker {
        static Class<?> findParent(MivorioActivity activity) {
            for (String name : activity.getParentClassNamesArray()) {
                try {
                    // The first name that loads wins, and names that fail to load are skipped. An
                    // empty list gives null.
                    return Class.forName(name);
                } catch (ClassNotFoundException ignore) {
                }
            }
            return null;
        }

        boolean isReachable(MivorioActivity activity, String style) {
            return findParent(activity) != null;
        }
    }
}
