/*
 * Stores and reads workout rows in the workouts table through the SQLiteDatabase passed in at
 * construction. The context is passed on to each WorkoutObject built, and DatabaseHelper supplies
 * the table and column names used in queries. Inserts return the new row id. getAll and getObject
 * map result columns by position, so the table's column order must stay id, name, description,
 * focus, duration, level, rounds, is_pro.
 */
package com.garnonex.dayabs.Database.Methods.Content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Objects.WorkoutObject;

import java.util.ArrayList;

public class WorkoutsMethods {
    private Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;


    public WorkoutsMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * Sets every column, storing isPro as 1 or 0, and returns the new row id, or -1 if SQLite
     * rejects the insert.
     */
    public long insert(String name, String description, int focus, int duration, int level, int rounds, boolean isPro) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("description", description);
        cv.put("focus", focus);
        cv.put("duration", duration);
        cv.put("level", level);
        cv.put("rounds", rounds);
        cv.put("is_pro", isPro ? 1 : 0);
        return sqLiteDatabase.insert("workouts_table", null, cv);
    }

    /**
     * Takes only a name and rounds. Description, focus, duration, level and is_pro all become 0,
     * so getAll lists the row in its first, focus-zero group.
     */
    public long insert(String name, int rounds) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("description", 0);
        cv.put("focus", 0);
        cv.put("duration", 0);
        cv.put("level", 0);
        cv.put("rounds", rounds);
        cv.put("is_pro", 0);
        return sqLiteDatabase.insert("workouts_table", null, cv);
    }

    /**
     * Changes only name and rounds of the row whose id matches. Returns the count of rows changed,
     * which is 0 when no row has that id.
     */
    public long update(int id, String name, int rounds) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("rounds", rounds);
        return sqLiteDatabase.update("workouts_table", cv, DatabaseHelper.WORKOUTS_ID + " = " + id, null);
    }

    /**
     * Removes the row with that id; nothing happens if no row matches.
     */
    public void delete(int id) {
        sqLiteDatabase.delete("workouts_table", DatabaseHelper.WORKOUTS_ID + " = " + id, null);
    }

    /**
     * Builds the list in two passes: first rows with focus 0, highest id first, then rows with any
     * other focus in whatever order SQLite returns them. A row whose focus is NULL fails both
     * tests and is left out.
     */
    public ArrayList<WorkoutObject> getAll() {
        ArrayList<WorkoutObject> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_WORKOUTS +
                " where " + DatabaseHelper.WORKOUTS_FOCUS + " = " + 0 +
                " ORDER BY " + DatabaseHelper.WORKOUTS_ID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                WorkoutObject workoutObject = new WorkoutObject(context);
                // Columns are read by position: 0 id, 1 name, 2 description, 3 focus, 4 duration,
                // 5 level, 6 rounds, 7 is_pro.
                workoutObject.setFocus(cursor.getInt(3));
                workoutObject.setId(cursor.getInt(0));
                workoutObject.setName(cursor.getString(1));
                workoutObject.setDescription(cursor.getString(2));
                workoutObject.setDuration(cursor.getInt(4));
                workoutObject.setLevel(cursor.getInt(5));
                workoutObject.setRounds(cursor.getInt(6));
                workoutObject.setIsPro(cursor.getInt(7));

                arrayList.add(workoutObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_WORKOUTS +
                " where " + DatabaseHelper.WORKOUTS_FOCUS + " != " + 0, null);
        if (cursor.moveToFirst()) {
            do {
                WorkoutObject workoutObject = new WorkoutObject(context);
                workoutObject.setFocus(cursor.getInt(3));
                workoutObject.setId(cursor.getInt(0));
                workoutObject.setName(cursor.getString(1));
                workoutObject.setDescription(cursor.getString(2));
                workoutObject.setDuration(cursor.getInt(4));
                workoutObject.setLevel(cursor.getInt(5));
                workoutObject.setRounds(cursor.getInt(6));
                workoutObject.setIsPro(cursor.getInt(7));

                arrayList.add(workoutObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Always returns a WorkoutObject; when no row has the id, it is the freshly constructed object
     * with no fields set from the database.
     */
    public WorkoutObject getObject(int id) {
        WorkoutObject workoutObject = new WorkoutObject(context);
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_WORKOUTS + " where " + DatabaseHelper.WORKOUTS_ID + " = " + id, null);
        if (cursor.moveToFirst()) {
            workoutObject.setFocus(cursor.getInt(3));
            workoutObject.setId(cursor.getInt(0));
            workoutObject.setName(cursor.getString(1));
            workoutObject.setDescription(cursor.getString(2));
            workoutObject.setDuration(cursor.getInt(4));
            workoutObject.setLevel(cursor.getInt(5));
            workoutObject.setRounds(cursor.getInt(6));
            workoutObject.setIsPro(cursor.getInt(7));

        }
        cursor.close();
        return workoutObject;
    }

}
