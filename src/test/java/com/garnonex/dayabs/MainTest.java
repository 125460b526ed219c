/*
 * Checks Main's drawer navigation and the prompts it shows: tutorials added as TapTargetView
 * children of the window's decor view, and a rate-us dialog. showsTutorial() and tutorialOf() scan
 * only the decor view's direct children for a TapTargetView. Tests call startApp() again after a
 * prompt was shown or dismissed to check that it does not come back.
 */
package com.garnonex.dayabs;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.UI.Main.Drawer.Challenges.Challenges;
import com.garnonex.dayabs.UI.Main.Drawer.Empty.Empty;
import com.garnonex.dayabs.UI.Main.Drawer.Exercises.Exercises;
import com.garnonex.dayabs.UI.Main.Drawer.Logs.Logs;
import com.garnonex.dayabs.UI.Main.Drawer.Settings.Settings;
import com.garnonex.dayabs.UI.Main.Drawer.Workouts.Workouts;
import com.garnonex.dayabs.UI.Main.Main;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTestCase {

    private static Fragment section(Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity);
    }

    private static boolean showsTutorial(Main main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawerItemsSwitchTheSectionAndTitle() {
        Main main = startApp();
        // items, sections and titles are parallel arrays. getWhich() is i + 1 for the first five
        // items and 0 for my challenge, whose section is Empty here because no run has been
        // started.
        int[] items = {R.id.drawer_challenges, R.id.drawer_workouts, R.id.drawer_exercises, R.id.drawer_logs, R.id.drawer_settings, R.id.drawer_myChallenge};
        Class<?>[] sections = {Challenges.class, Workouts.class, Exercises.class, Logs.class, Settings.class, Empty.class};
        String[] titles = {"Challenges", "Workouts", "Exercises", "Logs", "Settings", "My challenge"};
        for (int i = 0; i < items.length; i++) {
            drawer(main, items[i]);
            assertEquals(sections[i], section(main).getClass());
            assertEquals(titles[i], main.getSupportActionBar().getTitle());
            assertEquals(i == 5 ? 0 : i + 1, main.getNavigation().getWhich());
        }
        // Only the exercises and logs sections bring a toolbar of their own.
        drawer(main, R.id.drawer_exercises);
        // With exercises shown, the app-bar container holds one child toolbar; with settings it
        // holds none.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.frameLayout_appBarContainer_main)).getChildCount());
        drawer(main, R.id.drawer_settings);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.frameLayout_appBarContainer_main)).getChildCount());
    }

    @Test
    public void drawerTutorialShowsOnceAndATapDismissesIt() {
        Main main = startApp();
        assertTrue(showsTutorial(main));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View tutorial = decor.getChildAt(decor.getChildCount() - 1);
        // An up event at x 1, just above the tutorial view's bottom edge, must leave no tutorial
        // in the decor view.
        tutorial.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, tutorial.getHeight() - 1, 0));
        assertFalse(showsTutorial(main));

        // A second launch must not show the drawer tutorial again.
        assertFalse(showsTutorial(startApp()));
    }

    @Test
    public void addWorkoutTutorialShowsOnceOnTheWorkoutsSection() {
        Main main = startApp();
        ((ViewGroup) main.getWindow().getDecorView()).removeView(tutorialOf(main));
        // The drawer tutorial is removed first, because it would otherwise satisfy showsTutorial,
        // so the check below sees only the workouts tutorial.
        drawer(main, R.id.drawer_workouts);
        assertTrue(showsTutorial(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_mainWorkoutsExercisesLogs).getVisibility());

        Main again = startApp();
        ((ViewGroup) again.getWindow().getDecorView()).removeView(tutorialOf(again));
        drawer(again, R.id.drawer_workouts);
        assertFalse(showsTutorial(again));
    }

    /**
     * Returns the first TapTargetView among the decor view's direct children, or null when none is
     * attached.
     */
    private static View tutorialOf(Main main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void rateUsIsOfferedAfterThreeWorkoutsUntilNoAndLeavesTheWorkoutTutorial() {
        Main main = startApp();
        main.getDb().getLogsMethods().insert(1, 60000, "");
        main.getDb().getLogsMethods().insert(2, 60000, "");
        // Two workout logs must not bring up the rate-us dialog, either on the Main already open
        // or on a fresh start.
        assertNull(ShadowDialog.getLatestDialog());
        startApp();
        assertNull("two workouts are not enough", ShadowDialog.getLatestDialog());

        main.getDb().getLogsMethods().insert(3, 60000, "");
        // The third log reaches the threshold, so this start must show the dialog.
        startApp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // Clearing the recorded dialog means a null below proves that this start showed no new
        // dialog after "no" was pressed.
        ShadowDialog.reset();
        Main later = startApp();
        assertNull(ShadowDialog.getLatestDialog());
        ((ViewGroup) later.getWindow().getDecorView()).removeView(tutorialOf(later));
        drawer(later, R.id.drawer_workouts);
        // Declining rate-us must not count as having seen the workouts tutorial, so it still
        // appears on the workouts section.
        assertTrue(showsTutorial(later));
    }
}
