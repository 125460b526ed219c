/*
 * Covers Main's workouts list, the ViewWorkout screen, and the CreateWorkout wizard that names a
 * workout, fills its entry list and sets its rounds. step waits and returns the current wizard
 * fragment's view, fab presses whichever of the two floating buttons is shown, and add goes
 * through the exercise chooser to append one entry with a picker value. Saved results are read
 * back from the database and compared as "name reps" strings built by names. The last test checks
 * how ViewWorkout spreads a stored entry list over its rounds.
 */
package com.garnonex.dayabs;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.ViewWorkout.ViewWorkout;
import com.garnonex.dayabs.UI.Workout.Workout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkoutsTest extends AppTestCase {

    private static View step(CreateWorkout createWorkout) {
        // The 1000 ms wait lets a fragment change started by the last tap finish before the view
        // is read.
        idleFor(1000);
        Fragment fragment = createWorkout.getSupportFragmentManager().findFragmentById(R.id.frameLayout_createWorkout);
        return fragment.getView();
    }

    private static void fab(CreateWorkout createWorkout) {
        // fab_1 is pressed when it is visible and fab_2 otherwise, so callers need not know which
        // step shows which button.
        View fab1 = createWorkout.findViewById(R.id.fab_1_createWorkout);
        (fab1.getVisibility() == View.VISIBLE ? fab1 : createWorkout.findViewById(R.id.fab_2_createWorkout)).performClick();
    }

    /**
     * From the exercise list, adds the exercise with the given name and picks the picker value.
     */
    private static void add(CreateWorkout createWorkout, String name, int value) {
        RecyclerView exercises = list(step(createWorkout), R.id.recyclerView_createWorkoutExercises);
        // The last row of the entry list is the add row, and clicking it opens the chooser step.
        // With an empty list it is row 0.
        row(exercises, exercises.getAdapter().getItemCount() - 1).findViewById(R.id.relativeLayout_createWorkoutExerciseRow).performClick();
        RecyclerView choose = list(step(createWorkout), R.id.recyclerView_createWorkoutExercisesChoose);
        // The search starts at 1 because row 0 of the chooser is the focus filter row. If no name
        // matches, nothing is picked, but the picker value is still set and confirmed.
        for (int i = 1; i < choose.getAdapter().getItemCount(); i++) {
            if (text(row(choose, i), R.id.textView_name_createWorkoutChooseExerciseRow).equals(name)) {
                row(choose, i).performClick();
                break;
            }
        }
        ((NumberPicker) step(createWorkout).findViewById(R.id.numberPiscker_createWorkoutChooseReps)).setValue(value);
        // The picker value is an index and not the count: for Crunches 2 gives 15 and 9 gives 50,
        // and 0 gives 5 for Leg raises. For Rest, 0 gives 10s and 5 gives 60s.
        fab(createWorkout);
    }

    private static List<String> names(ArrayList<ExerciseObject> exercises) {
        List<String> names = new ArrayList<>();
        for (ExerciseObject exercise : exercises) {
            // Produces strings such as "Rest 10", so a whole saved order can be compared as one
            // list.
            names.add(exercise.getName() + " " + exercise.getReps());
        }
        return names;
    }

    @Test
    public void workoutsListCustomOnesFirstAndOpenTheirScreens() {
        Main main = startApp();
        main.getDb().getWorkoutsMethods().insert("Mine", 2);
        drawer(main, R.id.drawer_workouts);
        RecyclerView list = list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainWorkoutsExercisesLogs);
        // The 9 seeded workouts plus the one just inserted make 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // Custom workouts come first, and their row shows the name and "Custom".
        assertEquals(Arrays.asList("Mine", "Custom"), texts(row(list, 0)));
        assertEquals(Arrays.asList("Core starter", "Upper abs", "10 min", main.getString(R.string.workouts_1_des)), texts(row(list, 1)));

        row(list, 1).performClick();
        // The workout is opened for a result, so Main can react when it is edited or deleted.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ViewWorkout.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("workoutId", 0));

        main.findViewById(R.id.fab_mainWorkoutsExercisesLogs).performClick();
        idleFor(1000);
        assertEquals(CreateWorkout.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void viewWorkoutShowsDetailsAndEachRoundAndStartsThePlayer() {
        // The workout and schedule ids are only passed through, and the start button must hand
        // both on to the player unchanged.
        Intent intent = new Intent().putExtra("workoutId", 8).putExtra("scheduleId", 4);
        startApp();
        ViewWorkout viewWorkout = Robolectric.buildActivity(ViewWorkout.class, intent).setup().get();
        assertEquals("Five minute abs", viewWorkout.getSupportActionBar().getTitle());
        RecyclerView list = list(viewWorkout.getWindow().getDecorView(), R.id.recyclerView_viewWorkout);
        // Details, then three rounds of three exercises with a rest between rounds.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Upper abs", "5 min", viewWorkout.getString(R.string.workouts_8_des)), texts(row(list, 0)));
        assertEquals(Arrays.asList("Round 1"), texts(row(list, 1)));
        assertEquals(Arrays.asList("Double crunches", "10"), texts(row(list, 2)));
        // Rows are 0 details, 1 round header, 2 to 4 exercises and 5 rest. That puts round 2 at 6,
        // round 3 at 11, and the last exercise at 14.
        assertEquals(Arrays.asList("Rest", "60s"), texts(row(list, 5)));
        assertEquals(Arrays.asList("Round 2"), texts(row(list, 6)));
        assertEquals(Arrays.asList("Round 3"), texts(row(list, 11)));
        assertEquals(Arrays.asList("Sit-ups", "15"), texts(row(list, 14)));
        // Glide replaces the placeholder with the exercise's image.
        ImageView image = row(list, 2).findViewById(R.id.imageView_viewWorkoutExerciseRow);
        // waitFor polls until the drawable is no longer the one made from the placeholder
        // resource.
        waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.place_holder_exercise);
        // A seeded workout has no delete item in its toolbar menu.
        assertNull(((android.support.v7.widget.Toolbar) viewWorkout.findViewById(R.id.toolbar_viewWorkout)).getMenu().findItem(R.id.menu_delete_viewWorkout));

        viewWorkout.findViewById(R.id.button_start_viewWorkout).performClick();
        Intent player = shadowOf(viewWorkout).getNextStartedActivity();
        assertEquals(Workout.class.getName(), player.getComponent().getClassName());
        assertEquals(8, player.getIntExtra("workoutId", 0));
        assertEquals(4, player.getIntExtra("scheduleId", 0));
    }

    @Test
    public void aNewWorkoutIsNamedFilledReorderedAndSaved() {
        Main main = startApp();
        drawer(main, R.id.drawer_workouts);
        // An intent without the "edit" extra starts a new workout, not an edit.
        CreateWorkout createWorkout = Robolectric.buildActivity(CreateWorkout.class, new Intent()).setup().get();

        // An empty name is refused with the error.
        fab(createWorkout);
        TextInputLayout name = step(createWorkout).findViewById(R.id.textInputLayout_createWorkoutNamePage);
        // The name step stays in place and its TextInputLayout shows the error.
        assertEquals(createWorkout.getString(R.string.createWorkout_name_error), name.getError().toString());
        ((EditText) step(createWorkout).findViewById(R.id.editText_createWorkoutNamePage)).setText("Mine");
        fab(createWorkout);

        // Crunches at value 2 shows 15 reps, and Rest at 0 shows 10s.
        add(createWorkout, "Crunches", 2);
        add(createWorkout, "Rest", 0);
        add(createWorkout, "Leg raises", 0);
        RecyclerView exercises = list(step(createWorkout), R.id.recyclerView_createWorkoutExercises);
        assertEquals(Arrays.asList("Crunches", "15"), texts(row(exercises, 0)).subList(0, 2));
        assertEquals(Arrays.asList("Rest", "10s"), texts(row(exercises, 1)).subList(0, 2));

        // A second quick tap on the clear icon of a leaving row does nothing more.
        add(createWorkout, "Bridge", 0);
        // Bridge was added fourth, so its row is index 3.
        View clear = row(list(step(createWorkout), R.id.recyclerView_createWorkoutExercises), 3).findViewById(R.id.imageView_clear_createWorkoutExerciseRow);
        clear.performClick();
        clear.performClick();
        exercises = list(step(createWorkout), R.id.recyclerView_createWorkoutExercises);
        // Before the taps there were five rows, four entries and the add row. Four rows after
        // means the second tap on the row being removed removed nothing more.
        assertEquals(4, exercises.getAdapter().getItemCount());

        // Crunches are dragged below the other two.
        drag(exercises, 0, 2);
        fab(createWorkout);
        ((NumberPicker) step(createWorkout).findViewById(R.id.numberPiscker_createWorkoutRound)).setValue(1);
        // A round picker value of 1 is stored as 2 rounds.
        fab(createWorkout);
        assertEquals(Activity.RESULT_OK, shadowOf(createWorkout).getResultCode());

        // Custom workouts sort first, so element 0 is the workout just saved.
        WorkoutObject saved = main.getDb().getWorkoutsMethods().getAll().get(0);
        assertEquals("Mine", saved.getName());
        assertEquals(2, saved.getRounds());
        assertEquals(Arrays.asList("Rest 10", "Leg raises 5", "Crunches 15"), names(main.getDb().getWorkoutExercisesMethod().getExercises(saved.getId())));

        // CreateWorkout's result is not handed to Main here, so the list is refreshed directly.
        main.getNavigation().getWorkoutsFragment().updateList();
        RecyclerView list = list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainWorkoutsExercisesLogs);
        assertEquals("Mine", text(row(list, 0), R.id.textView_name_mainWorkoutRow));
    }

    @Test
    public void theExercisePickerFiltersByFocusAndOffersRestOnlyAfterAnExercise() {
        startApp();
        CreateWorkout createWorkout = Robolectric.buildActivity(CreateWorkout.class, new Intent()).setup().get();
        ((EditText) step(createWorkout).findViewById(R.id.editText_createWorkoutNamePage)).setText("Mine");
        fab(createWorkout);
        RecyclerView exercises = list(step(createWorkout), R.id.recyclerView_createWorkoutExercises);
        // fab_2 stays hidden while the entry list is empty and appears once an exercise is added.
        assertEquals(View.GONE, createWorkout.findViewById(R.id.fab_2_createWorkout).getVisibility());
        row(exercises, 0).findViewById(R.id.relativeLayout_createWorkoutExerciseRow).performClick();
        RecyclerView choose = list(step(createWorkout), R.id.recyclerView_createWorkoutExercisesChoose);
        // 20 rows are the filter row plus the 19 seeded exercises.
        assertEquals(20, choose.getAdapter().getItemCount());
        assertEquals("Bicycle crunches", text(row(choose, 1), R.id.textView_name_createWorkoutChooseExerciseRow));

        row(choose, 0).findViewById(R.id.linearLayout_createWorkoutChooseExercisesFilter).performClick();
        // Item 2 of the filter popup is Lower abs, which leaves the filter row plus 8 exercises.
        popupItem(createWorkout, 2);
        choose = list(step(createWorkout), R.id.recyclerView_createWorkoutExercisesChoose);
        assertEquals("Lower abs", text(row(choose, 0), R.id.textView_createWorkoutChooseExercisesFilter));
        assertEquals(9, choose.getAdapter().getItemCount());
        assertEquals("High knees", text(row(choose, 3), R.id.textView_name_createWorkoutChooseExerciseRow));

        // Back leaves the chooser without adding anything.
        createWorkout.onBackPressed();
        add(createWorkout, "Crunches", 9);
        exercises = list(step(createWorkout), R.id.recyclerView_createWorkoutExercises);
        assertEquals("50", text(row(exercises, 0), R.id.textView_reps_createWorkoutExerciseRow));
        assertEquals(View.VISIBLE, createWorkout.findViewById(R.id.fab_2_createWorkout).getVisibility());
        row(exercises, 1).findViewById(R.id.relativeLayout_createWorkoutExerciseRow).performClick();
        choose = list(step(createWorkout), R.id.recyclerView_createWorkoutExercisesChoose);
        // After an exercise, the chooser grows to 21 rows because Rest is offered at row 1.
        assertEquals(21, choose.getAdapter().getItemCount());
        assertEquals("Rest", text(row(choose, 1), R.id.textView_name_createWorkoutChooseExerciseRow));
        row(choose, 1).performClick();
        NumberPicker rest = step(createWorkout).findViewById(R.id.numberPiscker_createWorkoutChooseReps);
        // The rest picker's values run from 0 to 5, and the last one displays as 60s.
        assertEquals(5, rest.getMaxValue());
        assertEquals("60s", rest.getDisplayedValues()[5]);
    }

    @Test
    public void aCustomWorkoutIsEditedAndDeletedFromItsScreen() {
        Main main = startApp();
        int id = (int) main.getDb().getWorkoutsMethods().insert("Mine", 1);
        main.getDb().getWorkoutExercisesMethod().insert(id, 4, 20);
        ViewWorkout viewWorkout = Robolectric.buildActivity(ViewWorkout.class, new Intent().putExtra("workoutId", id)).setup().get();
        RecyclerView list = list(viewWorkout.getWindow().getDecorView(), R.id.recyclerView_viewWorkout);
        // One stored entry in one round gives two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        shadowOf(viewWorkout).clickMenuItem(R.id.menu_edit_viewWorkout);
        Intent edit = shadowOf(viewWorkout).getNextStartedActivityForResult().intent;
        // The "edit" extra carries the workout id, so CreateWorkout opens with the stored name
        // already filled in.
        assertEquals(id, edit.getIntExtra("edit", 0));
        CreateWorkout createWorkout = open(edit, CreateWorkout.class);
        EditText name = step(createWorkout).findViewById(R.id.editText_createWorkoutNamePage);
        assertEquals("Mine", name.getText().toString());
        name.setText("Mine again");
        fab(createWorkout);
        add(createWorkout, "Bridge", 0);
        fab(createWorkout);
        ((NumberPicker) step(createWorkout).findViewById(R.id.numberPiscker_createWorkoutRound)).setValue(2);
        fab(createWorkout);
        assertEquals(Activity.RESULT_OK, shadowOf(createWorkout).getResultCode());

        // Handing RESULT_OK back makes ViewWorkout reload its title and list from the edited
        // workout.
        shadowOf(viewWorkout).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("Mine again", viewWorkout.getSupportActionBar().getTitle());
        list = list(viewWorkout.getWindow().getDecorView(), R.id.recyclerView_viewWorkout);
        assertEquals(9, list.getAdapter().getItemCount());

        shadowOf(viewWorkout).clickMenuItem(R.id.menu_delete_viewWorkout);
        // Delete finishes ViewWorkout with RESULT_OK and removes the workout's entries.
        assertTrue(viewWorkout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewWorkout).getResultCode());
        assertFalse(main.getDb().getWorkoutsMethods().getObject(id).getIsCustom() && main.getDb().getWorkoutsMethods().getObject(id).getId() == id);
        assertEquals(0, main.getDb().getWorkoutExercisesMethod().getExercises(id).size());
    }

    @Test
    public void leadingRestsAreLeftOutOfTheFirstRoundAndTrailingOnesOfTheLast() {
        Main main = startApp();
        int id = (int) main.getDb().getWorkoutsMethods().insert("Mine", 3);
        // Each pair is an exercise id and a value, so every round is Rest 10s, Crunches 5, Bridge
        // 5, Rest 20s, Rest 30s.
        int[][] entries = {{0, 10}, {4, 5}, {2, 5}, {0, 20}, {0, 30}};
        for (int[] entry : entries) {
            main.getDb().getWorkoutExercisesMethod().insert(id, entry[0], entry[1]);
        }
        ViewWorkout viewWorkout = Robolectric.buildActivity(ViewWorkout.class, new Intent().putExtra("workoutId", id)).setup().get();
        RecyclerView list = list(viewWorkout.getWindow().getDecorView(), R.id.recyclerView_viewWorkout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" ", texts(row(list, i))));
        }
        // Round 1 drops its single leading rest, round 3 drops both trailing rests, and round 2
        // keeps all five entries.
        assertEquals(Arrays.asList("Round 1", "Crunches 5", "Bridge 5", "Rest 20s", "Rest 30s",
                "Round 2", "Rest 10s", "Crunches 5", "Bridge 5", "Rest 20s", "Rest 30s",
                "Round 3", "Rest 10s", "Crunches 5", "Bridge 5"), rows);
    }
}
