/*
 * Creates and loads exercises, each linked to a focus row that ExerciseFocusMethod handles. insert
 * writes the exercise first, then the focus row carrying the exercise id, then updates the
 * exercise with the focus row id, since each row needs the other's id. The readers build
 * ExerciseObjects by column index and fill focus through getExerciseFocus, which adds two queries
 * per exercise. getExercises(int) finds exercise ids in the focus table and loads each one through
 * getObject.
 */
package com.garnonex.dayabs.Database.Methods.Content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Objects.ExerciseObject;

import java.util.ArrayList;

public class ExercisesMethods {
    private ExerciseFocusMethod exerciseFocusMethod;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private Context context;

    public ExercisesMethods(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase, ExerciseFocusMethod exerciseFocusMethod) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
        this.exerciseFocusMethod = exerciseFocusMethod;
    }

    /**
     * The same content string is stored as name, image and gif, so all three columns hold one
     * value. The flags are packed in order, so focus1 lands in focus_1.
     */
    public void insert(String content, boolean isEachSide, boolean focus1, boolean focus2, boolean focus3) {
        boolean[] focus = {focus1, focus2, focus3};
        ContentValues cv = new ContentValues();
        cv.put("name", content);
        cv.put("image", content);
        cv.put("gif", content);
        cv.put("is_each_side", isEachSide ? 1 : 0);
        long exerciseId = sqLiteDatabase.insert("exercises_table", null, cv);
        // The long row id is narrowed to int for the focus row; a -1 from a failed insert passes
        // through unchanged.
        long focusId = exerciseFocusMethod.insert((int) exerciseId, focus);

        // Link the new exercise to its focus row
        ContentValues cvU = new ContentValues();
        cvU.put("focus", focusId);
        // The where clause compares the id column with the new row id, so only the row just
        // inserted receives the focus id.
        sqLiteDatabase.update("exercises_table", cvU, exerciseId + " = " + DatabaseHelper.EXERCISES_ID, null);
    }

    /**
     * Column index 4 is not read here; focus comes from getExerciseFocus keyed on the exercise id,
     * and index 5 is the each-side flag.
     */
    public ArrayList<ExerciseObject> getExercises() {
        ArrayList<ExerciseObject> exerciseObjectArrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_EXERCISES, null);
        if (cursor.moveToFirst()) {
            do {
                ExerciseObject exerciseObject = new ExerciseObject(context);
                exerciseObject.setId(cursor.getInt(0));
                exerciseObject.setName(cursor.getString(1));
                exerciseObject.setImage(cursor.getString(2));
                exerciseObject.setGif(cursor.getString(3));
                exerciseObject.setFocus(exerciseFocusMethod.getExerciseFocus(cursor.getInt(0)));
                exerciseObject.setIsEachSide(cursor.getInt(5));
                exerciseObjectArrayList.add(exerciseObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return exerciseObjectArrayList;
    }

    /**
     * focus must be 1, 2 or 3, the only values with a query. Each value picks one flag column and
     * returns the exercises whose flag in that column is 1.
     */
    public ArrayList<ExerciseObject> getExercises(int focus) {
        ArrayList<ExerciseObject> exerciseObjectArrayList = new ArrayList<>();
        Cursor cursor = null;
        switch (focus) {
            case 1:
                cursor = sqLiteDatabase.rawQuery("Select " + DatabaseHelper.EXERCISES_FOCUS_EXERCISE_ID +
                        " from " + DatabaseHelper.TABLE_EXERCISES_FOCUS +
                        " where " + DatabaseHelper.EXERCISES_FOCUS_1 + " = " + 1, null);
                break;
            case 2:
                cursor = sqLiteDatabase.rawQuery("Select " + DatabaseHelper.EXERCISES_FOCUS_EXERCISE_ID +
                        " from " + DatabaseHelper.TABLE_EXERCISES_FOCUS +
                        " where " + DatabaseHelper.EXERCISES_FOCUS_2 + " = " + 1, null);
                break;
            case 3:
                cursor = sqLiteDatabase.rawQuery("Select " + DatabaseHelper.EXERCISES_FOCUS_EXERCISE_ID +
                        " from " + DatabaseHelper.TABLE_EXERCISES_FOCUS +
                        " where " + DatabaseHelper.EXERCISES_FOCUS_3 + " = " + 1, null);
                break;
        }
        if (cursor.moveToFirst()) {
            do {
                // Each matching exercise id costs a further getObject query, and getObject in turn
                // looks up the focus row.
                exerciseObjectArrayList.add(getObject(cursor.getInt(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return exerciseObjectArrayList;
    }

    /**
     * Returns a bare ExerciseObject rather than null when no exercise has this id.
     */
    public ExerciseObject getObject(int id) {
        ExerciseObject exerciseObject = new ExerciseObject(context);
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_EXERCISES + " where " + DatabaseHelper.EXERCISES_ID + " = " + id, null);
        if (cursor.moveToFirst()) {
            exerciseObject.setId(cursor.getInt(0));
            exerciseObject.setName(cursor.getString(1));
            exerciseObject.setImage(cursor.getString(2));
            exerciseObject.setGif(cursor.getString(3));
            exerciseObject.setFocus(exerciseFocusMethod.getExerciseFocus(cursor.getInt(0)));
            exerciseObject.setIsEachSide(cursor.getInt(5));
        }
        cursor.close();
        return exerciseObject;
    }

    /**
     * True when moveToFirst fails, which means the table has no rows.
     */
    public boolean isEmpty() {
        boolean isEmpty;
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_EXERCISES, null);
        isEmpty = !cursor.moveToFirst();
        cursor.close();
        return isEmpty;
    }
}
