package com.garnonex.dayabs;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.UI.Main.Main;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashScreenTest extends AppTestCase {

    @Test
    public void firstStartSeedsTheContentAndOpensMyChallengeEmpty() {
        Main main = startApp();
        DatabaseController db = main.getDb();
        assertEquals(19, db.getExercisesMethods().getExercises().size());
        assertEquals(9, db.getWorkoutsMethods().getAll().size());
        assertEquals(6, db.getChallengesMethods().getCount());
        assertEquals("Bicycle crunches", db.getExercisesMethods().getObject(1).getName());
        assertEquals("My challenge", main.getSupportActionBar().getTitle());
        assertTrue(texts(main.findViewById(R.id.main_activity)).contains(main.getString(R.string.main_empty_myChallenge)));
    }

    @Test
    public void secondStartSeedsNothingMore() {
        startApp();
        Main main = startApp();
        assertEquals(19, main.getDb().getExercisesMethods().getExercises().size());
        assertEquals(9, main.getDb().getWorkoutsMethods().getAll().size());
        assertEquals(6, main.getDb().getChallengesMethods().getCount());
    }
}
