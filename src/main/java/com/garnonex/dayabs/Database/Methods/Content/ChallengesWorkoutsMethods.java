/*
 * Maintains the link rows that tie challenges to workouts: insert records one challenge-workout
 * pair, and getChallengeWorkouts lists the integer at column index 2 of every pair for one
 * challenge.
 */
package com.garnonex.dayabs.Database.Methods.Content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;

import java.util.ArrayList;

public class ChallengesWorkoutsMethods {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private Context context;

    public ChallengesWorkoutsMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * Writes one pair; the new link's row id is not returned to the caller.
     */
    public void insert(int challengeId, int workoutId) {
        ContentValues cv = new ContentValues();
        cv.put("challenge_id", challengeId);
        cv.put("workout_id", workoutId);
        sqLiteDatabase.insert("challenge_workouts_table", null, cv);
    }

    /**
     * Only column index 2 is kept from each matching row. Values come back in cursor order, and
     * the list is empty when the challenge has no link rows.
     */
    public ArrayList<Integer> getChallengeWorkouts(int id) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_CHALLENGE_WORKOUTS + " where " + DatabaseHelper.CHALLENGE_WORKOUTS_CHALLENGE_ID + " = " + id, null);
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(cursor.getInt(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
}
