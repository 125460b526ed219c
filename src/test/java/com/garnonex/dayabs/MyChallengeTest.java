/*
 * Drives Main's My challenge screen after ChallengesTest.start has begun a run, and checks the
 * week toolbar, the list of today's card, the week header and the day rows, and what those rows
 * start. Expected values are read back through main.getDb(), so the checks follow whatever
 * schedule was stored rather than fixed ids. A change made on one screen reaches Main in one of
 * two ways: the first test starts Main again with startApp(), and the last test delivers
 * EditWeek's result to the open Main and idles before reading the list again.
 */
package com.garnonex.dayabs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.UI.EditWeek.EditWeek;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.ViewSchedule.ViewSchedule;
import com.garnonex.dayabs.UI.ViewWorkout.ViewWorkout;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyChallengeTest extends AppTestCase {

    @Test
    public void showsTheWeekTodaysWorkoutAndOneRowPerDay() {
        Main main = ChallengesTest.start(startApp(), 1);
        ActiveObject active = main.getDb().getActiveMethods().getObjectActive();
        View toolbar = main.findViewById(R.id.frameLayout_appBarContainer_main);
        assertEquals("Week 1", text(toolbar, R.id.textView_week_mainMyChallangeToolbar));
        // The toolbar's linear layout holds one child per week, so its child count must equal the
        // active run's total weeks.
        assertEquals(active.getTotalWeeks(), ((ViewGroup) toolbar.findViewById(R.id.linearLayout_mainMyChallangeToolbar)).getChildCount());

        RecyclerView list = list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainMyChallenge);
        // Today's card, the week header, then the days up to next Monday.
        int daysToMonday = 8 - LocalDate.now().getDayOfWeek().getValue();
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so 8 minus it counts
        // today through Sunday. On a Friday (5) that gives 3 day rows, and with the card and
        // header the list has 5 items.
        assertEquals(daysToMonday + 2, list.getAdapter().getItemCount());
        assertEquals("Core starter", text(row(list, 0), R.id.textView_name_mainMyChallengeWorkoutRow));
        assertEquals("10", text(row(list, 0), R.id.textView_duration_mainMyChallengeWorkoutRow));
        assertEquals("Intermediate", text(row(list, 0), R.id.textView_level_mainMyChallengeWorkoutRow));
        // Row 2 is the first day row after the card and the header, and it shows the same workout
        // as today's card.
        assertEquals("Core starter", text(row(list, 2), R.id.textView_name_mainMyChallengeScheduleRow));

        // Element 0 of week index 0 is the schedule entry that both today's card and the first day
        // row must pass on as scheduleId.
        ScheduleObject today = main.getDb().getScheduleMethods().getScheduleWeek(active.getId(), 0).get(0);
        row(list, 0).findViewById(R.id.button_mainMyChallengeWorkoutRow).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewWorkout.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is absent, so a missing extra fails this
        // check instead of matching by chance.
        assertEquals(1, intent.getIntExtra("workoutId", 0));
        assertEquals(today.getId(), intent.getIntExtra("scheduleId", 0));

        row(list, 2).findViewById(R.id.relativeLayout_mainMyChallengeScheduleRow).performClick();
        // Only the scheduleId is compared for the day row; the started component is not checked
        // here.
        assertEquals(today.getId(), shadowOf(main).getNextStartedActivity().getIntExtra("scheduleId", 0));

        // Once today's workout is logged, the card says it is done.
        main.getDb().getScheduleMethods().updateLog(today.getId(), 5);
        // A fresh Main is built so the list is made again from the database after updateLog stored
        // a log id for today's entry.
        Main reopened = startApp();
        RecyclerView after = list(reopened.findViewById(R.id.main_activity), R.id.recyclerView_mainMyChallenge);
        // Once today's entry is logged, row 0 is read through the rest row's description view, so
        // the card changes to another row layout.
        assertEquals(reopened.getString(R.string.main_myChallenge_workoutDoneDes), text(row(after, 0), R.id.textView_des_mainMyChallengeRestRow));
        assertEquals(View.VISIBLE, row(after, 2).findViewById(R.id.imageView_done_mainMyChallengeScheduleRow).getVisibility());
    }

    @Test
    public void viewScheduleListsEveryWeekWithItsDatesAndWorkouts() {
        Main main = ChallengesTest.start(startApp(), 1);
        ActiveObject active = main.getDb().getActiveMethods().getObjectActive();
        // The toolbar's view schedule text starts ViewSchedule, and next(main, ViewSchedule.class)
        // returns that activity.
        main.findViewById(R.id.textView_viewSchedule_mainMyChallangeToolbar).performClick();
        ViewSchedule schedule = next(main, ViewSchedule.class);

        RecyclerView list = list(schedule.getWindow().getDecorView(), R.id.recyclerView_viewSchedule);
        assertEquals(active.getTotalWeeks(), list.getAdapter().getItemCount());
        int firstWeek = main.getDb().getScheduleMethods().getScheduleWeek(active.getId(), 0).size();
        assertEquals("Week 1", text(row(list, 0), R.id.textView_week_viewScheduleRow));
        // Week 1 shows its done count against the number of entries stored for week index 0, and
        // nothing is logged yet, so the count is 0.
        assertEquals("0 of " + firstWeek + " workouts done", text(row(list, 0), R.id.textView_workouts_viewScheduleRow));
        // The second week's row gives only a workout count, with no "of" part.
        assertEquals("3 workouts", text(row(list, 1), R.id.textView_workouts_viewScheduleRow));
        // The second week starts on the next Monday.
        LocalDate nextMonday = monday().plusDays(7);
        // java.sql.Date.valueOf turns the LocalDate into a Date that Android's DateFormat can
        // format, and "MMM d" gives the short month and the day that begin the row's date range.
        String start = android.text.format.DateFormat.format("MMM d", java.sql.Date.valueOf(nextMonday)).toString();
        assertTrue(text(row(list, 1), R.id.textView_date_viewScheduleRow).startsWith(start + "- "));
    }

    @Test
    public void editWeekSavesTheDraggedOrderAndMyChallengeReloads() {
        Main main = ChallengesTest.start(startApp(), 1);
        // A run started a week ago is in a full seven-day week.
        startedOn(main, LocalDate.now().minusDays(7));
        // Main is started again so that it reads the start date moved by startedOn.
        main = startApp();
        ActiveObject active = main.getDb().getActiveMethods().getObjectActive();
        // getCurrentWeek is zero-based, so a run started seven days ago is at week index 1.
        assertEquals(1, active.getCurrentWeek());
        // The entries are kept from before the edit so their ids can be compared after the drag is
        // saved.
        ArrayList<ScheduleObject> week = main.getDb().getScheduleMethods().getScheduleWeek(active.getId(), 1);

        RecyclerView myChallenge = list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainMyChallenge);
        // Row 1 is the week header, and clicking its text starts EditWeek for the current week.
        row(myChallenge, 1).findViewById(R.id.textView_mainMyChallengeWeekRow).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // open builds EditWeek from the captured intent, so it gets the same extras that Main put
        // in it.
        EditWeek editWeek = open(intent, EditWeek.class);
        RecyclerView list = list(editWeek.getWindow().getDecorView(), R.id.recyclerView_editWeek);
        assertEquals(7, list.getAdapter().getItemCount());

        // Day 0 holds the week's first workout and day 1 is a rest day: drag the workout onto day 1.
        drag(list, 0, 1);
        // The done menu item writes the new days and sets RESULT_OK.
        shadowOf(editWeek).clickMenuItem(R.id.menu_done_editWeek);
        assertEquals(Activity.RESULT_OK, shadowOf(editWeek).getResultCode());
        ArrayList<ScheduleObject> saved = main.getDb().getScheduleMethods().getScheduleWeek(active.getId(), 1);
        // The dragged entry keeps its id and only its day changes, from 0 to 1. The next entry is
        // at day 2, so the saved list stays in day order.
        assertEquals(week.get(0).getId(), saved.get(0).getId());
        assertEquals(1, saved.get(0).getDay());
        assertEquals(2, saved.get(1).getDay());

        // Handing EditWeek's result to Main is what makes My challenge reload, and idle() lets
        // that queued work run before the list is read.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        myChallenge = list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainMyChallenge);
        // Row 2 holds day 0 and row 3 holds day 1, so the workout now sits on row 3 and row 2
        // shows the rest day.
        assertEquals(week.get(0).getWorkout().getName(), text(row(myChallenge, 3), R.id.textView_name_mainMyChallengeScheduleRow));
        assertEquals(main.getString(R.string.main_myChallenge_restDay), text(row(myChallenge, 2), R.id.textView_name_mainMyChallengeScheduleRow));
    }
}
