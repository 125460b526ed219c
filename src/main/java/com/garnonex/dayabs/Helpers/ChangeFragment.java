/*
 * Replaces the fragment shown in one FrameLayout container and fades views in. On a swap the
 * outgoing fragment fades out while the incoming one appears at once, and fadeIn can animate its
 * content instead.
 */
package com.garnonex.dayabs.Helpers;

import android.animation.ObjectAnimator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.garnonex.dayabs.R;

public class ChangeFragment {

    private FrameLayout frameLayout;
    private FragmentManager fragmentManager;

    public ChangeFragment(FrameLayout frameLayout, FragmentManager fragmentManager) {
        this.frameLayout = frameLayout;
        this.fragmentManager = fragmentManager;
    }

    public void changeFragment(Fragment newFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An enter animation of 0 means none, so only the exit fade plays.
        transaction.setCustomAnimations(0, R.anim.fade_out);
        // replace removes every fragment currently in the container before adding the new one.
        transaction.replace(frameLayout.getId(), newFragment);
        transaction.commit();
    }

    public void fadeIn(View view){
        // Alpha is set to 0 first so the view stays hidden during the 300 ms delay; the fade then
        // runs 400 ms and ends 700 ms after the call.
        view.setAlpha(0f);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeInAnimator.setStartDelay(300);
        fadeInAnimator.setDuration(400);
        fadeInAnimator.start();
    }
}
