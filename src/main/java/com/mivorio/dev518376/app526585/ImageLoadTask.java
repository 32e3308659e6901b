package com.mivorio.dev518376.app526585;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads one photo for an image view and shows it, faded in, only while the view's tag still
 * holds that photo's path; a view rebound to another photo meanwhile is left alone.
 */
final class ImageLoadTask extends AsyncTask<Images, Void, BitmapDrawable> {
    private final WeakReference<ImageView> viewRef;
    private final String path;

    ImageLoadTask(ImageView view, String path) {
        this.viewRef = new WeakReference<>(view);
        this.path = path;
    }

    @Override
    protected BitmapDrawable doInBackground(Images... images) {
        return images[0].decode(path);
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        ImageView view = viewRef.get();
        if (drawable == null || view == null || !path.equals(view.getTag())) {
            return;
        }
        view.setImageDrawable(drawable);
        view.setTag(null);
        view.post(new AnimationStarter(view, AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in)));
    }
}
