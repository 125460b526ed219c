/*
 * Reads and writes challenge rows through a database handle supplied by the caller, turning each
 * row into a ChallengeObject. insert writes one row from loose values, while getAll, getObject and
 * getObjects run SELECT * queries and copy columns 0 to 9 by position into the object. Because of
 * that, the readers depend on the table's column order matching that layout. getCount counts rows
 * by loading the whole table, and every query closes its cursor before returning.
 */
package com.garnonex.dayabs.Database.Methods.Content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Objects.ChallengeObject;

import java.util.ArrayList;

public class ChallengesMethods {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Handed to every ChallengeObject the read methods build.
     */
    private Context context;

    public ChallengesMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * Adds one challenge row and leaves the row id to the database. The pro flag is stored as 1 or
     * 0 because SQLite has no boolean type, and the readers pass that int straight to setIsPro.
     */
    public void insert(String image, String name, String description, int duration, int workoutDuration, int goal, int fitnessLevel, int weeklyWorkouts, boolean isPro) {
        ContentValues cv = new ContentValues();
        cv.put("image", image);
        cv.put("name", name);
        cv.put("description", description);
        cv.put("duration", duration);
        cv.put("workout_duration", workoutDuration);
        cv.put("goal", goal);
        cv.put("fitness_level", fitnessLevel);
        cv.put("weekly_workouts", weeklyWorkouts);
        cv.put("is_pro", isPro ? 1 : 0);

        sqLiteDatabase.insert("challenges_table", null, cv);
    }

    /**
     * Returns every challenge in cursor order. An empty table gives an empty list, since the
     * do-while only runs after moveToFirst succeeds. Columns are read by index, with 0 as the id
     * through 9 as the pro flag.
     */
    public ArrayList<ChallengeObject> getAll() {
        ArrayList<ChallengeObject> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_CHALLENGES, null);
        if (cursor.moveToFirst()) {
            do {
                ChallengeObject challengeObject = new ChallengeObject(context);
                challengeObject.setId(cursor.getInt(0));
                challengeObject.setImage(cursor.getString(1));
                challengeObject.setName(cursor.getString(2));
                challengeObject.setDescription(cursor.getString(3));
                challengeObject.setDuration(cursor.getInt(4));
                challengeObject.setWorkoutDuration(cursor.getInt(5));
                challengeObject.setGoal(cursor.getInt(6));
                challengeObject.setFitnessLevel(cursor.getInt(7));
                challengeObject.setWeeklyWorkouts(cursor.getInt(8));
                challengeObject.setIsPro(cursor.getInt(9));
                arrayList.add(challengeObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Never returns null. When no row has this id, the new ChallengeObject comes back holding only
     * what its constructor set, and only the first matching row is ever read.
     */
    public ChallengeObject getObject(int id) {
        ChallengeObject challengeObject = new ChallengeObject(context);
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_CHALLENGES + " where " + DatabaseHelper.CHALLENGES_ID + " = " + id, null);
        if (cursor.moveToFirst()) {
            challengeObject.setId(cursor.getInt(0));
            challengeObject.setImage(cursor.getString(1));
            challengeObject.setName(cursor.getString(2));
            challengeObject.setDescription(cursor.getString(3));
            challengeObject.setDuration(cursor.getInt(4));
            challengeObject.setWorkoutDuration(cursor.getInt(5));
            challengeObject.setGoal(cursor.getInt(6));
            challengeObject.setFitnessLevel(cursor.getInt(7));
            challengeObject.setWeeklyWorkouts(cursor.getInt(8));
            challengeObject.setIsPro(cursor.getInt(9));
        }
        cursor.close();
        return challengeObject;
    }

    /**
     * A row matches when its goal equals goal or its fitness level equals fitnessLevel, so either
     * match is enough. For example, goal 2 with level 1 also returns a goal-3 challenge whose
     * level is 1.
     */
    public ArrayList<ChallengeObject> getObjects(int goal, int fitnessLevel) {
        ArrayList<ChallengeObject> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_CHALLENGES + " where " + DatabaseHelper.CHALLENGES_GOAL + " = " + goal + " or " + DatabaseHelper.CHALLENGES_FITNESS_LEVEL + " = " + fitnessLevel, null);
        if (cursor.moveToFirst()) {
            do {
                ChallengeObject challengeObject = new ChallengeObject(context);
                challengeObject.setId(cursor.getInt(0));
                challengeObject.setImage(cursor.getString(1));
                challengeObject.setName(cursor.getString(2));
                challengeObject.setDescription(cursor.getString(3));
                challengeObject.setDuration(cursor.getInt(4));
                challengeObject.setWorkoutDuration(cursor.getInt(5));
                challengeObject.setGoal(cursor.getInt(6));
                challengeObject.setFitnessLevel(cursor.getInt(7));
                challengeObject.setWeeklyWorkouts(cursor.getInt(8));
                challengeObject.setIsPro(cursor.getInt(9));
                arrayList.add(challengeObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Runs SELECT * over the whole table and takes the cursor's row count, so 0 means the table is
     * empty.
     */
    public int getCount() {
        int challengeCount = 0;
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_CHALLENGES, null);
        challengeCount = cursor.getCount();
        cursor.close();
        return challengeCount;
    }
}
