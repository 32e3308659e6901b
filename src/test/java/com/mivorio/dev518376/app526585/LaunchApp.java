/*
 * Runs the app once under Robolectric with native graphics. It prints the title and how many
 * thumbnails show an image, then saves the drawn window as a PNG under target.
 */
package com.mivorio.dev518376.app526585;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app under Robolectric (see README): not a test, so the normal run skips it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        Gallery72232 index = Screens.launch().get();
        int loaded = Screens.awaitImages(index.recyclerView);
        System.out.println("Title: " + index.getSupportActionBar().getTitle());
        System.out.println("Thumbnails showing an image: " + loaded + " of " + index.recyclerView.getAdapter().getItemCount());

        View window = index.getWindow().getDecorView();
        // Native graphics mode draws real pixels, and ARGB_8888 keeps full colour for the saved
        // file.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        // The relative path resolves against the run's working directory, and the target folder
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
