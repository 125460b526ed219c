/*
 * Checks the content the splash screen writes on the first start (19 exercises, 9 workouts and 6
 * challenges) and that a second start adds none. The last test holds the splash's AsyncTask work
 * back in a list, ends the activity, and only then runs that work. This shows that seeding still
 * completes and moves on after the activity is destroyed.
 */
package com.garnonex.dayabs;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.SplashScreen.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppTestCase {

    @Test
    public void firstStartSeedsTheContentAndOpensMyChallengeEmpty() {
        Main main = startApp();
        DatabaseController db = main.getDb();
        assertEquals(19, db.getExercisesMethods().getExercises().size());
        assertEquals(9, db.getWorkoutsMethods().getAll().size());
        assertEquals(6, db.getChallengesMethods().getCount());
        assertEquals("Bicycle crunches", db.getExercisesMethods().getObject(1).getName());
        // With no active run, Main opens on My challenge and shows the empty message.
        assertEquals("My challenge", main.getSupportActionBar().getTitle());
        assertTrue(texts(main.findViewById(R.id.main_activity)).contains(main.getString(R.string.main_empty_myChallenge)));
    }

    @Test
    public void secondStartSeedsNothingMore() {
        startApp();
        // The second start runs against the same database, so unchanged counts mean no row was
        // inserted twice.
        Main main = startApp();
        assertEquals(19, main.getDb().getExercisesMethods().getExercises().size());
        assertEquals(9, main.getDb().getWorkoutsMethods().getAll().size());
        assertEquals(6, main.getDb().getChallengesMethods().getCount());
    }

    @Test
    public void leavingTheSplashWhileItSeedsStillSeedsEverything() {
        List<Runnable> seeding = new ArrayList<>();
        // overrideExecutor sends every submitted AsyncTask runnable into the list instead of
        // running it, so the seeding can be released after the activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(seeding::add);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The held seeding work runs only now, after the splash was backed out of and destroyed.
        seeding.forEach(Runnable::run);
        // The loop waits until the splash has queued its next activity, which happens once the
        // seeding has finished.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);

        // No Main exists here, so a DatabaseController is opened on the destroyed splash as its
        // context and closed after the counts are read.
        DatabaseController db = new DatabaseController(splash.get()).open();
        assertEquals(19, db.getExercisesMethods().getExercises().size());
        assertEquals(9, db.getWorkoutsMethods().getAll().size());
        assertEquals(6, db.getChallengesMethods().getCount());
        db.close();
    }
}
