/*
 * Checks how an active challenge run lays out its schedule and reports its progress by reading
 * through DatabaseController and by writing the "active" table directly to move a run's start and
 * change its length. days() rebuilds the scheduled day indices of each week of the current active
 * run. setRun() calls startedOn and then rewrites total_weeks on the row flagged is_active = 1, so
 * later reads of getObjectActive and isChallengeFinished see the shifted run. Each test inserts a
 * run with getActiveMethods().insert before calling setRun, because setRun only updates a row that
 * is already active.
 */
package com.garnonex.dayabs;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.UI.Main.Main;

import org.junit.Test;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of a challenge run: its schedule, its current week and day, and its end.
 */
public class ChallengeRunTest extends AppTestCase {

    /**
     * Builds one list per week, from 0 to getTotalWeeks() - 1, holding the getDay() values that
     * getScheduleWeek returns for the active run, in that call's order. A week with no rows adds
     * an empty list, so the outer list's size always equals getTotalWeeks().
     */
    private static List<List<Integer>> days(DatabaseController db) {
        ActiveObject active = db.getActiveMethods().getObjectActive();
        List<List<Integer>> weeks = new ArrayList<>();
        for (int week = 0; week < active.getTotalWeeks(); week++) {
            List<Integer> days = new ArrayList<>();
            for (ScheduleObject schedule : db.getScheduleMethods().getScheduleWeek(active.getId(), week)) {
                days.add(schedule.getDay());
            }
            weeks.add(days);
        }
        return weeks;
    }

    /**
     * Calls startedOn first and then overwrites total_weeks in SQL on every row whose is_active is
     * "1". If no row is active, the update changes nothing and the run keeps its old length.
     */
    private static void setRun(Context context, LocalDate start, int totalWeeks) {
        startedOn(context, start);
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("total_weeks", totalWeeks);
        db.update("active", cv, "is_active = ?", new String[]{"1"});
        db.close();
    }

    /**
     * Both tables are indexed by today's weekday, with 0 for Monday, because the run starts today.
     * Week 0 keeps only the days that fit before the next Monday, and any days it loses go into an
     * extra week at the end. For example, challenge 1 started on a Thursday (index 3) gives week 0
     * as [0, 2], two full weeks of [0, 2, 4] and an extra week of [0].
     */
    @Test
    public void theFirstWeekIsCutAtMondayAndWhatDoesNotFitMakesAnExtraWeek() {
        DatabaseController db = startApp().getDb();
        // Days of week 0 and of the extra week, by the weekday the run starts on (Monday first).
        List<List<List<Integer>>> threeAWeek = Arrays.asList(
                Arrays.asList(Arrays.asList(0, 2, 4), null), Arrays.asList(Arrays.asList(0, 2, 4), null),
                Arrays.asList(Arrays.asList(0, 2, 4), null), Arrays.asList(Arrays.asList(0, 2), Arrays.asList(0)),
                Arrays.asList(Arrays.asList(0, 2), Arrays.asList(0)), Arrays.asList(Arrays.asList(0), Arrays.asList(0, 3)),
                Arrays.asList(Arrays.asList(0), Arrays.asList(0, 3)));
        List<List<List<Integer>>> fourAWeek = Arrays.asList(
                Arrays.asList(Arrays.asList(0, 1, 3, 5), null), Arrays.asList(Arrays.asList(0, 1, 3, 5), null),
                Arrays.asList(Arrays.asList(0, 1, 3), Arrays.asList(0)), Arrays.asList(Arrays.asList(0, 1, 3), Arrays.asList(0)),
                Arrays.asList(Arrays.asList(0, 1), Arrays.asList(0, 3)), Arrays.asList(Arrays.asList(0, 1), Arrays.asList(0, 3)),
                Arrays.asList(Arrays.asList(0), Arrays.asList(0, 2, 4)));
        // getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives an index from
        // 0 to 6 into the tables.
        int weekday = LocalDate.now().getDayOfWeek().getValue() - 1;

        db.getActiveMethods().insert(1);
        List<List<Integer>> weeks = days(db);
        // Challenge 1 has a cut week 0 followed by two full weeks of days 0, 2 and 4. The extra
        // week is appended only where the table gives one.
        List<List<Integer>> expected = new ArrayList<>(Arrays.asList(threeAWeek.get(weekday).get(0), Arrays.asList(0, 2, 4), Arrays.asList(0, 2, 4)));
        if (threeAWeek.get(weekday).get(1) != null) {
            expected.add(threeAWeek.get(weekday).get(1));
        }
        assertEquals(expected, weeks);
        List<Integer> workouts = new ArrayList<>();
        for (ScheduleObject schedule : db.getScheduleMethods().getSchedule(db.getActiveMethods().getObjectActive().getId())) {
            workouts.add(schedule.getWorkout().getId());
        }
        // The workout ids over the whole schedule are the same nine for every start weekday,
        // because the days lost from week 0 reappear in the extra week. For a Saturday start that
        // is 1 + 3 + 3 + 2 = 9 rows.
        assertEquals(Arrays.asList(1, 2, 3, 3, 2, 1, 1, 3, 2), workouts);

        // Inserting challenge 5 while challenge 1 is active must still leave exactly one active
        // run among the challenge logs.
        db.getActiveMethods().insert(5);
        assertEquals(1, db.getLogsMethods().getChallengesLogs().stream().filter(ActiveObject::getIsActive).count());
        weeks = days(db);
        assertEquals(fourAWeek.get(weekday).get(0), weeks.get(0));
        for (int week = 1; week < 5; week++) {
            assertEquals(Arrays.asList(0, 1, 3, 5), weeks.get(week));
        }
        // Challenge 5 has five weeks of days 0, 1, 3 and 5, plus a sixth week only when week 0 was
        // cut. A Monday start (index 0) keeps all four days and gives 5 weeks. A Sunday start
        // (index 6) keeps only [0] and adds [0, 2, 4].
        assertEquals(fourAWeek.get(weekday).get(1) == null ? 5 : 6, weeks.size());
        if (fourAWeek.get(weekday).get(1) != null) {
            assertEquals(fourAWeek.get(weekday).get(1), weeks.get(5));
        }
    }

