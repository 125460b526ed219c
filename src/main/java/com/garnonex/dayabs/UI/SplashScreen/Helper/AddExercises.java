/*
 * Inserts the nineteen preset exercises, each as a name string and four flags, in one pass inside
 * the constructor. It is the first helper AddToDatabase runs, before AddWorkouts adds its workout
 * exercise rows.
 */
package com.garnonex.dayabs.UI.SplashScreen.Helper;

import android.content.Context;

import com.garnonex.dayabs.Database.Methods.Content.ExercisesMethods;
import com.garnonex.dayabs.UI.SplashScreen.SplashScreen;

public class AddExercises
{
    private ExercisesMethods exercisesMethods;

    /**
     * The context must be the SplashScreen activity, since it is cast to reach the database; any
     * other context fails the cast.
     */
    public AddExercises(Context context)
    {
        exercisesMethods = ((SplashScreen)context).getDb().getExercisesMethods();

        // The rows go in alphabetical order of the name after the exercise_ prefix. AddWorkouts
        // passes second arguments from 0 to 19 to its exercise rows, and nineteen exercises are
        // inserted here.
        exercisesMethods.insert("exercise_bicycle_crunches", false, true, true, true);
        exercisesMethods.insert("exercise_bridge", false, true, false, false);
        exercisesMethods.insert("exercise_cross_crunches", true, true, false, true);
        exercisesMethods.insert("exercise_crunches", false, true, false, false);
        exercisesMethods.insert("exercise_double_crunches", false, true, true, false);
        exercisesMethods.insert("exercise_heel_touches", false, true, false, true);
        exercisesMethods.insert("exercise_high_knees", true, false, true, false);
        exercisesMethods.insert("exercise_leg_raises", false, false, true, false);
        exercisesMethods.insert("exercise_mountain_climber", true, true, false, true);
        exercisesMethods.insert("exercise_opposite_arm_leg_extension", true, true, false, true);
        exercisesMethods.insert("exercise_plank_hip_dips", false, true, false, true);
        exercisesMethods.insert("exercise_raised_leg_crunches", false, true, true, false);
        exercisesMethods.insert("exercise_russian_twist", false, false, true, true);
        exercisesMethods.insert("exercise_scissor_kicks", false, false, true, false);
        exercisesMethods.insert("exercise_side_plank_dips", false, true, false, true);
        exercisesMethods.insert("exercise_single_leg_lift", false, true, false, false);
        exercisesMethods.insert("exercise_situps", false, true, false, false);
        exercisesMethods.insert("exercise_toe_touches", false, true, false, false);
        exercisesMethods.insert("exercise_windshield_wipers", false, false, true, true);
    }
}
