/*
 * Inserts six preset challenges and, after each one, the workout links that belong to it, all
 * inside the constructor. It runs from AddToDatabase after AddExercises and AddWorkouts, and it
 * reaches the database through the SplashScreen activity, so the context must be that activity.
 */
package com.garnonex.dayabs.UI.SplashScreen.Helper;

import android.content.Context;

import com.garnonex.dayabs.Database.Methods.Content.ChallengesMethods;
import com.garnonex.dayabs.Database.Methods.Content.ChallengesWorkoutsMethods;
import com.garnonex.dayabs.UI.SplashScreen.SplashScreen;

public class AddChallenges
{
    ChallengesMethods challengesMethods;
    ChallengesWorkoutsMethods challengesWorkoutsMethods;

    /**
     * Every insert happens in this constructor. Creating the object is the whole operation, and
     * nothing is kept afterwards besides the two method references.
     */
    public AddChallenges(Context context)
    {
        challengesMethods = ((SplashScreen) context).getDb().getChallengesMethods();
        challengesWorkoutsMethods = ((SplashScreen) context).getDb().getChallengesWorkoutsMethods();


        // Each challenge passes three strings that share its number (challenges_1 and so on), then
        // six numbers and a flag. The links below it use that same number as their first argument.
        challengesMethods.insert("challenges_1", "challenges_1_name", "challenges_1_des", 3,
                10, 0, 0, 3, false);

        //add the workouts
        challengesWorkoutsMethods.insert(1, 1);
        challengesWorkoutsMethods.insert(1, 2);
        challengesWorkoutsMethods.insert(1, 3);
        challengesWorkoutsMethods.insert(1, 3);
        challengesWorkoutsMethods.insert(1, 2);
        challengesWorkoutsMethods.insert(1, 1);
        challengesWorkoutsMethods.insert(1, 1);
        challengesWorkoutsMethods.insert(1, 3);
        challengesWorkoutsMethods.insert(1, 2);


        // In each of the six challenges, the number of link calls below it equals its fourth
        // argument times its eighth: 3 × 3 = 9 for challenge 1 and 4 × 3 = 12 for this one.
        challengesMethods.insert("challenges_2", "challenges_2_name", "challenges_2_des", 4,
                12, 0, 0, 3, true);

        //add the workouts
        challengesWorkoutsMethods.insert(2, 4);
        challengesWorkoutsMethods.insert(2, 2);
        challengesWorkoutsMethods.insert(2, 3);
        challengesWorkoutsMethods.insert(2, 1);
        challengesWorkoutsMethods.insert(2, 4);
        challengesWorkoutsMethods.insert(2, 7);
        challengesWorkoutsMethods.insert(2, 1);
        challengesWorkoutsMethods.insert(2, 2);
        challengesWorkoutsMethods.insert(2, 4);
        challengesWorkoutsMethods.insert(2, 4);
        challengesWorkoutsMethods.insert(2, 2);
        challengesWorkoutsMethods.insert(2, 7);


        // Challenge 3 shares the fourth and eighth arguments of challenge 2 and likewise gets
        // twelve links, each with 3 as its first argument.
        challengesMethods.insert("challenges_3", "challenges_3_name", "challenges_3_des", 4,
                15, 0, 1, 3, false);

        //add the workouts
        challengesWorkoutsMethods.insert(3, 5);
        challengesWorkoutsMethods.insert(3, 2);
        challengesWorkoutsMethods.insert(3, 2);
        challengesWorkoutsMethods.insert(3, 2);
        challengesWorkoutsMethods.insert(3, 1);
        challengesWorkoutsMethods.insert(3, 5);
        challengesWorkoutsMethods.insert(3, 8);
        challengesWorkoutsMethods.insert(3, 7);
        challengesWorkoutsMethods.insert(3, 4);
        challengesWorkoutsMethods.insert(3, 2);
        challengesWorkoutsMethods.insert(3, 4);
        challengesWorkoutsMethods.insert(3, 3);


        challengesMethods.insert("challenges_4", "challenges_4_name", "challenges_4_des", 5,
                12, 0, 1, 3, false);

        //add the workouts
        challengesWorkoutsMethods.insert(4, 1);
        challengesWorkoutsMethods.insert(4, 4);
        challengesWorkoutsMethods.insert(4, 2);
        challengesWorkoutsMethods.insert(4, 5);
        challengesWorkoutsMethods.insert(4, 4);
        challengesWorkoutsMethods.insert(4, 7);
        challengesWorkoutsMethods.insert(4, 5);
        challengesWorkoutsMethods.insert(4, 7);
        challengesWorkoutsMethods.insert(4, 4);
        challengesWorkoutsMethods.insert(4, 3);
        challengesWorkoutsMethods.insert(4, 4);
        challengesWorkoutsMethods.insert(4, 2);
        challengesWorkoutsMethods.insert(4, 1);
        challengesWorkoutsMethods.insert(4, 4);
        challengesWorkoutsMethods.insert(4, 2);


        challengesMethods.insert("challenges_5", "challenges_5_name", "challenges_5_des", 5,
                12, 1, 0, 4, true);

        //add the workouts
        challengesWorkoutsMethods.insert(5, 4);
        challengesWorkoutsMethods.insert(5, 9);
        challengesWorkoutsMethods.insert(5, 8);
        challengesWorkoutsMethods.insert(5, 5);
        challengesWorkoutsMethods.insert(5, 5);
        challengesWorkoutsMethods.insert(5, 3);
        challengesWorkoutsMethods.insert(5, 2);
        challengesWorkoutsMethods.insert(5, 3);
        challengesWorkoutsMethods.insert(5, 5);
        challengesWorkoutsMethods.insert(5, 7);
        challengesWorkoutsMethods.insert(5, 4);
        challengesWorkoutsMethods.insert(5, 2);
        challengesWorkoutsMethods.insert(5, 5);
        challengesWorkoutsMethods.insert(5, 3);
        challengesWorkoutsMethods.insert(5, 2);
        challengesWorkoutsMethods.insert(5, 3);
        challengesWorkoutsMethods.insert(5, 3);
        challengesWorkoutsMethods.insert(5, 4);
        challengesWorkoutsMethods.insert(5, 2);
        challengesWorkoutsMethods.insert(5, 2);


        challengesMethods.insert("challenges_6", "challenges_6_name", "challenges_6_des", 5,
                15, 1, 0, 4, true);

        //add the workouts
        challengesWorkoutsMethods.insert(6, 1);
        challengesWorkoutsMethods.insert(6, 6);
        challengesWorkoutsMethods.insert(6, 8);
        challengesWorkoutsMethods.insert(6, 3);
        challengesWorkoutsMethods.insert(6, 2);
        challengesWorkoutsMethods.insert(6, 7);
        challengesWorkoutsMethods.insert(6, 2);
        challengesWorkoutsMethods.insert(6, 4);
        challengesWorkoutsMethods.insert(6, 3);
        challengesWorkoutsMethods.insert(6, 8);
        challengesWorkoutsMethods.insert(6, 4);
        challengesWorkoutsMethods.insert(6, 5);
        challengesWorkoutsMethods.insert(6, 4);
        challengesWorkoutsMethods.insert(6, 9);
        challengesWorkoutsMethods.insert(6, 1);
        challengesWorkoutsMethods.insert(6, 6);
        challengesWorkoutsMethods.insert(6, 5);
        challengesWorkoutsMethods.insert(6, 4);
        challengesWorkoutsMethods.insert(6, 2);
        challengesWorkoutsMethods.insert(6, 7);
    }
}
