/*
 * Runs a workout session screen. onCreate loads the workout and its entries from the database,
 * drops rest entries (id 0) that would open the first round or close the last round, and shows the
 * first entry through WorkoutHelper and WorkoutAnimations. A tap on the button, or the end of a
 * rest countdown, calls nextExercise, which advances the index and round counters over the trimmed
 * list. Once the rounds run out, workoutFinished logs the session after a delay and returns to
 * Main. The lifecycle callbacks forward pause, resume and destroy to the helpers, the timer and
 * the database.
 */
package com.garnonex.dayabs.UI.Workout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Helpers.DialogHelper;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;

public class Workout extends AppCompatActivity {

    private DatabaseController db;
    private DialogHelper dialogHelper;
    private WorkoutObject workoutObject;
    private WorkoutHelper workoutHelper;
    private WorkoutAnimations animHelper;
    private WorkoutTimer workoutTimer;
    /**
     * currentExercise is a 0-based index into arrayExercises. currentRound starts at 1 and goes up
     * to workoutObject.getRounds().
     */
    private int currentExercise = 0;
    private int currentRound = 1;

    /**
     * arrayListOriginal keeps the list as loaded. arrayExercises is the working copy that may lose
     * leading or trailing rest entries, and it is copied again from the original at each new
     * round.
     */
    private ArrayList<ExerciseObject> arrayExercises, arrayListOriginal;
    private FrameLayout frameLayoutRound, frameLayoutExerciseDetail, frameLayoutNext;
    private FloatingActionButton fab;
    private ImageView imageViewClear;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_activity);

        // Keeps the display on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        db = new DatabaseController(this);
        db.open();

        // Without a "workoutId" extra, workout id 1 is loaded.
        workoutObject = db.getWorkoutsMethods().getObject(this.getIntent().getIntExtra("workoutId", 1));
        arrayListOriginal = db.getWorkoutExercisesMethod().getExercises(workoutObject.getId());
        arrayExercises = new ArrayList<>(arrayListOriginal);

        // Leading rest entries are removed only here, for round 1. Later rounds copy the original
        // list again and keep them.
        if(arrayExercises.get(0).getId() == 0) {
            while(arrayExercises.get(0).getId() == 0) {
                arrayExercises.remove(0);
            }
        }

        // With a single round, round 1 is also the last round, so trailing rests go too. For
        // example, rest, A, B, rest with 1 round becomes A, B.
        if(workoutObject.getRounds() == currentRound) {
            if(arrayExercises.get(arrayExercises.size()-1).getId() == 0) {
                while(arrayExercises.get(arrayExercises.size()-1).getId() == 0) {
                    arrayExercises.remove(arrayExercises.size() - 1);
                }
            }
        }

        frameLayoutRound = (FrameLayout) findViewById(R.id.frameLayout_round_workout);
        frameLayoutExerciseDetail = (FrameLayout) findViewById(R.id.frameLayout_exerciseDetails_workout);
        frameLayoutNext = (FrameLayout) findViewById(R.id.frameLayout_nextExercise_workout);
        fab = (FloatingActionButton) findViewById(R.id.fab_workout);
        imageViewClear = (ImageView) findViewById(R.id.imageView_clear_workout);

        animHelper = new WorkoutAnimations(this, frameLayoutRound, fab, frameLayoutNext);
        // WorkoutHelper gets the untrimmed list so that it can count the leading and trailing
        // rests itself when sizing the round progress bar.
        workoutHelper = new WorkoutHelper(this, animHelper, workoutObject.getRounds(), arrayListOriginal);
        workoutTimer = new WorkoutTimer(this);
        dialogHelper = new DialogHelper(this);

        workoutHelper.setExercise(arrayExercises.get(currentExercise));
        workoutHelper.setCurrentExerciseRound(currentExercise, currentRound, arrayExercises.size());
        animHelper.nextExerciseHide();

        frameLayoutExerciseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animHelper.showHideRoundDetails();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextExercise();
            }
        });

        imageViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    public void nextExercise() {
        currentExercise++;
        // Stepping past the last index wraps to the next round. The list is copied from the
        // original, the index resets to 0 and the round rises by one. For example, with 3 entries,
        // index 2 becomes 3, which is greater than 2, so the round wraps.
        if(currentExercise > arrayExercises.size() - 1) {
            arrayExercises = new ArrayList<>(arrayListOriginal);
            currentExercise = 0;
            currentRound++;

            // With 2 rounds, currentRound reaching 3 ends the session. The return skips the normal
            // advance, so arrayExercises is not read again.
            if(currentRound > workoutObject.getRounds()) {
                workoutFinished();

                animHelper.nextExercise(false, true);
                workoutHelper.workoutFinished();
                return;
            }

            // On entering the final round, trailing rest entries are removed so the session ends
            // on an exercise.
            if(currentRound == workoutObject.getRounds()) {
                if (arrayExercises.get(arrayExercises.size() - 1).getId() == 0) {
                    while (arrayExercises.get(arrayExercises.size() - 1).getId() == 0) {
                        arrayExercises.remove(arrayExercises.size() - 1);
                    }
                }
            }

        }

        // The helper redraws the screen. For a rest entry it also starts the countdown that calls
        // this method again when it ends.
        workoutHelper.nextExercise(arrayExercises.get(currentExercise), currentExercise, currentRound, arrayExercises.size());
    }

    /**
     * Stops the timer at once. After 3000 ms it logs the workout and returns to Main, unless the
     * screen is destroyed first.
     */
    public void workoutFinished (){
        workoutTimer.onPause();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(getApplicationContext(),Main.class);

                // The log stores the workout id, the timer's elapsed time and, for custom workouts
                // only, the workout name. Other workouts get an empty name.
                long logId = db.getLogsMethods().insert(workoutObject.getId(), workoutTimer.getTime(), workoutObject.getIsCustom() ? workoutObject.getName() : "");

                // A nonzero "scheduleId" extra links the new log row to that scheduled entry.
                if(Workout.this.getIntent().getIntExtra("scheduleId", 0) != 0) {
                    db.getScheduleMethods().updateLog(Workout.this.getIntent().getIntExtra("scheduleId", 0), (int) logId);
                }

                ActiveObject activeObject = db.getActiveMethods().getObjectActive();

                // The challenge is checked only when currentWeek equals totalWeeks - 1. If the
                // schedule reports it finished, it is deactivated and Main gets "isFinished" set
                // to true.
                if(activeObject.getCurrentWeek() == activeObject.getTotalWeeks()-1) {
                    if (db.getScheduleMethods().isChallengeFinished(activeObject)) {
                        db.getActiveMethods().deactivateChallenge();

                        i.putExtra("isFinished", true);
                    }
                }

                // If Main is already in the back stack, the activities above it, this one
                // included, are closed instead of a new copy being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }, 3000);

    }

    @Override
    public void onBackPressed() {
        // Back, and the clear icon that routes here, show a dialog instead of leaving at once.
        dialogHelper.show(R.string.workout_dialog_title, R.string.workout_dialog_message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queued finish runnable is removed before db.close, so it can never use the closed
        // database.
        handler.removeCallbacksAndMessages(null);
        workoutHelper.onDestroy();
        animHelper.onDestroy();
        db.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        animHelper.onPause();
        workoutHelper.onPause();
        workoutTimer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        animHelper.onResume();
        workoutHelper.onResume();
        workoutTimer.onResume();
    }

}
