/*
 * Checks how photos leave the app. Share sends a chooser whose stream is an asset provider URI
 * that reads back the asset's bytes, name and size. A missing asset fails with the provider's
 * message. A photo copied out when set as wallpaper is served by the FileProvider with its asset's
 * bytes.
 */
package com.mivorio.dev518376.app526585;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void sharingSendsTheProvidersUriOfThePhoto() throws Exception {
        Gallery72232 index = Screens.launch().get();
        // Position 1 is photo_2.jpg, so the URI path is that asset path under the provider
        // authority.
        Screens.pickFromContextMenu(index, 1, "Share");

        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent, whose stream extra holds the photo URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev518376.app526585.provider.FileAssetProvider/Gallery72232/gallery_0/photo_2.jpg", stream.toString());

        ContentResolver resolver = index.getContentResolver();
        assertArrayEquals(Screens.asset("photo_2.jpg"), read(resolver, stream));
        // The display name and size from the query must match the asset file itself.
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(Screens.asset("photo_2.jpg").length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aMissingAssetFailsWithTheAppsMessage() throws IOException {
        Uri missing = Uri.parse("content://com.mivorio.dev518376.app526585.provider.FileAssetProvider/Gallery72232/gallery_0/none.jpg");
        try {
            read(Screens.launch().get().getContentResolver(), missing);
            fail();
        } catch (FileNotFoundException e) {
            // The message includes the full URI, so the whole text must match exactly.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
    }

    @Test
    public void aCopiedPhotoIsServedThroughTheFileProvider() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Sets external storage to the parent of the public pictures folder, so the copy lands
        // inside the pictures directory taken above.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        Gallery72232 index = Screens.launch().get();
        // Position 2 is photo_3.jpg. Setting it as wallpaper writes the copy that is read back
        // below.
        Screens.setAsWallpaper(index, 2);

        Uri uri = FileProvider.getUriForFile(index, "com.mivorio.dev518376.app526585.fileprovider", new File(pictures, "Jesus Wallpapers/wallpaper.jpg"));
        assertArrayEquals(Screens.asset("photo_3.jpg"), read(index.getContentResolver(), uri));
    }

    private static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        // A URI the resolver cannot open throws FileNotFoundException, which the missing-asset
        // test relies on.
        try (InputStream in = resolver.openInputStream(uri)) {
            return in.readAllBytes();
        }
    }
}
