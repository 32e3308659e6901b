/*
 * A RecyclerView that releases its adapter each time it is detached from the window, so a detached
 * view stops holding on to the adapter.
 */
package com.mivorio.dev518376.app526585;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing true also removes and recycles the current child views. The adapter stays null
        // after a later reattach until some caller sets one again.
        swapAdapter(null, true);
    }
}