    @Test
    public void theCurrentWeekAndDayCountCalendarDaysFromTheStart() {
        Main main = startApp();
        DatabaseController db = main.getDb();
        db.getActiveMethods().insert(1);
        LocalDate today = LocalDate.now();
        List<LocalDate> starts = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            starts.add(monday().minusWeeks(2).plusDays(i));
        }
        starts.add(today);
        starts.add(today.withDayOfMonth(1).minusDays(2));
        starts.add(today.withDayOfYear(1).minusDays(1));
        // The starts cover every weekday two weeks back, today itself, two days before the 1st of
        // this month, and the last day of the previous year, so the count crosses month and year
        // boundaries.
        for (LocalDate start : starts) {
            setRun(main, start, 4);
            // Week 0 runs up to the next Monday; later weeks have seven days.
            int firstWeek = 8 - start.getDayOfWeek().getValue();
            int days = (int) ChronoUnit.DAYS.between(start, today);
            ActiveObject active = db.getActiveMethods().getObjectActive();
            // For example, a Wednesday start (getValue 3) gives firstWeek = 5. After 12 days, 12
            // >= 5, so the current week is 1 + (12 - 5) / 7 = 2 and the current day is 7 % 7 = 0.
            assertEquals(start.toString(), days < firstWeek ? 0 : 1 + (days - firstWeek) / 7, active.getCurrentWeek());
            assertEquals(start.toString(), days < firstWeek ? days : (days - firstWeek) % 7, active.getCurrentDay());
            assertEquals(start.toString(), firstWeek, active.getFirstWeekLength());
            // The first entry of the challenge logs must report the same first-week length as the
            // active object.
            assertEquals(start.toString(), firstWeek, db.getLogsMethods().getChallengesLogs().get(0).getFirstWeekLength());
        }
    }

    /**
     * Runs of 3 to 6 weeks are each started on three weekday offsets. A run placed so that its
     * last day is this Sunday must still be unfinished and active. One placed a week earlier must
     * report finished, and after that isActive reports false.
     */
    @Test
    public void aRunOfEachLengthEndsOnlyAfterItsLastDay() {
        Main main = startApp();
        DatabaseController db = main.getDb();
        for (int weeks = 3; weeks <= 6; weeks++) {
            // The steps 0, 3 and 6 offset the start from the date monday() returns by none, three
            // and six days.
            for (int weekday = 0; weekday < 7; weekday += 3) {
                // A new run is inserted on each pass because the previous pass ends with no active
                // run.
                db.getActiveMethods().insert(1);
                // Its last day is this Sunday.
                setRun(main, monday().minusWeeks(weeks - 1).plusDays(weekday), weeks);
                assertFalse(weeks + " weeks", db.getActiveMethods().isChallengeFinished());
                assertTrue(db.getActiveMethods().isActive());
                // Its last day was last Sunday.
                setRun(main, monday().minusWeeks(weeks).plusDays(weekday), weeks);
                assertTrue(weeks + " weeks", db.getActiveMethods().isChallengeFinished());
                assertFalse(db.getActiveMethods().isActive());
            }
        }
        // Main ends a run whose last day has passed and shows the finished page.
        db.getActiveMethods().insert(1);
        // Three weeks back with a length of 3 matches the loop's second case, so the last day has
        // passed. A fresh startApp must then leave no active run and show the finished text.
        setRun(main, monday().minusWeeks(3), 3);
        Main finished = startApp();
        assertFalse(db.getActiveMethods().isActive());
        assertTrue(texts(finished.findViewById(R.id.main_activity)).contains(finished.getString(R.string.main_empty_myChallenge_finished)));
    }
}
