/*
 * Follows one photo from the grid to its full-size screen and back. Tapping the second thumbnail
 * must start the detail screen with position 1, which must show photo_2's image. Up must then
 * restart the index and finish the detail screen.
 */
package com.mivorio.dev518376.app526585;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDetailTest {
    @Test
    public void aTapOpensThatPhotoAndUpReturnsToTheIndex() {
        Gallery72232 index = Screens.launch().get();
        index.recyclerView.getChildAt(1).performClick();

        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery72232_Content.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("index_position", -1));

        // The detail screen is built from the captured intent, so it gets the same position extra.
        Gallery72232_Content content = Robolectric.buildActivity(Gallery72232_Content.class, opened).setup().get();
        // Idling the main looper lets the background load post its result to the view.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap photo = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
        int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Native graphics mode gives real pixels, so the centre colour tells photo_2 apart from
        // the other photos.
        assertTrue("the orange square of photo_2", Color.red(centre) > 200 && Color.blue(centre) < 60);

        assertTrue(content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(Gallery72232.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        assertTrue(content.isFinishing());
    }
}
