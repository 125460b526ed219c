/*
 * Records completed workouts in the logs table and reads back workout and challenge history.
 * Workout logs and rows of the active table are both returned with the highest id first, with
 * columns mapped by position. The two boolean checks only ask whether their table has any row at
 * all.
 */
package com.garnonex.dayabs.Database.Methods.User;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.LogObject;

import java.util.ArrayList;

public class LogsMethods {
    private Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;


    public LogsMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * Stamps the log with the current time in milliseconds and returns the new row id, or -1 if
     * the insert fails.
     */
    public long insert(int workoutId, long duration, String custom) {
        ContentValues cv = new ContentValues();
        cv.put("workout_id", workoutId);
        cv.put("date", System.currentTimeMillis());
        cv.put("duration", duration);
        cv.put("custom", custom);
        return sqLiteDatabase.insert("logs", null, cv);
    }

    /**
     * Returns all logs, highest id first. Column 0, the id, is not copied into the LogObject;
     * columns 1 to 4 give workout id, date, duration and custom name.
     */
    public ArrayList<LogObject> getWorkoutLogs() {
        ArrayList<LogObject> arrayList = new ArrayList<>();

        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_LOGS +
                " ORDER BY " + DatabaseHelper.LOGS_ID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                LogObject logObject = new LogObject(context);
                logObject.setWorkoutId(cursor.getInt(1));
                logObject.setDate(cursor.getLong(2));
                logObject.setDuration(cursor.getLong(3));
                logObject.setCustomName(cursor.getString(4));
                Log.e("L", String.valueOf(logObject.getDate()));
                arrayList.add(logObject);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Lists every run in the active table, finished or not, highest id first. Columns 4 and 5 are
     * skipped, and the no-argument setFirstWeekLength is called after the start date and total
     * weeks are set.
     */
    public ArrayList<ActiveObject> getChallengesLogs() {
        ArrayList<ActiveObject> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_ACTIVE +
                " ORDER BY " + DatabaseHelper.ACTIVE_ID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                ActiveObject activeObject = new ActiveObject();

                activeObject.setId(cursor.getInt(0));
                activeObject.setChallengeId(cursor.getInt(1));
                activeObject.setDateStarted(cursor.getLong(2));
                activeObject.setTotalWeeks(cursor.getInt(3));
                activeObject.setFirstWeekLength();

                activeObject.setIsActive(cursor.getInt(6));

                arrayList.add(activeObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * True when the logs table holds any row.
     */
    public boolean isLogged() {
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_LOGS, null);
        boolean has_logs;
        if (cursor.moveToFirst()) {
            has_logs = true;
        } else {
            has_logs = false;
        }
        cursor.close();
        return has_logs;
    }

    /**
     * True when any run was ever stored, even if none is active now; ActiveMethods.isActive is the
     * check for a running challenge.
     */
    public boolean isChallengeStarted() {
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_ACTIVE, null);
        boolean has_challenge;
        if (cursor.moveToFirst()) {
            has_challenge = true;
        } else {
            has_challenge = false;
        }
        cursor.close();
        return has_challenge;
    }
}
