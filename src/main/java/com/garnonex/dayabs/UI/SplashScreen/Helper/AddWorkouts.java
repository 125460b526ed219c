/*
 * Inserts nine preset workouts, each followed by its ordered exercise rows, all inside the
 * constructor. AddToDatabase runs it after AddExercises and before AddChallenges, whose links use
 * the numbers 1 to 9 as their second argument. It reaches the database through the SplashScreen
 * activity, so the context must be that activity.
 */
package com.garnonex.dayabs.UI.SplashScreen.Helper;

import android.content.Context;

import com.garnonex.dayabs.Database.Methods.Content.WorkoutExercisesMethod;
import com.garnonex.dayabs.Database.Methods.Content.WorkoutsMethods;
import com.garnonex.dayabs.UI.SplashScreen.SplashScreen;

public class AddWorkouts
{
    private WorkoutsMethods workoutsMethods;
    private WorkoutExercisesMethod workoutExercisesMethod;

    public AddWorkouts(Context context)
    {
        workoutsMethods = ((SplashScreen)context).getDb().getWorkoutsMethods();
        workoutExercisesMethod = ((SplashScreen)context).getDb().getWorkoutExercisesMethod();

        // Each workout is two strings that share its number, four numbers and a flag that is false
        // for all nine. The exercise rows beneath use the same number, 1 to 9 in insert order, as
        // their first argument.
        workoutsMethods.insert("workouts_1_name", "workouts_1_des", 1, 10, 1, 2, false);
        // Each row has the workout number, then two numbers. Within a workout no second argument
        // repeats, and the rows run in the order written.
        workoutExercisesMethod.insert(1, 8, 10);
        workoutExercisesMethod.insert(1, 4, 15);
        workoutExercisesMethod.insert(1, 14, 10);
        workoutExercisesMethod.insert(1, 13, 10);
        workoutExercisesMethod.insert(1, 9, 10);
        workoutExercisesMethod.insert(1, 1, 15);
        workoutExercisesMethod.insert(1, 12, 10);
        // Every workout's last row has 0 as its second argument. Its third is 60 here and in most
        // workouts, 50 in workout 2 and 30 in workout 7.
        workoutExercisesMethod.insert(1, 0, 60);


        // Workout 2 has six rows in all, five before the closing 0 row. Row counts across the nine
        // run from four (workout 8) to eight (workouts 1, 3 and 9).
        workoutsMethods.insert("workouts_2_name", "workouts_2_des", 2, 16, 0, 5, false);
        workoutExercisesMethod.insert(2, 1, 10);
        workoutExercisesMethod.insert(2, 11, 10);
        workoutExercisesMethod.insert(2, 9, 10);
        workoutExercisesMethod.insert(2, 15, 10);
        workoutExercisesMethod.insert(2, 10, 10);
        workoutExercisesMethod.insert(2, 0, 50);


        workoutsMethods.insert("workouts_3_name", "workouts_3_des", 1, 10, 0, 2, false);
        workoutExercisesMethod.insert(3, 5, 10);
        workoutExercisesMethod.insert(3, 16, 10);
        workoutExercisesMethod.insert(3, 8, 10);
        workoutExercisesMethod.insert(3, 7, 10);
        workoutExercisesMethod.insert(3, 18, 10);
        workoutExercisesMethod.insert(3, 11, 15);
        workoutExercisesMethod.insert(3, 1, 10);
        workoutExercisesMethod.insert(3, 0, 60);


        workoutsMethods.insert("workouts_4_name", "workouts_4_des", 1, 7, 1, 2, false);
        workoutExercisesMethod.insert(4, 9, 10);
        workoutExercisesMethod.insert(4, 6, 15);
        workoutExercisesMethod.insert(4, 19, 10);
        workoutExercisesMethod.insert(4, 17, 10);
        workoutExercisesMethod.insert(4, 5, 10);
        workoutExercisesMethod.insert(4, 7, 15);
        workoutExercisesMethod.insert(4, 0, 60);


        workoutsMethods.insert("workouts_5_name", "workouts_5_des", 1, 9, 2, 4, false);
        workoutExercisesMethod.insert(5, 3, 25);
        workoutExercisesMethod.insert(5, 1, 10);
        workoutExercisesMethod.insert(5, 11, 15);
        workoutExercisesMethod.insert(5, 7, 20);
        workoutExercisesMethod.insert(5, 19, 10);
        workoutExercisesMethod.insert(5, 12, 15);
        workoutExercisesMethod.insert(5, 0, 60);


        workoutsMethods.insert("workouts_6_name", "workouts_6_des", 2, 10, 1, 3, false);
        workoutExercisesMethod.insert(6, 3, 20);
        workoutExercisesMethod.insert(6, 4, 30);
        workoutExercisesMethod.insert(6, 8, 30);
        workoutExercisesMethod.insert(6, 11, 10);
        workoutExercisesMethod.insert(6, 17, 10);
        workoutExercisesMethod.insert(6, 0, 60);


        // Workout 7 closes with 30, the smallest closing value of the nine.
        workoutsMethods.insert("workouts_7_name", "workouts_7_des", 2, 11, 1, 3, false);
        workoutExercisesMethod.insert(7, 15, 20);
        workoutExercisesMethod.insert(7, 2, 30);
        workoutExercisesMethod.insert(7, 8, 30);
        workoutExercisesMethod.insert(7, 18, 10);
        workoutExercisesMethod.insert(7, 0, 30);


        workoutsMethods.insert("workouts_8_name", "workouts_8_des", 1, 5, 1, 3, false);
        workoutExercisesMethod.insert(8, 5, 10);
        workoutExercisesMethod.insert(8, 18, 15);
        workoutExercisesMethod.insert(8, 17, 15);
        workoutExercisesMethod.insert(8, 0, 60);


        workoutsMethods.insert("workouts_9_name", "workouts_9_des", 2, 15, 2, 4, false);
        workoutExercisesMethod.insert(9, 1, 20);
        workoutExercisesMethod.insert(9, 5, 20);
        workoutExercisesMethod.insert(9, 13, 30);
        workoutExercisesMethod.insert(9, 16, 10);
        workoutExercisesMethod.insert(9, 19, 30);
        workoutExercisesMethod.insert(9, 9, 20);
        workoutExercisesMethod.insert(9, 7, 30);
        workoutExercisesMethod.insert(9, 0, 60);
    }
}
