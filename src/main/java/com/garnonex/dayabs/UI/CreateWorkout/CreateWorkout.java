/*
 * Runs a five-step wizard that creates a new workout or edits an existing one, swapping one
 * fragment per step in a frame layout. The field which holds the current step; setFragment shows
 * that step's fragment, title and buttons, while buttonClick and onBackPressed move between steps
 * based on it. Fragments read and write the shared state (name, exerciseArray, chooseExercise,
 * rounds) and reach the database through the getters. Choosing an exercise takes setExercise
 * followed by setExerciseReps, which appends it to exerciseArray. From the rounds step,
 * createFinish writes everything to the database and closes the activity with RESULT_OK.
 */
package com.garnonex.dayabs.UI.CreateWorkout;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Helpers.ChangeFragment;
import com.garnonex.dayabs.Helpers.DialogHelper;
import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises.CreateWorkoutChooseExercise;
import com.garnonex.dayabs.UI.CreateWorkout.Exercises.CreateWorkoutExercises;
import com.garnonex.dayabs.UI.CreateWorkout.Name.CreateWorkoutName;
import com.garnonex.dayabs.UI.CreateWorkout.Reps.CreateWorkoutReps;
import com.garnonex.dayabs.UI.CreateWorkout.Rounds.CreateWorkoutRounds;

import java.util.ArrayList;

public class CreateWorkout extends AppCompatActivity {

    private Toolbar toolbar;
    private FrameLayout frameLayout;
    private FloatingActionButton fab1, fab2;
    private CreateWorkoutName nameFragment;
    private CreateWorkoutExercises exercisesFragment;
    private CreateWorkoutChooseExercise chooseExerciseFragment;
    private CreateWorkoutReps repsFragment;
    private CreateWorkoutRounds roundsFragment;
    private DatabaseController db;

    // Helpers
    private ChangeFragment changeFragmentHelper;
    private DialogHelper dialogHelper;

    /**
     * which is the current step from 0 to 4; edit is the id of the workout being edited, or 0 when
     * creating a new one.
     */
    private int which, rounds, edit;
    private String name = "";
    /**
     * Exercises of the workout in their saved order; createFinish writes them to the database.
     */
    private ArrayList<ExerciseObject> exerciseArray = new ArrayList<>();
    /**
     * Exercise chosen but not yet given reps; setExerciseReps moves it into exerciseArray.
     */
    private ExerciseObject chooseExercise = new ExerciseObject(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_workout_activity);

        db = new DatabaseController(this);
        db.open();

        // The default of 0 means no workout id was passed, so a new workout is created.
        edit = getIntent().getIntExtra("edit", 0);

        if (edit != 0) { // Came from Edit workout

            // Get WorkoutObject
            WorkoutObject workoutObject = db.getWorkoutsMethods().getObject(edit);

            // SetName and Exercises Array
            name = workoutObject.getName();
            // Preloads the stored exercises so the list step opens with the existing workout's
            // content.
            exerciseArray = db.getWorkoutExercisesMethod().getExercises(edit);
            rounds = workoutObject.getRounds();
        }

        // Toolbar
        toolbar = findViewById(R.id.toolbar_createWorkout);
        frameLayout = findViewById(R.id.frameLayout_createWorkout);
        fab1 = findViewById(R.id.fab_1_createWorkout);
        fab2 = findViewById(R.id.fab_2_createWorkout);

        // Both start hidden; setFragment decides which one to show for each step.
        fab1.setVisibility(View.GONE);
        fab2.setVisibility(View.GONE);

