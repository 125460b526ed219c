/*
 * Covers the activity with a circle of colour that grows from the centre of the trigger view.
 * fullActivity makes a builder that holds the activity and the view, and colorOrImageRes sets the
 * colour resource. go then adds a full-size cover to the decor view, animates its radius from 0
 * until it reaches the farthest corner of the window, and calls the listener. After that it
 * removes the cover once a second DURATION has passed.
 */
package com.garnonex.dayabs.Helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Covers the whole activity with a colour that grows in a circle from the centre of a view, then
 * calls the listener, which usually starts the next screen.
 */
public class CircularAnim {

    /**
     * Milliseconds, used both for the circle's growth and for the delay before the cover is
     * removed.
     */
    private static final long DURATION = 500;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public static class FullActivityBuilder {
        private Activity activity;
        private View triggerView;
        private int colorRes;

        FullActivityBuilder(Activity activity, View triggerView) {
            this.activity = activity;
            this.triggerView = triggerView;
        }

        /**
         * Must be called before go, because go passes this value to ContextCompat.getColor as a
         * colour resource.
         */
        public FullActivityBuilder colorOrImageRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public void go(final OnAnimationEndListener listener) {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int[] location = new int[2];
            // Window coordinates fit the cover, because the cover fills the decor view, which
            // starts at the window's origin.
            triggerView.getLocationInWindow(location);
            final float cx = location[0] + triggerView.getWidth() / 2f;
            final float cy = location[1] + triggerView.getHeight() / 2f;
            // The distance to the farthest corner, so the last circle covers the whole window. For
            // example, in a 1080 by 1920 window with the centre at (200, 300), the larger gaps are
            // 880 and 1620, and hypot gives about 1843.6.
            float maxRadius = (float) Math.hypot(Math.max(cx, decorView.getWidth() - cx), Math.max(cy, decorView.getHeight() - cy));

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(activity, colorRes));
            // A one-element array, because the drawing code and the update listener share a radius
            // that changes, and a captured local must be final.
            final float[] radius = {0};
            final View cover = new View(activity) {
                @Override
                protected void onDraw(Canvas canvas) {
                    canvas.drawCircle(cx, cy, radius[0], paint);
                }
            };
            // The cover takes the touches while it grows, so nothing is tapped twice.
            cover.setClickable(true);
            // Added as the decor view's last child, so it is drawn over the content.
            decorView.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius[0] = (float) animation.getAnimatedValue();
                    // Redraws the cover, so onDraw paints the circle at the radius just set.
                    cover.invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs when the circle fills the window, before the cover is scheduled for
                    // removal.
                    listener.onAnimationEnd();
                    // Removed once the next screen is up, so a screen that stays under it is
                    // clear when the user comes back.
                    cover.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            decorView.removeView(cover);
                        }
                    }, DURATION);
                }
            });
            animator.start();
        }
    }
}
