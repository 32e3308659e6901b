package com.mivorio.dev518376.app526585;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.analytics.tracking.android.q;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens as the launcher does, and acts on them as a user, for the tests and the start example. */
final class Screens {
    private Screens() {
    }

    /** Opens the screen the manifest names as launcher, visible, and lets its thumbnails load. */
    static ActivityController<Gallery72232> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Gallery72232> controller = Robolectric.buildActivity(Gallery72232.class, intent).setup();
        awaitImages(controller.get().recyclerView);
        return controller;
    }

    /** Runs the main looper until every shown thumbnail has its image, for five seconds at most. */
    static int awaitImages(RecyclerView grid) {
        long end = System.currentTimeMillis() + 5000;
        int loaded;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            loaded = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
                if (thumbnail.getDrawable() != null) {
                    loaded++;
                }
            }
        } while (loaded < grid.getChildCount() && System.currentTimeMillis() < end && sleep());
        return loaded;
    }

    /** Long-presses the thumbnail at position and picks the context menu item with that title. */
    static void pickFromContextMenu(Gallery72232 index, int position, String title) {
        index.recyclerView.getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString())) {
                menu.clickOnItem(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the storage permission, on a device whose media store takes file paths. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceMediaStore());
    }

    /** With the storage permission granted, picks "Set as wallpaper" for the photo at position. */
    static void setAsWallpaper(Gallery72232 index, int position) {
        grantStorage();
        pickFromContextMenu(index, position, "Set as wallpaper");
    }

    static byte[] asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery72232/gallery_0/" + name)) {
            return in.readAllBytes();
        }
    }

    /** Dispatches the queued analytics hits and returns them, in order. */
    static List<String> dispatchedHits() {
        ShadowLog.clear();
        q.a().c();
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(q.TAG)) {
            hits.add(item.msg);
        }
        return hits;
    }

    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    /**
     * The media store as a device with legacy storage keeps it, which takes the file path of an
     * inserted image; Robolectric's own refuses it, as Android 10's scoped storage does.
     */
    static final class DeviceMediaStore extends ContentProvider {
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            if (paths.contains(selectionArgs[0])) {
                cursor.addRow(new Object[] {paths.indexOf(selectionArgs[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
