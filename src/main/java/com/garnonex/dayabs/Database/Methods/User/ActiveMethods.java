/*
 * Manages the challenge runs kept in the active table. Starting a run first clears the active flag
 * on all rows, so insert leaves the new row as the only active one. insert builds a week-by-week
 * schedule of day offsets from the chosen challenge, stores a row whose total_weeks is that
 * schedule's size, and hands the new row id and the schedule to ScheduleMethods.
 * isChallengeFinished compares today with the run's last calendar day and, once that day has
 * passed, clears the flag, so later isActive and getObjectActive calls see no active run.
 */
package com.garnonex.dayabs.Database.Methods.User;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Database.Methods.Content.ChallengesMethods;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ChallengeObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActiveMethods {
    private Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private ChallengesMethods challengesMethods;
    private ScheduleMethods scheduleMethods;


    public ActiveMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase, ChallengesMethods challengesMethods, ScheduleMethods scheduleMethods) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
        this.challengesMethods = challengesMethods;
        this.scheduleMethods = scheduleMethods;
    }

    /**
     * Order matters: the old active run is cleared before the new row is inserted. The schedule is
     * built first so its size, which can be one more than the challenge's week count, becomes
     * total_weeks.
     */
    public void insert(int challenge_id) {
        deactivateChallenge();
        ArrayList<ArrayList<Integer>> arrayListsSchedule = getSchedule(challenge_id);
        ContentValues cv = new ContentValues();
        cv.put("challenge_id", challenge_id);
        cv.put("date_started", System.currentTimeMillis());
        cv.put("total_weeks", arrayListsSchedule.size());
        cv.put("current_week", 1);
        cv.put("current_day", 0);
        cv.put("is_active", 1);
        // The new row id, cast to int, links the schedule rows to this run.
        long activeId = sqLiteDatabase.insert("active", null, cv);
        scheduleMethods.insert((int) activeId, challenge_id, arrayListsSchedule);
    }

    /**
     * Clears the flag on every row that has it; this does nothing when no run is active.
     */
    public void deactivateChallenge() {
        ContentValues cv = new ContentValues();
        cv.put("is_active", 0);
        sqLiteDatabase.update("active", cv, DatabaseHelper.ACTIVE_IS_ACTIVE + " = " + 1, null);
    }

    public boolean isActive() {
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_ACTIVE + " where "
                + DatabaseHelper.ACTIVE_IS_ACTIVE + " = " + 1, null);
        boolean active;
        if (cursor.moveToFirst()) {
            active = true;
        } else {
            active = false;
        }
        cursor.close();
        return active;
    }

    /**
     * Reads the first active row; with none, it returns an ActiveObject with no fields set from
     * the database. Columns 4 and 5 are skipped, and the no-argument setCurrentWeek and
     * setCurrentDay are called instead.
     */
    public ActiveObject getObjectActive() {
        ActiveObject activeObject = new ActiveObject();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_ACTIVE + " where "
                + DatabaseHelper.ACTIVE_IS_ACTIVE + " = " + 1, null);
        if (cursor.moveToFirst()) {

            activeObject.setId(cursor.getInt(0));

            activeObject.setChallengeId(cursor.getInt(1));
            activeObject.setDateStarted(cursor.getLong(2));
            activeObject.setTotalWeeks(cursor.getInt(3));

            activeObject.setCurrentWeek();
            activeObject.setCurrentDay();
            activeObject.setIsActive(cursor.getInt(6));
        }
        cursor.close();
        return activeObject;
    }

    /**
     * Returns one list per week of day offsets within that week, spaced 7 / weeklyWorkouts days
     * apart and truncated to int. The first week keeps only the slots before next Monday. The
     * slots cut off are carried into an extra week added at the end.
     */
    private ArrayList<ArrayList<Integer>> getSchedule(int challenge_id) {
        ChallengeObject challengeObject = challengesMethods.getObject(challenge_id);
        Log.e("Workouts Left", challenge_id+"");
        int weeks = challengeObject.getTotalWeeks();
        int weeklyWorkouts = challengeObject.getWeeklyWorkouts();
        ArrayList<ArrayList<Integer>> arrayListChallenge = new ArrayList<>();
        Date todayDate = new Date(System.currentTimeMillis());
        Calendar calendarForDays = Calendar.getInstance();
        calendarForDays.setTime(todayDate);
        int daysLeft = 0;
        int workoutsLeft = 0;
        // daysLeft counts the days until the next Monday, from 1 to 7; on a Monday it is 7.
        do {
            calendarForDays.add(Calendar.DATE, 1);
            daysLeft++;
        } while (calendarForDays.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);

        // Example: 3 workouts a week over 2 weeks, started on a Friday, gives daysLeft 3 and a
        // spacing of 2.33. Week 0 takes offsets 0 and 2; then 4.67 is past 3, so workoutsLeft
        // becomes 1 and weeks grows to 3. Week 1 gets 0, 2 and 4. Week 2, now the last, uses a
        // spacing of 7 and gets only 0. Result: [[0, 2], [0, 2, 4], [0]].
        float days = (float) 7 / weeklyWorkouts;

        float dayOffset = 0;
        for (int x = 0; x < weeks; x++) {
            ArrayList<Integer> arrayListForWeek = new ArrayList<>();
            for (int y = 0; y < weeklyWorkouts; y++) {
                if (x == 0) {
                    if (daysLeft <= dayOffset) {
                        Log.e("Workouts Left", workoutsLeft+"");
                        workoutsLeft = weeklyWorkouts - arrayListForWeek.size();
                        // Raising weeks lengthens the outer loop by one pass, because its bound is
                        // read again on each pass.
                        weeks++;
                        break;
                    }
                } else if (x == weeks - 1 && workoutsLeft > 0) {
                    if (y == 0) {
                        Log.e("Workouts Left", workoutsLeft+"");
                        days = (float) 7 / workoutsLeft;
                    }
                    if (workoutsLeft == arrayListForWeek.size()) {
                        break;
                    }
                }
                arrayListForWeek.add((int) dayOffset);
                dayOffset += days;

            }
            dayOffset = 0;
            arrayListChallenge.add(arrayListForWeek);
        }
        Log.e("daysLeft", daysLeft + "");
        Log.e("ArrayList", arrayListChallenge.toString());
        return arrayListChallenge;
    }

    /**
     * Returns false when no run is active. When it returns true, it has also deactivated the run,
     * so calling it again gives false.
     */
    public boolean isChallengeFinished() {
        boolean isFinished = false;
        if (isActive()) {
            ActiveObject activeObject = getObjectActive();
            Calendar todayDate = Calendar.getInstance();
            todayDate.setTime(new Date(System.currentTimeMillis()));
            Calendar lastDay = Calendar.getInstance();
            lastDay.setTime(activeObject.getDateStarted());
            // The challenge counts as finished once today is a later calendar date than its last
            // day: start + first week length + (total weeks - 1) * 7 - 1 days.
            lastDay.add(Calendar.DATE, activeObject.getFirstWeekLength() + (activeObject.getTotalWeeks() - 1) * 7 - 1);

            if (compareDates(todayDate, lastDay)) {
                deactivateChallenge();
                isFinished = true;
            }
        }
        return isFinished;
    }

    /**
     * True only when cal1's calendar date is strictly after cal2's, comparing year, then month,
     * then day, and ignoring time of day. The same date gives false; the next day gives true.
     */
    private boolean compareDates(Calendar cal1, Calendar cal2) {
        int c1 = cal1.get(Calendar.YEAR);
        int c1m = cal1.get(Calendar.MONTH);
        int c1d = cal1.get(Calendar.DAY_OF_MONTH);

        int c2 = cal2.get(Calendar.YEAR);
        int c2m = cal2.get(Calendar.MONTH);
        int c2d = cal2.get(Calendar.DAY_OF_MONTH);
        if (c1 < c2) {
            return false;
        } else if (c1 <= c2) {
            if (c1m <= c2m) {
                if (c1m < c2m) {
                    return false;
                } else {
                    return c1d > c2d;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

}