        changeFragmentHelper = new ChangeFragment(frameLayout, getSupportFragmentManager());
        dialogHelper = new DialogHelper(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Buttons
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons call the same handler, so what a click does depends only on the
                // current step.
                buttonClick();
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonClick();
            }
        });

        // Begins here
        setFragment(0);

    }

    // Close DB
    @Override
    protected void onDestroy() {
        super.onDestroy();

        db.close();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean eventConsumed;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                eventConsumed = true;
                break;
            default:
                eventConsumed = super.onOptionsItemSelected(item);
        }
        return eventConsumed;
    }

    /**
     * Steps: 0 name, 1 exercise list, 2 choose exercise, 3 reps, 4 rounds. Each call creates a new
     * fragment instance for the step.
     */
    public void setFragment(int which) {

        this.which = which;

        switch (which) {
            case 0:
                fab1.show();
                fab2.hide();

                // Toolbar title
                getSupportActionBar().setTitle(R.string.createWorkout_name_toolbar);

                nameFragment = new CreateWorkoutName();
                changeFragmentHelper.changeFragment(nameFragment);
                break;

            case 1:
                // Toolbar title
                getSupportActionBar().setTitle(R.string.createWorkout_exercises_toolbar);

                exercisesFragment = new CreateWorkoutExercises();
                changeFragmentHelper.changeFragment(exercisesFragment);

                fab1.hide();

                // The forward button appears only when at least one listed exercise has a non-zero
                // id; for example, a list whose exercises all have id 0 leaves it hidden.
                if (exerciseArray.size() >= 1 && exerciseArrayValidation()) {
                    // The icon is reset here because step 4 puts the done icon on the same button.
                    fab2.setImageResource(R.drawable.ic_arrow_forward);
                    fab2.show();
                } else {
                    fab2.hide();
                }

                break;

            case 2:
                // No button is shown on the choose step.
                fab1.hide();
                fab2.hide();

                // Toolbar title
                getSupportActionBar().setTitle(R.string.createWorkout_exercises_toolbar);

                chooseExerciseFragment = new CreateWorkoutChooseExercise();
                changeFragmentHelper.changeFragment(chooseExerciseFragment);
                break;

            case 3:
                fab1.show();
                fab2.hide();

                // Toolbar title
                getSupportActionBar().setTitle(R.string.createWorkout_exercises_toolbar);

                repsFragment = new CreateWorkoutReps();
                changeFragmentHelper.changeFragment(repsFragment);

                break;

            case 4:
                fab1.hide();
                fab2.setImageResource(R.drawable.ic_done);
                fab2.show();

                // Toolbar title
                getSupportActionBar().setTitle(R.string.createWorkout_rounds_toolbar);

                roundsFragment = new CreateWorkoutRounds();
                changeFragmentHelper.changeFragment(roundsFragment);
        }
    }

    private void buttonClick() {
        switch (which) {
            case 0:
                // Stays on the name step until the name fragment reports that naming is finished.
                if (nameFragment.namingFinished()) {
                    setFragment(1);
                }
                break;

            case 1:
                setFragment(4);
                break;

            case 3:
                // Reps are stored first so the new exercise is already in exerciseArray when the
                // list step is rebuilt and its forward-button check runs.
                setExerciseReps(repsFragment.getReps());
                setFragment(1);
                break;

            case 4:
                // Rounds are read from the fragment before saving, since createFinish uses the
                // field.
                rounds = roundsFragment.getRounds();
                createFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from steps 2 and 4 returns to the list, from step 3 to the choose step, and from
        // step 1 to the name step.
        switch (which) {
            case 0:
                // Only the name step actually leaves the activity.
                super.onBackPressed();
                break;

            case 1:
                setFragment(0);
                break;

            case 2:
                setFragment(1);
                break;

            case 3:
                setFragment(2);
                break;

            case 4:
                setFragment(1);
                break;

        }
    }

    // Setters and getters

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExercise(ExerciseObject exerciseObject) {
        chooseExercise = exerciseObject;
    }

    public ExerciseObject getChooseExercise() {
        return chooseExercise;
    }

    /**
     * Expects setExercise to have been called earlier. A fresh object is assigned after appending,
     * so later changes to chooseExercise do not affect the exercise already added.
     */
    public void setExerciseReps(int reps) {
        chooseExercise.setReps(reps);
        exerciseArray.add(chooseExercise);
        chooseExercise = new ExerciseObject(this);
    }

    /**
     * Returns the list itself, not a copy, so changes callers make to it are what createFinish
     * saves.
     */
    public ArrayList<ExerciseObject> getExerciseArray() {
        return exerciseArray;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    // DB Controller
    public DatabaseController getDb() {
        return db;
    }

    // ChangeFragmentHelper
    public ChangeFragment getChangeFragmentHelper() {
        return changeFragmentHelper;
    }

    // Save/Edit procedure here
    private void createFinish() {

        // An edit value of 0 inserts a new workout; any other value updates the workout with that
        // id.
        if (edit == 0) {
            // Create
            // Insert Workout in DB
            long workoutId = db.getWorkoutsMethods().insert(name, rounds);

            // Add Exercises from array to DB
            for (int i = 0; i < exerciseArray.size(); i++) {
                // The generated row id is narrowed to int for the exercise rows.
                db.getWorkoutExercisesMethod().insert((int) workoutId, exerciseArray.get(i));
            }

        } else {
            // Edit
            // Edit Workout in DB
            db.getWorkoutsMethods().update(edit, name, rounds);

            // Delete every from former Exercises array for edited workout
            db.getWorkoutExercisesMethod().deleteWorkout(edit);

            // For every element insert into db again
            for (int i = 0; i < exerciseArray.size(); i++) {
                db.getWorkoutExercisesMethod().insert(edit, exerciseArray.get(i));
            }
        }

        // Set result, exit
        setResult(RESULT_OK);
        finish();
    }

    // True if at least one exercise has a non-zero id
    private boolean exerciseArrayValidation() {
        // An empty list returns false.
        boolean valid = false;

        for (int i = 0; i < exerciseArray.size(); i++) {
            if (exerciseArray.get(i).getId() != 0) {
                valid = true;
                break;

            }
        }
        return valid;
    }

    /**
     * Only hides the forward button; showing it again is done by setFragment(1).
     */
    public void validateExercisesArray() {
        if (!exerciseArrayValidation()) {
            fab2.hide();
        }
    }
}
