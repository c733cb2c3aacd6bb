/*
 * Rating bar that empties each star above the rating rounded up, and schedules a StarFillRunnable
 * for every other star. The runnables run 15 ms later under a shared token, so a later call can
 * cancel those still pending.
 */
package com.cytario.space.fast.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.Iterator;

import ob.BaseRatingBar;
import ob.RatingStar;
import ob.StarFillRunnable;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void fillStars(float f) {
        // Cancel pending star animations before scheduling new ones.
        if (fillRunnable != null) {
            handler.removeCallbacksAndMessages(animationToken);
        }
        Iterator it = stars.iterator();
        while (it.hasNext()) {
            RatingStar ratingStar = (RatingStar) it.next();
            // Each star's tag must be an Integer holding its position, or this cast throws.
            int intValue = ((Integer) ratingStar.getTag()).intValue();
            double ceil = Math.ceil(f);
            // For example, f = 2.5 gives ceil 3, so stars 1 to 3 get a runnable and star 4 and
            // beyond are emptied at once.
            if (((double) intValue) > ceil) {
                ratingStar.setEmpty();
            } else {
                fillRunnable = new StarFillRunnable(this, intValue, ceil, ratingStar, f);
                // Created on first use; a no-argument Handler binds to the calling thread's
                // Looper.
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postAtTime(fillRunnable, animationToken, SystemClock.uptimeMillis() + 15);
            }
        }
    }
}
