/*
 * Shows the photo at the index position given in the intent, full size. The position is turned
 * into an asset path under gallery_0. The image then comes from the cache at once, or a background
 * load fills the view later. The other overrides give the base activity its layout, analytics
 * labels and up-navigation settings.
 */
package com.mivorio.dev518376.app526585;

import android.os.Bundle;
import android.widget.ImageView;

/** Shows one photo of the index, full size. */
public class Gallery72232_Content extends MivorioActivity {
    private static final MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery72232_activity_title);
        // With no extra the first photo, position 0, is shown, and the position must lie within
        // the photo file array.
        int position = getIntent().getIntExtra("index_position", 0);
        String path = "Gallery72232/gallery_0/" + getResources().getStringArray(R.array.Gallery72232_photo_files)[position];
        ImageView photo = findViewById(R.id.photo);
        // The tag is set before loading because the background task shows its result only while
        // the tag still equals this path.
        photo.setTag(path);
        // A cache hit returns the drawable right away. A miss returns null, and the view stays
        // empty until the task finishes.
        photo.setImageDrawable(Images.getInstance(this).loadDrawable(path, new ImageLoadTask(photo, path)));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery72232_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_001_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
