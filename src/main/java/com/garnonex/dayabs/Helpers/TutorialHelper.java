/*
 * Shows one-time TapTargetView highlights, each guarded by a boolean in the activity's private
 * preferences ("addWorkout", "drawer", "coach"). A method checks its key, shows the highlight with
 * a shared look (colorPrimary outer circle and dim, 60 dp target radius, cancelable), then sets
 * the key with commit so later calls skip it. showCoach waits 500 ms and shows and records its
 * step only when Main's navigation reports 1. The keys live in getPreferences, so they are shared
 * by every user of the same activity class.
 */
package com.garnonex.dayabs.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class TutorialHelper {

    private Activity activity;

    public TutorialHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The fab is made visible first, but the highlighted view is looked up by
     * R.id.fab_mainWorkoutsExercisesLogs inside view, not taken from the fab parameter.
     */
    public void showAddWorkout(View view, final FloatingActionButton fab) {
        final SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        if (!sharedPref.getBoolean("addWorkout", false)) {
            fab.setVisibility(View.VISIBLE);
            TapTargetView.showFor(activity, TapTarget.forView(view.findViewById(R.id.fab_mainWorkoutsExercisesLogs), activity.getString(R.string.main_workouts_tutorial_title), activity.getString(R.string.main_workouts_tutorial_message))
                            .outerCircleColor(R.color.colorPrimary)
                            .titleTextSize(20)
                            .titleTextColor(R.color.textLightPrimary)
                            .descriptionTextSize(10)
                            .descriptionTextColor(R.color.red)
                            .textColor(R.color.colorAccent)
                            .textTypeface(Typeface.SANS_SERIF)
                            .dimColor(R.color.colorPrimary)
                            .drawShadow(true)
                            .cancelable(true)
                            .transparentTarget(true)
                            .targetRadius(60),
                    new TapTargetView.Listener() {

                        // Adds nothing to the library's default click handling.
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                        }
                    });
            // The flag is stored right after showFor returns, not when the user taps, so
            // dismissing the highlight still counts as seen.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("addWorkout", true);
            editor.commit();
        }
    }

    /**
     * Targets the toolbar's navigation icon. transparentTarget is false, so the target circle is
     * drawn filled in colorAccent.
     */
    public void showDrawer(Toolbar toolbar) {
        final SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        if (!sharedPref.getBoolean("drawer", false)) {
            TapTargetView.showFor(activity, TapTarget.forToolbarNavigationIcon(toolbar, activity.getString(R.string.main_drawer_tutorial_title), activity.getString(R.string.main_drawer_tutorial_message))
                            .id(1)
                            .outerCircleColor(R.color.colorPrimary)
                            .targetCircleColor(R.color.colorAccent)
                            .titleTextSize(20)
                            .titleTextColor(R.color.textLightPrimary)
                            .descriptionTextSize(10)
                            .descriptionTextColor(R.color.red)
                            .textColor(R.color.colorAccent)
                            .textTypeface(Typeface.SANS_SERIF)
                            .dimColor(R.color.colorPrimary)
                            .drawShadow(true)
                            .cancelable(true)
                            .transparentTarget(false)
                            .targetRadius(60),
                    new TapTargetView.Listener() {

                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                        }
                    });
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("drawer", true);
            editor.commit();
        }
    }

    /**
     * Runs on the thread that calls it: new Handler() binds to that thread's Looper, so the caller
     * needs one, as the main thread has. The host activity must be a Main because of the cast.
     */
    public void showCoach(final Toolbar toolbar) {
        final SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        if (!sharedPref.getBoolean("coach", false)) {
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    // Read inside the delayed task, so it reflects the navigation state 500 ms
                    // after the call, not at call time.
                    int which = ((Main) activity).getNavigation().getWhich();
                    // For any other value nothing is shown and "coach" stays false, so a later
                    // call tries again.
                    if (which == 1) {
                        TapTargetView.showFor(activity, TapTarget.forToolbarMenuItem(toolbar, R.id.menu_challenges_main, activity.getString(R.string.main_drawer_tutorial_title), activity.getString(R.string.main_drawer_tutorial_message))
                                        .id(1)
                                        .outerCircleColor(R.color.colorPrimary)
                                        .targetCircleColor(R.color.colorAccent)
                                        .titleTextSize(20)
                                        .titleTextColor(R.color.textLightPrimary)
                                        .descriptionTextSize(10)
                                        .descriptionTextColor(R.color.red)
                                        .textColor(R.color.colorAccent)
                                        .textTypeface(Typeface.SANS_SERIF)
                                        .dimColor(R.color.colorPrimary)
                                        .drawShadow(true)
                                        .cancelable(true)
                                        .transparentTarget(false)
                                        .targetRadius(60),
                                new TapTargetView.Listener() {
                                    @Override
                                    public void onTargetClick(TapTargetView view) {
                                        super.onTargetClick(view);
                                    }
                                });
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("coach", true);
                        editor.commit();
                    }

                }
            };
            // The 500 ms delay gives the toolbar's menu item time to be laid out before it is
            // targeted.
            handler.postDelayed(r, 500);
        }
    }
}
