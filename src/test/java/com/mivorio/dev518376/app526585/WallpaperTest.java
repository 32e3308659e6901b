/*
 * Robolectric tests that drive the "Set as wallpaper" flow of Gallery72232 through the Screens
 * helper. Picking the item asks for storage permission with request code 2. A grant copies the
 * photo asset into a Pictures subfolder and starts a chooser wrapping an attach-data intent, while
 * a denial or an empty result copies nothing. Other tests cover the rationale dialog, the name
 * given to a second copy, and setting the wallpaper directly with a single toast when no app
 * handles the chooser.
 */
package com.mivorio.dev518376.app526585;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The permission array handed back to onRequestPermissionsResult, matching the one permission
     * the flow requests.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void longPressCopiesThePhotoAndOffersItToSetAsWallpaperOnceTheRequestIsGranted() throws Exception {
        Gallery72232 index = Screens.launch().get();
        Screens.pickFromContextMenu(index, 0, "Set as wallpaper");
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);

        Screens.grantStorage();
        // Robolectric does not answer permission requests itself, so the test grants storage and
        // then calls the callback with the same request code 2.
        index.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});

        assertArrayEquals(Screens.asset("photo_1.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
        // The started activity is a chooser whose EXTRA_INTENT holds the attach-data intent, with
        // data expected to be EXTERNAL_CONTENT_URI followed by /1.
        Intent attach = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", attach.getData().toString());
    }

    @Test
    public void aDeniedOrCancelledRequestSetsNothing() {
        Gallery72232 index = Screens.launch().get();
        Screens.pickFromContextMenu(index, 0, "Set as wallpaper");
        index.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // An empty result, as when the request is cancelled, is fed in after the denial, and
        // neither result may produce a copy.
        index.onRequestPermissionsResult(2, new String[0], new int[0]);

        assertFalse(copy("wallpaper.jpg").exists());
        // The permission request is the only started activity, so the next poll must find nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void theRationaleDialogRequestsThePermissionOnOk() {
        Gallery72232 index = Screens.launch().get();
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        Screens.pickFromContextMenu(index, 0, "Set as wallpaper");
        // With the rationale flag set, the pick shows a dialog instead of requesting the
        // permission at once.
        assertNull(shadowOf(index).getLastRequestedPermission());

        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORAGE[0], shadowOf(index).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aRepeatedWallpaperGetsTheNextFreeName() throws Exception {
        Gallery72232 index = Screens.launch().get();
        Screens.setAsWallpaper(index, 0);
        // wallpaper.jpg already exists after the first pick, so the second copy is expected as
        // wallpaper1.jpg.
        Screens.setAsWallpaper(index, 1);

        assertArrayEquals(Screens.asset("photo_1.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
        assertArrayEquals(Screens.asset("photo_2.jpg"), Files.readAllBytes(copy("wallpaper1.jpg").toPath()));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(index).getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(index).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoAppForTheChooserThePhotoIsSetDirectlyAndOnlyThatChangeIsToasted() {
        Gallery72232 index = Screens.launch().get();
        // checkActivities(true) makes startActivity fail when no activity resolves the intent,
        // which forces the direct-set path.
        shadowOf(index.getApplication()).checkActivities(true);
        Screens.setAsWallpaper(index, 2);

        assertNotNull(shadowOf(WallpaperManager.getInstance(index)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());

        // After the reset, a second broadcast must raise no toast, so only the change the app made
        // is reported.
        ShadowToast.reset();
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Resolves a copy's name inside the "Jesus Wallpapers" folder under the public Pictures
     * directory, where the flow is expected to write.
     */
    private static File copy(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Jesus Wallpapers/" + name);
    }
}
