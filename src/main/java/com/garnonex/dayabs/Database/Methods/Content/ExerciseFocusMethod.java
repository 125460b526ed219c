/*
 * Stores and reads an exercise's three focus flags in a separate focus table. insert writes the
 * flags as 1 or 0 and returns the new focus row id, which ExercisesMethods then writes into the
 * exercise row. getExerciseFocus follows that stored id back from the exercise to its focus row.
 */
package com.garnonex.dayabs.Database.Methods.Content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;

import java.util.ArrayList;

public class ExerciseFocusMethod {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private Context context;

    public ExerciseFocusMethod(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * The array must have at least three entries, and only indexes 0 to 2 are stored. Returns
     * SQLite's new row id, or -1 if the insert fails.
     */
    public long insert(int id, boolean[] focus) {
        ContentValues cv = new ContentValues();
        cv.put("exercise_id", id);
        cv.put("focus_1", focus[0] ? 1 : 0);
        cv.put("focus_2", focus[1] ? 1 : 0);
        cv.put("focus_3", focus[2] ? 1 : 0);

        return sqLiteDatabase.insert("exercises_focus_table", null, cv);
    }

    /**
     * Takes two lookups: the exercise's focus column gives the focus row id, then that row is
     * read. Returns three booleans in the order focus 1 to 3, or an empty list when either row is
     * missing.
     */
    public ArrayList<Boolean> getExerciseFocus(int exerciseId) {
        ArrayList<Boolean> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select " + DatabaseHelper.EXERCISES_FOCUS + " from " + DatabaseHelper.TABLE_EXERCISES + " where " + DatabaseHelper.EXERCISES_ID
                + " = " + exerciseId, null);
        if (cursor.moveToFirst()) {
            // Look up the focus row referenced by the exercise
            Cursor focusCursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_EXERCISES_FOCUS + " where " + DatabaseHelper.EXERCISES_FOCUS_ID
                    + " = " + cursor.getInt(0), null);
            if (focusCursor.moveToFirst()) {
                // Columns 2 to 4 hold the flags; a stored 1 becomes true and any other value
                // false.
                arrayList.add(focusCursor.getInt(2) == 1);
                arrayList.add(focusCursor.getInt(3) == 1);
                arrayList.add(focusCursor.getInt(4) == 1);
            }
            focusCursor.close();
        }
        cursor.close();
        return arrayList;
    }
}
