/*
 * Launches the index and checks its title, that all three thumbnails are laid out and get images,
 * and that it offers no up navigation.
 */
package com.mivorio.dev518376.app526585;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    @Test
    public void theLauncherScreenShowsEveryThumbnailUnderItsTitle() {
        Gallery72232 index = Screens.launch().get();

        assertEquals("Photo Gallery", index.getSupportActionBar().getTitle());
        assertEquals(3, index.recyclerView.getChildCount());
        // awaitImages counts the shown thumbnails that have a drawable, so 3 means none is
        // missing.
        assertEquals(3, Screens.awaitImages(index.recyclerView));
        assertFalse(index.isParentReachable());
    }
}
