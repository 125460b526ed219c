/*
 * Reads and writes rows of the "schedule" table through a SQLiteDatabase handle that is passed in,
 * so this class opens no connection of its own. insert spreads a challenge's ordered workout ids
 * over the chosen days of each week, one row per day. updateLog and updateWeek change single rows
 * matched by _id. The two read methods turn rows into ScheduleObject instances and resolve each
 * workout id through WorkoutsMethods. isChallengeFinished is built on getScheduleWeek.
 */
package com.garnonex.dayabs.Database.Methods.User;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Database.Methods.Content.ChallengesWorkoutsMethods;
import com.garnonex.dayabs.Database.Methods.Content.WorkoutsMethods;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;

import java.util.ArrayList;

public class ScheduleMethods {

    private Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private WorkoutsMethods workoutsMethods;
    private ChallengesWorkoutsMethods challengesWorkoutsMethods;

    public ScheduleMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase, WorkoutsMethods workoutsMethods, ChallengesWorkoutsMethods challengesWorkoutsMethods) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
        this.workoutsMethods = workoutsMethods;
        this.challengesWorkoutsMethods = challengesWorkoutsMethods;
    }

    /**
     * Weeks are walked in order and days in order within each week, with one running counter over
     * workoutIds, so the n-th day slot overall gets the n-th challenge workout. Example: weeks
     * [[1,3],[2]] with workouts [10,11,12] gives rows (week 0, day 1, 10), (week 0, day 3, 11),
     * (week 1, day 2, 12). The stored week is the list index starting at 0, while the day is the
     * value from the inner list. There must be at least as many workouts as day slots, or get
     * throws IndexOutOfBoundsException.
     */
    public void insert(int activeId, int challengeId, ArrayList<ArrayList<Integer>> weeks) {
        //get all challenges workouts and add them
        ArrayList<Integer> workoutIds = challengesWorkoutsMethods.getChallengeWorkouts(challengeId);
        // Shared across all weeks and never reset per week, which is what keeps the workout
        // sequence continuous.
        int workout = 0;
        for (int week = 0; week < weeks.size(); week++) {
            for (int dayIndex = 0; dayIndex < weeks.get(week).size(); dayIndex++) {
                insertRow(activeId, week, weeks.get(week).get(dayIndex), workoutIds.get(workout));
                workout++;
            }
        }
    }

    private void insertRow(int activeId, int week, int day, int challengeWorkout) {
        ContentValues cv = new ContentValues();
        cv.put("active_id", activeId);
        cv.put("week", week);
        cv.put("day", day);
        cv.put("challenge_workout", challengeWorkout);
        sqLiteDatabase.insert("schedule", null, cv);
    }

    /**
     * Links one schedule row to a log entry; isChallengeFinished treats a log_id of 0 as a day not
     * yet done.
     */
    public void updateLog(int scheduleId, int logId) {
        ContentValues cv = new ContentValues();
        cv.put("log_id", logId);
        sqLiteDatabase.update("schedule", cv, "_id = " + scheduleId, null);
    }

    /**
     * Only the day column changes; week, workout and log stay as they are. Null entries are
     * skipped, so callers may pass lists with empty slots.
     */
    public void updateWeek(ArrayList<ScheduleObject> schedules) {
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i) != null) {
                ContentValues cv = new ContentValues();
                cv.put("day", schedules.get(i).getDay());
                sqLiteDatabase.update("schedule", cv, "_id = " + schedules.get(i).getId(), null);
            }
        }
    }

    /**
     * Same mapping as getSchedule, limited to one week; no matching rows gives an empty list.
     */
    public ArrayList<ScheduleObject> getScheduleWeek(int id, int week) {
        ArrayList<ScheduleObject> schedules = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from schedule where active_id = " + id + " and week = " + week, null);
        if (cursor.moveToFirst()) {
            do {
                ScheduleObject scheduleObject = new ScheduleObject();
                // Columns are read by position (_id, active_id, week, day, challenge_workout,
                // log_id), so this depends on the table's column order.
                scheduleObject.setId(cursor.getInt(0));
                scheduleObject.setActiveId(cursor.getInt(1));
                scheduleObject.setWeek(cursor.getInt(2));
                scheduleObject.setDay(cursor.getInt(3));
                scheduleObject.setWorkout(workoutsMethods.getObject(cursor.getInt(4)));
                // A NULL log_id reads as 0 through getInt, the same value isChallengeFinished
                // checks for.
                scheduleObject.setLogId(cursor.getInt(5));
                schedules.add(scheduleObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return schedules;
    }

    public ArrayList<ScheduleObject> getSchedule(int id) {
        ArrayList<ScheduleObject> schedules = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from schedule where active_id = " + id, null);
        if (cursor.moveToFirst()) {
            do {
                ScheduleObject scheduleObject = new ScheduleObject();
                scheduleObject.setId(cursor.getInt(0));
                scheduleObject.setActiveId(cursor.getInt(1));
                scheduleObject.setWeek(cursor.getInt(2));
                scheduleObject.setDay(cursor.getInt(3));
                scheduleObject.setWorkout(workoutsMethods.getObject(cursor.getInt(4)));
                scheduleObject.setLogId(cursor.getInt(5));
                schedules.add(scheduleObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return schedules;
    }

    /**
     * Only the active's current week is checked. The result is false as soon as any row there has
     * log_id 0; a week with no rows leaves the loop unrun and returns true.
     */
    public boolean isChallengeFinished(ActiveObject activeObject) {
        boolean isFinished = true;
        ArrayList<ScheduleObject> lastWeek = getScheduleWeek(activeObject.getId(), activeObject.getCurrentWeek());
        for (int i = 0; i < lastWeek.size(); i++) {
            if (lastWeek.get(i).getLogId() == 0) {
                isFinished = false;
                break;
            }
        }
        return isFinished;
    }
}
