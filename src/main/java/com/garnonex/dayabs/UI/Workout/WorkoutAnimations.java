/*
 * Drives the workout screen's motion and sound: a round panel that grows to an expanded height and
 * shrinks back, a "next" panel revealed from the button's centre and later faded out, and a beep.
 * showHideRoundDetails toggles the panel and, on expanding, schedules a collapse 2500 ms later.
 * nextExercise shows the next panel and hides the button, and nextExerciseHide fades the panel and
 * brings the button back. wasRest carries over between calls to choose between playing the reveal
 * and only the beep.
 */
package com.garnonex.dayabs.UI.Workout;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnonex.dayabs.R;

public class WorkoutAnimations {

    private Context context;
    private ValueAnimator animRounds;
    private FrameLayout frameLayoutRound, frameLayoutNext;
    private FloatingActionButton fab;
    private Animator animShowNext = null;
    private ObjectAnimator animHideNext;
    /**
     * Records which height the round panel is heading for. Each toggle flips it.
     */
    private boolean isExpanded = false;
    Handler handlerRound = new Handler();
    private Runnable runnableRound;
    private boolean wasRest;
    private MediaPlayer mp;

    WorkoutAnimations(Context context, FrameLayout frameLayoutRound, FloatingActionButton fab, FrameLayout frameLayoutNext) {
        this.context = context;
        this.frameLayoutRound = frameLayoutRound;
        this.fab = fab;
        this.frameLayoutNext = frameLayoutNext;

        // Collapses the panel only if it is still expanded when the delay ends.
        runnableRound = new Runnable() {
            @Override
            public void run() {
                if(isExpanded) {
                    showHideRoundDetails();
                }
            }
        };

        mp = MediaPlayer.create(context, R.raw.beep);
    }

    public void showHideRoundDetails() {
        if(!isExpanded) {
            isExpanded = true;
            // Starts from the panel's current measured height rather than a fixed value.
            animRounds = ValueAnimator.ofInt(frameLayoutRound.getMeasuredHeight(),
                    (int) context.getResources().getDimension(R.dimen.workout_progressBarRoundExpended));

            handlerRound.postDelayed(runnableRound, 2500);
        } else {
            handlerRound.removeCallbacks(runnableRound);
            isExpanded = false;
            animRounds = ValueAnimator.ofInt(frameLayoutRound.getMeasuredHeight(),
                    (int) context.getResources().getDimension(R.dimen.workout_progressBarRound));
        }

        // Each frame writes the animated integer into the layout height and reapplies the params,
        // so the panel resizes over 400 ms.
        animRounds.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = frameLayoutRound.getLayoutParams();
                layoutParams.height = val;
                frameLayoutRound.setLayoutParams(layoutParams);
            }
        });

        animRounds.setDuration(400);
        animRounds.start();
    }


    public void nextExercise(boolean isRest) {
        nextExercise(isRest, false);
    }

    public void nextExercise(final boolean isRest, final boolean isFinished) {
        // Every advance expands a collapsed round panel. The scheduled collapse then shrinks it
        // again after 2500 ms.
        if(!isExpanded) {
            showHideRoundDetails();
        }
        // After a non-rest entry, the next panel is revealed. After a rest, that panel was never
        // faded out, so only the beep plays.
        if(!wasRest){
            int cx = (fab.getLeft() + fab.getRight()) / 2;
            int cy = (fab.getTop() + fab.getBottom()) / 2;

            // The reveal's end radius is twice the panel's larger side. For example, a 1080 by
            // 1920 panel gives 3840.
            int finalRadius = Math.max(frameLayoutNext.getWidth(), frameLayoutNext.getHeight());
            // Circular reveal needs API 21. Older versions fade the alpha from 0 to 1 instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animShowNext = ViewAnimationUtils.createCircularReveal(frameLayoutNext, cx, cy, 0, finalRadius*2);
            } else {
                animShowNext = ObjectAnimator.ofFloat(frameLayoutNext, "alpha", 0f, 1f);
            }
            animShowNext.setDuration(1000);

            frameLayoutNext.setAlpha(1f);
            frameLayoutNext.setVisibility(View.VISIBLE);

            animShowNext.start();

            animShowNext.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {}

                @Override
                public void onAnimationEnd(Animator animator) {
                    // After a rest, or at the finish, the panel stays up. Only a normal exercise
                    // fades it out again, and that fade also restores the button.
                    if (!isRest && !isFinished) {
                        WorkoutAnimations.this.nextExerciseHide();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animator.removeAllListeners();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

        } else {
            mp.start();
            if(!isRest) {
                nextExerciseHide();
            }
        }
        // Stored so the next call knows whether the panel is still showing from a rest.
        wasRest = isRest;
        // The button comes back only when nextExerciseHide's fade ends. Through a rest and after
        // the finish, it stays hidden and unclickable.
        fab.setClickable(false);
        fab.hide();

    }

    public void nextExerciseHide() {
        // The fade waits 1500 ms and then lasts 400 ms, so the panel is gone about 1.9 s after the
        // call.
        animHideNext = ObjectAnimator.ofFloat(frameLayoutNext, "alpha", 1f, 0f);
        animHideNext.setStartDelay(1500);
        animHideNext.setDuration(400);
        animHideNext.start();
        animHideNext.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                fab.setClickable(true);
                fab.show();
                // Hides the panel and then restores its alpha to 1, so the next reveal shows it
                // opaque.
                frameLayoutNext.setVisibility(View.INVISIBLE);
                frameLayoutNext.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public void onPause() {
        // Only the pending auto-collapse is cancelled. A height animation that is already running
        // continues.
        handlerRound.removeCallbacks(runnableRound);
    }

    public void onDestroy() {
        mp.release();
    }

    public void onResume() {
        // The auto-collapse was dropped in onPause, so on resume an expanded panel is toggled,
        // which collapses it.
        if(isExpanded){
            showHideRoundDetails();
        }
    }
}
