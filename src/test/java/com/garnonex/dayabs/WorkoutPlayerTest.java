/*
 * Runs the Workout player activity under Robolectric. Its floating next button is pressed, timed
 * rests are left to count down by idling the looper, and the test checks what each entry shows and
 * what is logged at the end. player builds the activity and waits 2500 ms for the first entry,
 * next presses the button and waits the same time, and playToTheEnd keeps pressing until the
 * player starts another activity. Custom workouts are inserted straight into the database so the
 * entry order and round count are known. The last test moves a challenge run to its final week to
 * see the run end.
 */
package com.garnonex.dayabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.LogObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Workout.Workout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkoutPlayerTest extends AppTestCase {

    private static Workout player(Intent intent) {
        Workout workout = Robolectric.buildActivity(Workout.class, intent).setup().get();
        // The 2500 ms wait lets the first entry's views be filled before the test reads them.
        idleFor(2500);
        return workout;
    }

    private static void next(Workout workout) {
        workout.findViewById(R.id.fab_workout).performClick();
        idleFor(2500);
    }

    /**
     * Presses next whenever the button is there, until the player hands back to Main.
     */
    private static Intent playToTheEnd(Workout workout) {
        // The loop is capped at 1000 passes of 1000 ms, so a player that never hands off ends the
        // loop instead of hanging. peekNextStartedActivity does not consume the intent, so
        // getNextStartedActivity below still returns it, or null if the cap was reached.
        for (int i = 0; i < 1000 && shadowOf(workout).peekNextStartedActivity() == null; i++) {
            View fab = workout.findViewById(R.id.fab_workout);
            // The button is pressed only while it is visible and clickable, and otherwise the idle
            // alone moves the player on.
            if (fab.isClickable() && fab.getVisibility() == View.VISIBLE) {
                fab.performClick();
            }
            idleFor(1000);
        }
        return shadowOf(workout).getNextStartedActivity();
    }

    @Test
    public void aCustomWorkoutPlaysRoundByRoundWithRestsAndIsLoggedUnderItsName() {
        DatabaseController db = startApp().getDb();
        // Each insert pairs an exercise id with a value. In the views, id 0 shows as Rest with its
        // value in seconds, while 4 and 3 show as Crunches and Cross crunches with that many reps,
        // so each round is rest, crunches, cross crunches, rest.
        int id = (int) db.getWorkoutsMethods().insert("Mine", 2);
        db.getWorkoutExercisesMethod().insert(id, 0, 10);
        db.getWorkoutExercisesMethod().insert(id, 4, 5);
        db.getWorkoutExercisesMethod().insert(id, 3, 5);
        db.getWorkoutExercisesMethod().insert(id, 0, 10);
        Workout workout = player(new Intent().putExtra("workoutId", id));

        // The leading rest of the first round is skipped.
        assertEquals("Crunches", text(workout.getWindow().getDecorView(), R.id.textView_name_workout));
        assertEquals("5", text(workout.getWindow().getDecorView(), R.id.textView_reps_workout));
        // With the leading rest skipped, round 1 holds three entries: crunches, cross crunches and
        // the trailing rest.
        assertEquals("Exercise 1 of 3", text(workout.getWindow().getDecorView(), R.id.textView_currentExercise_workout));
        assertEquals("Round 1 of 2", text(workout.getWindow().getDecorView(), R.id.textView_currentRound_workout));
        assertEquals(View.GONE, workout.findViewById(R.id.textView_eachSide_workout).getVisibility());
        next(workout);
        assertEquals("Cross crunches", text(workout.getWindow().getDecorView(), R.id.textView_name_workout));
        assertEquals(View.VISIBLE, workout.findViewById(R.id.textView_eachSide_workout).getVisibility());

        // A rest counts down by itself and the next round begins with its rest.
        next(workout);
        assertEquals("Rest", text(workout.getWindow().getDecorView(), R.id.textView_name_workout));
        // After the 2500 ms wait in next(), the 10 s rest has about 7.5 s left, so the reps field
        // shows a single-digit countdown such as " 0:07".
        assertTrue(text(workout.getWindow().getDecorView(), R.id.textView_reps_workout).matches(" 0:0[0-9]"));
        // Idling 12000 ms outlasts the 10 s rest, so the player moves on by itself to round 2,
        // whose first entry is its leading rest.
        idleFor(12000);
        assertEquals("Round 2 of 2", text(workout.getWindow().getDecorView(), R.id.textView_currentRound_workout));
        assertEquals("Rest", text(workout.getWindow().getDecorView(), R.id.textView_name_workout));
        // Another 12000 ms passes round 2's leading rest and reaches Crunches, whose image is
        // loaded by then.
        idleFor(12000);
        assertEquals("Crunches", text(workout.getWindow().getDecorView(), R.id.textView_name_workout));
        assertNotNull(((ImageView) workout.findViewById(R.id.imageView_workout)).getDrawable());
        assertTrue(text(workout.getWindow().getDecorView(), R.id.textView_time_workout).startsWith("00:"));

        // The last round ends on the exercise: its trailing rest is left out.
        next(workout);
        // After cross crunches the trailing rest of the last round is dropped, so the remaining
        // presses finish the workout.
        Intent main = playToTheEnd(workout);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ArrayList<LogObject> logs = db.getLogsMethods().getWorkoutLogs();
        assertEquals(1, logs.size());
        // A custom workout's log carries its name, while a challenge workout's log has an empty
        // custom name, as the last test checks.
        assertEquals("Mine", logs.get(0).getCustomName());
        assertEquals(id, logs.get(0).getWorkoutId());
    }

    @Test
    public void backAsksBeforeLeavingTheWorkout() {
        startApp();
        Workout workout = player(new Intent().putExtra("workoutId", 8));
        // The clear icon and back both raise the same confirm dialog. Its negative button only
        // dismisses it, and its positive button finishes the player.
        workout.findViewById(R.id.imageView_clear_workout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(workout.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(workout.isFinishing());
        workout.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(workout.isFinishing());
    }

    @Test
    public void leavingJustAfterAnEntryChangeOrTheEndLeavesNothingRunning() {
        DatabaseController db = startApp().getDb();
        // One round of two entries with no rests, so the second press ends the workout.
        int id = (int) db.getWorkoutsMethods().insert("Mine", 1);
        db.getWorkoutExercisesMethod().insert(id, 4, 5);
        db.getWorkoutExercisesMethod().insert(id, 3, 5);
        Intent intent = new Intent().putExtra("workoutId", id);
        // Left before the next entry's image is loaded.
        ActivityController<Workout> player = Robolectric.buildActivity(Workout.class, intent).setup();
        idleFor(2500);
        // This press begins the change to the next entry, and the activity is destroyed at once,
        // so the following idle runs any still-queued work against a destroyed activity.
        player.get().findViewById(R.id.fab_workout).performClick();
        player.pause().stop().destroy();
        idleFor(1000);
        // Left before the finished workout is logged and hands back to Main.
        player = Robolectric.buildActivity(Workout.class, intent).setup();
        idleFor(2500);
        next(player.get());
        player.get().findViewById(R.id.fab_workout).performClick();
        // This press finishes the workout, and destroying right after means the hand-back to Main
        // must not happen; the empty next-activity check after 4000 ms shows that.
        player.pause().stop().destroy();
        idleFor(4000);
        assertNull(shadowOf(player.get()).getNextStartedActivity());
    }

    @Test
    public void finishingTheLastWorkoutOfTheLastWeekEndsTheChallenge() {
        Main main = ChallengesTest.start(startApp(), 1);
        DatabaseController db = main.getDb();
        int weeks = db.getActiveMethods().getObjectActive().getTotalWeeks();
        // Started on the Monday that makes this week the run's last.
        startedOn(main, monday().minusWeeks(weeks - 1));
        ActiveObject active = db.getActiveMethods().getObjectActive();
        assertEquals(weeks - 1, active.getCurrentWeek());
        ArrayList<ScheduleObject> lastWeek = db.getScheduleMethods().getScheduleWeek(active.getId(), weeks - 1);
        // Entries 1 to the end get made-up log ids such as 101 and 102, so entry 0 is the one left
        // unlogged and playing it completes the run.
        for (int i = 1; i < lastWeek.size(); i++) {
            db.getScheduleMethods().updateLog(lastWeek.get(i).getId(), 100 + i);
        }

        ScheduleObject last = lastWeek.get(0);
        // Passing scheduleId ties the new log to that last entry.
        Workout workout = player(new Intent().putExtra("workoutId", last.getWorkout().getId()).putExtra("scheduleId", last.getId()));
        Intent intent = playToTheEnd(workout);
        // The intent to Main carries isFinished, and the active run has been cleared.
        assertTrue(intent.getBooleanExtra("isFinished", false));
        assertFalse(db.getActiveMethods().isActive());
        LogObject log = db.getLogsMethods().getWorkoutLogs().get(0);
        // The workout comes from a schedule entry and not from a custom workout, so its log has an
        // empty custom name.
        assertEquals("", log.getCustomName());
        // The played schedule entry now points at a stored log.
        assertTrue(db.getScheduleMethods().getScheduleWeek(active.getId(), weeks - 1).get(0).getLogId() > 0);

        Main finished = open(intent, Main.class);
        // Main built from the finished intent shows the finished message instead of the plain
        // empty one.
        assertTrue(texts(finished.findViewById(R.id.main_activity)).contains(finished.getString(R.string.main_empty_myChallenge_finished)));
    }
}
