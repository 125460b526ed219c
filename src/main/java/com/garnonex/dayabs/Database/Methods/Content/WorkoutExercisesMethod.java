/*
 * Keeps the entries that make up each workout, where an entry is an exercise id with a rep count,
 * or a rest when the id is 0. Both insert overloads write the same three columns, one from loose
 * values and one from an ExerciseObject's id and reps. getExercises turns a workout's rows back
 * into ExerciseObjects, loading real exercises through ExercisesMethods and building rest entries
 * locally. deleteWorkout clears every entry for a workout.
 */
package com.garnonex.dayabs.Database.Methods.Content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.Objects.ExerciseObject;

import java.util.ArrayList;

public class WorkoutExercisesMethod {
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;
    private Context context;
    private ExercisesMethods exercisesMethods;

    public WorkoutExercisesMethod(Context context, DatabaseHelper dbHelper, SQLiteDatabase sqLiteDatabase, ExercisesMethods exercisesMethods) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.sqLiteDatabase = sqLiteDatabase;
        this.exercisesMethods = exercisesMethods;
    }

    /**
     * Passing exerciseId 0 records a rest entry, which is how getExercises reads it back.
     */
    public void insert(int workoutId, int exerciseId, int reps) {
        ContentValues cv = new ContentValues();
        cv.put("workout_id", workoutId);
        cv.put("exercise_id", exerciseId);
        cv.put("reps", reps);
        sqLiteDatabase.insert("workout_exercises_table", null, cv);
    }

    /**
     * Only the object's id and reps are stored; its other fields stay out of this table.
     */
    public void insert(int workoutId, ExerciseObject exerciseObject) {
        ContentValues cv = new ContentValues();
        cv.put("workout_id", workoutId);
        cv.put("exercise_id", exerciseObject.getId());
        cv.put("reps", exerciseObject.getReps());
        sqLiteDatabase.insert("workout_exercises_table", null, cv);
    }

    /**
     * Removes every entry row with this workout id; when there are no such rows, nothing changes.
     */
    public void deleteWorkout(int id) {
        sqLiteDatabase.delete("workout_exercises_table", DatabaseHelper.WORKOUT_EXERCISES_WORKOUT_ID + " = " + id, null);
    }

    public ArrayList<ExerciseObject> getExercises(int workoutId) {
        ArrayList<ExerciseObject> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + DatabaseHelper.TABLE_WORKOUT_EXERCISES + " where " + DatabaseHelper.WORKOUT_EXERCISES_WORKOUT_ID + " = " + workoutId, null);
        if (cursor.moveToFirst()) {
            do {
                ExerciseObject exerciseObject;
                // An exercise id of 0 marks a rest entry
                if (cursor.getInt(2) != 0) {
                    exerciseObject = exercisesMethods.getObject(cursor.getInt(2));
                } else {
                    exerciseObject = new ExerciseObject(context);
                    exerciseObject.setIsRest(true);
                    exerciseObject.setName("");
                }
                // Reps from column 3 are set after either branch, so rest entries also carry a
                // count. For loaded exercises, this value replaces whatever reps getObject left on
                // the object.
                exerciseObject.setReps(cursor.getInt(3));
                arrayList.add(exerciseObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
}
