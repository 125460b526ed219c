/*
 * Checks the logs section. Its two tabs show their empty texts when there is nothing logged. After
 * challenge 1 starts and three workout logs are added, the workouts tab lists them newest first,
 * with a month name on a row that opens a month. The challenges tab shows the run with its
 * completed count, and a done mark once the run is deactivated. tab() moves the logs pager to a
 * position and returns that page's view by its switcher tag. The oldest log's date is rewritten in
 * SQL to 40 days back so it falls in an earlier month.
 */
package com.garnonex.dayabs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.UI.Main.Main;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogsTest extends AppTestCase {

    private static View tab(Main main, int position) {
        Fragment logs = main.getSupportFragmentManager().findFragmentById(R.id.main_activity);
        ((ViewPager) logs.getView().findViewById(R.id.viewPager_mainLogs)).setCurrentItem(position);
        idleFor(1000);
        return logs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_mainLogs + ":" + position).getView();
    }

    @Test
    public void eachTabShowsItsEmptyPageWhileThereIsNothing() {
        Main main = startApp();
        drawer(main, R.id.drawer_logs);
        TabLayout tabs = main.findViewById(R.id.tabLayout_mainLogsToolbar);
        assertEquals("Workouts", tabs.getTabAt(0).getText().toString());
        assertEquals("Challenges", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList(main.getString(R.string.main_empty_logs)), texts(tab(main, 0)));
        assertEquals(Arrays.asList(main.getString(R.string.main_empty_challenges)), texts(tab(main, 1)));
    }

    @Test
    public void workoutLogsComeNewestFirstUnderMonthHeadersAndChallengeRunsWithTheirCounts() {
        Main main = ChallengesTest.start(startApp(), 1);
        // The second argument is a duration in milliseconds: 61000 shows as "01:01", 125000 as
        // "02:05" and 30000 as "00:30". The returned id is kept so the date can be rewritten.
        long older = main.getDb().getLogsMethods().insert(1, 61000, "");
        main.getDb().getLogsMethods().insert(2, 125000, "");
        // A non-empty third argument shows as the row title ("Mine") where the other rows show a
        // workout name.
        main.getDb().getLogsMethods().insert(5, 30000, "Mine");
        // The first log is from 40 days ago.
        long then = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;
        SQLiteDatabase db = new DatabaseHelper(main).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("date", then);
        db.update("logs", cv, "_id = ?", new String[]{String.valueOf(older)});
        db.close();
        int scheduleId = main.getDb().getScheduleMethods().getSchedule(main.getDb().getActiveMethods().getObjectActive().getId()).get(0).getId();
        // Linking the run's first schedule row to the older log is what makes the run read "1 of 9
        // workouts done".
        main.getDb().getScheduleMethods().updateLog(scheduleId, (int) older);

        drawer(main, R.id.drawer_logs);
        RecyclerView workouts = list(tab(main, 0), R.id.recyclerView_mainWorkoutsExercisesLogs);
        assertEquals(3, workouts.getAdapter().getItemCount());
        String today = DateFormat.format("d MMM", new Date()).toString();
        String month = DateFormat.format("MMMM", new Date()).toString();
        // Row 0 carries this month's name, row 1 has none because it is in the same month, and row
        // 2 carries its own month's name. Forty days back is always an earlier month, because no
        // month is longer than 31 days.
        assertEquals(Arrays.asList(month, "Mine", today, "00:30"), texts(row(workouts, 0)));
        assertEquals(Arrays.asList("Lower burn", today, "02:05"), texts(row(workouts, 1)));
        assertEquals(Arrays.asList(DateFormat.format("MMMM", new Date(then)).toString(), "Core starter",
                DateFormat.format("d MMM", new Date(then)).toString(), "01:01"), texts(row(workouts, 2)));

        RecyclerView challenges = list(tab(main, 1), R.id.recyclerView_mainWorkoutsExercisesLogs);
        assertEquals(1, challenges.getAdapter().getItemCount());
        View run = row(challenges, 0);
        assertEquals("First steps", text(run, R.id.textView_name_mainLogsChallengesRow));
        assertEquals("1 of 9 workouts done", text(run, R.id.textView_workouts_mainLogsChallengesRow));
        // Only the start part of the date range, "MMM d- " of today, is checked.
        assertTrue(text(run, R.id.textView_date_mainLogsChallengesRow).startsWith(DateFormat.format("MMM d- ", new Date()).toString()));
        assertEquals(View.GONE, run.findViewById(R.id.frameLayout_done_mainLogsChallengesRow).getVisibility());

        main.getDb().getActiveMethods().deactivateChallenge();
        // Switching to settings and back rebuilds the logs section, so the row is read again after
        // the deactivation.
        drawer(main, R.id.drawer_settings);
        drawer(main, R.id.drawer_logs);
        run = row(list(tab(main, 1), R.id.recyclerView_mainWorkoutsExercisesLogs), 0);
        assertEquals(View.VISIBLE, run.findViewById(R.id.frameLayout_done_mainLogsChallengesRow).getVisibility());
    }
}
