/*
 * Checks the exercises section and exercise lookups. The first test checks the full list of 19
 * exercises, filtering by focus through the toolbar popup, and opening a row in ViewExercise with
 * its animation. The second test inserts an unrelated focus row directly in SQL so that focus-row
 * ids and exercise ids fall out of step, and requires both getExercises() and getObject() to still
 * return the new exercise's own focus. exercises() looks up the RecyclerView again on each call
 * instead of reusing an earlier reference.
 */
package com.garnonex.dayabs;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.ViewExercise.ViewExercise;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExercisesTest extends AppTestCase {

    private static RecyclerView exercises(Main main) {
        return list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainWorkoutsExercisesLogs);
    }

    @Test
    public void theFocusFilterNarrowsTheListAndARowOpensTheExercise() {
        Main main = startApp();
        drawer(main, R.id.drawer_exercises);
        RecyclerView list = exercises(main);
        assertEquals(19, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Bicycle crunches", "Upper abs, Lower abs, Obliques"), texts(row(list, 0)));
        assertEquals(Arrays.asList("Windshield wipers", "Lower abs, Obliques"), texts(row(list, 18)));

        // The three counts add to 31, which is more than 19, because one exercise can count under
        // several focuses. Row 0 alone lists all three.
        int[] counts = {14, 8, 9};
        String[] labels = {"Upper abs", "Lower abs", "Obliques"};
        // Popup items 1 to 3 select the focuses in labels order, and item 0 later restores "All".
        for (int focus = 1; focus <= 3; focus++) {
            main.findViewById(R.id.linearLayout_mainExercisesToolbar).performClick();
            popupItem(main, focus);
            assertEquals(labels[focus - 1], text(main.findViewById(R.id.frameLayout_appBarContainer_main), R.id.textView_mainExercisesToolbar));
            assertEquals(counts[focus - 1], exercises(main).getAdapter().getItemCount());
        }
        // The Obliques filter from the loop's last pass is still applied, so this row is row 1 of
        // the filtered list.
        assertEquals("Cross crunches", text(row(exercises(main), 1), R.id.textView_name_mainExerciseRow));
        main.findViewById(R.id.linearLayout_mainExercisesToolbar).performClick();
        popupItem(main, 0);
        assertEquals("All", text(main.findViewById(R.id.frameLayout_appBarContainer_main), R.id.textView_mainExercisesToolbar));
        list = exercises(main);
        assertEquals(19, list.getAdapter().getItemCount());

        // Row 7 of the unfiltered list must start ViewExercise with exerciseId 8 in its intent.
        row(list, 7).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(8, intent.getIntExtra("exerciseId", 0));
        ViewExercise viewExercise = open(intent, ViewExercise.class);
        assertEquals("Leg raises", viewExercise.getSupportActionBar().getTitle());
        ImageView animation = viewExercise.findViewById(R.id.imageView_viewExercise);
        // The test passes only once the animation's drawable has been set, which may happen after
        // the activity opens.
        waitFor(() -> animation.getDrawable() != null);
    }

    @Test
    public void anExerciseKeepsItsOwnFocusWhenItsFocusRowIdDiffersFromItsId() {
        Main main = startApp();
        // A focus row of no exercise puts the next focus row id one past the next exercise id.
        SQLiteDatabase sql = new DatabaseHelper(main).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("exercise_id", 0);
        cv.put("focus_1", 0);
        cv.put("focus_2", 0);
        cv.put("focus_3", 0);
        sql.insert("exercises_focus_table", null, cv);
        sql.close();
        DatabaseController db = main.getDb();
        // Only the last flag is set, and the focus expected back is "Obliques". As the twentieth
        // exercise it sits at index 19 of getExercises() and has id 20.
        db.getExercisesMethods().insert("Plank", false, false, false, true);
        assertEquals("Obliques", db.getExercisesMethods().getExercises().get(19).getFocus());
        assertEquals("Obliques", db.getExercisesMethods().getObject(20).getFocus());
    }
}
