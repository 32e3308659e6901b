/*
 * Runnable that later starts an animation on a view held only weakly, so a pending run does not
 * keep the view alive; it does nothing if the view was collected, the animation is null or the
 * view is GONE.
 */
package com.mivorio.dev518376.app526585;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter
  implements Runnable
{
  private final Animation animation;
  private final WeakReference<View> viewRef;

  public AnimationStarter(View view, Animation animation)
  {
    this.viewRef = new WeakReference<>(view);
    this.animation = animation;
  }

  public final void run()
  {
    View view = this.viewRef.get();
    if ((view != null) && (animation != null))
    {
      if (view.getVisibility() == View.GONE) {
        return;
      }
      view.startAnimation(animation);
    }
  }
}
