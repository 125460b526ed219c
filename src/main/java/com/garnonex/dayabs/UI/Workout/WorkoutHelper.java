/*
 * Fills the workout screen for the current entry and runs rest countdowns. Workout calls
 * setExercise and setCurrentExerciseRound for the first entry, then nextExercise for each later
 * one. nextExercise stops any running countdown, redraws the texts and image, triggers
 * WorkoutAnimations, and for a rest entry (id 0) starts rest. The CountDownTimer in rest calls
 * Workout.nextExercise when it ends. The rest progress bar also serves as saved state: its max is
 * 50 steps per second of rest, so onResume can work out the seconds left from it.
 */
package com.garnonex.dayabs.UI.Workout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class WorkoutHelper {

    private Activity activity;
    private WorkoutAnimations animations;
    private TextView textViewReps, textViewExercise, textViewEachSide, textViewNextExercise, textViewCurrentExercise, textViewCurrentRound;
    private ImageView imageView;
    private GlideDrawableImageViewTarget glideDrawableImageViewTarget;
    private ProgressBar progressBarRest, progressBarRound;
    private int totalRounds;
    private CountDownTimer cdTimer;
    private ObjectAnimator animation;
    /**
     * True while a rest countdown and its progress animation are live. It decides whether the
     * animation is cancelled and whether onResume restarts the rest.
     */
    private boolean isCdTimer = false;
    private Handler handlerGif = new Handler();

    WorkoutHelper(Activity activity, WorkoutAnimations animations, int totalRounds, ArrayList<ExerciseObject> arrayExercises) {
        this.activity = activity;
        this.animations = animations;

        textViewReps = (TextView) activity.findViewById(R.id.textView_reps_workout);
        textViewExercise = (TextView) activity.findViewById(R.id.textView_name_workout);
        textViewEachSide = (TextView) activity.findViewById(R.id.textView_eachSide_workout);
        textViewNextExercise = (TextView) activity.findViewById(R.id.textView_nextExerciseName_workout);
        textViewCurrentExercise = (TextView) activity.findViewById(R.id.textView_currentExercise_workout);
        textViewCurrentRound = (TextView) activity.findViewById(R.id.textView_currentRound_workout);
        imageView = (ImageView) activity.findViewById(R.id.imageView_workout);

        glideDrawableImageViewTarget = new GlideDrawableImageViewTarget(imageView);

        progressBarRest = (ProgressBar) activity.findViewById(R.id.progressBar_rest_workout);
        progressBarRound = (ProgressBar) activity.findViewById(R.id.progressBar_rounds_workout);

        this.totalRounds = totalRounds;

        progressBarRoundSetup(totalRounds, arrayExercises);
    }

    public void nextExercise(final ExerciseObject exercise, int currentExercise, int currentRound, int totalExercises) {
        // The earlier countdown is cancelled first so its onFinish cannot advance the workout a
        // second time.
        if(cdTimer != null) {
            cdTimer.cancel();
            if(isCdTimer) {
                animation.cancel();
                isCdTimer = false;
            }
        }

        setExercise(exercise);
        // An id of 0 marks a rest, which keeps the next panel up in WorkoutAnimations.
        animations.nextExercise(exercise.getId() == 0);
        setCurrentExerciseRound(currentExercise, currentRound, totalExercises);

        if(exercise.getId() == 0) {
            // The bar uses 50 units per second. For example, a 30 s rest gives a max of 1500, and
            // onResume turns that back into seconds.
            progressBarRest.setMax(exercise.getReps() * 50);
            progressBarRest.setProgress(0);

            rest(exercise.getReps());
        } else {
            // A non-rest entry shows a full bar.
            progressBarRest.setMax(100);
            progressBarRest.setProgress(100);
        }

        // One step for each entry shown after the first, rests included.
        progressBarRound.setProgress(progressBarRound.getProgress() + 1);
    }

    public void setExercise(final ExerciseObject exercise) {
        textViewReps.setText(exercise.getReps() + "");
        textViewExercise.setText(exercise.getName());

        Runnable runnableGif = new Runnable() {
            @Override
            public void run() {
                Glide.with(activity).load(exercise.getGif()).into(glideDrawableImageViewTarget);
            }
        };
        // The animated image is loaded 500 ms later through handlerGif rather than at once.
        handlerGif.postDelayed(runnableGif, 500);

        if(exercise.getIsEachSide()) {
            textViewEachSide.setVisibility(View.VISIBLE);
        } else {
            textViewEachSide.setVisibility(View.GONE);
        }

        // The next panel shows the name of the entry being set, which is the one just started.
        textViewNextExercise.setText(exercise.getName());

    }

    public void setCurrentExerciseRound(int currentExercise, int currentRound, int totalExercises) {
        // The index is 0-based, so index 0 of 5 entries reads as 1 and 5.
        textViewCurrentExercise.setText(String.format(activity.getString(R.string.workout_currentExercise), (currentExercise + 1) + "", totalExercises + ""));
        textViewCurrentRound.setText(String.format(activity.getString(R.string.workout_currentRounds), currentRound + "", totalRounds + ""));
    }

    public void rest(int time) {
        if(cdTimer != null) {
            cdTimer.cancel();
        }

        isCdTimer = true;

        // Animates progress from its current value to max over time seconds. A null interpolator
        // makes the motion linear.
        animation = ObjectAnimator.ofInt(progressBarRest, "progress", progressBarRest.getProgress(), progressBarRest.getMax());
        animation.setDuration(time * 1000);
        animation.setInterpolator(null);
        animation.start();

        // Formats seconds as minutes and seconds, with minutes padded to width 2. For example, 75
        // gives " 1:15".
        textViewReps.setText(String.format("%2d:%02d",
                TimeUnit.SECONDS.toMinutes(time),
                time -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time))));

        // The countdown runs one second longer than the rest, and each tick subtracts that extra
        // second before formatting the remaining time.
        cdTimer = new CountDownTimer((time + 1) * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                textViewReps.setText(String.format("%2d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - 1000),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - 1000) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - 1000))));
            }

            @Override
            public void onFinish() {
                // The flag is cleared before advancing, so nextExercise does not cancel this
                // rest's animation.
                isCdTimer = false;
                ((Workout)activity).nextExercise();
            }
        }.start();
    }

    public void progressBarRoundSetup(int rounds, ArrayList<ExerciseObject> arrayListExercises) {
        int restBeginning = 0;
        int restEnd = 0;

        // Leading and trailing rests are counted to match Workout's trimming. For example, rest,
        // A, B, rest with 3 rounds gives a max of 4 × 3 - 1 - 1 = 10.
        if(arrayListExercises.get(0).getId() == 0) {
            int i = 0;
            while(arrayListExercises.get(i).getId() == 0) {
                restBeginning++;
                i++;
            }
        }

        if(arrayListExercises.get(arrayListExercises.size()-1).getId() == 0) {
            int i = 0;
            while(arrayListExercises.get(arrayListExercises.size() - 1 - i).getId() == 0) {
                restEnd++;
                i++;
            }
        }

        progressBarRound.setMax((arrayListExercises.size() * rounds) - restBeginning - restEnd);
        progressBarRound.setProgress(0);
    }

    public void workoutFinished() {
        // This final step fills the bar, since the first entry was shown without a step. In the
        // example above, 9 advances plus this one reach 10.
        progressBarRound.setProgress(progressBarRound.getProgress() + 1);

        textViewExercise.setVisibility(View.GONE);
        textViewReps.setVisibility(View.GONE);
        textViewEachSide.setVisibility(View.GONE);
        textViewNextExercise.setText(R.string.workout_finished);
    }


    public void onResume() {
        if(isCdTimer) {
            // Restarts the rest with the seconds left read back from the bar. For example, max
            // 1500 at progress 600 gives 900 / 50 = 18 s. Integer division drops any part second.
            rest((progressBarRest.getMax() - progressBarRest.getProgress()) / 50);
        }
    }

    /**
     * Drops an image load that is still waiting, so it never starts on a destroyed screen.
     */
    public void onDestroy() {
        handlerGif.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        // The countdown and animation stop, but isCdTimer stays set, so onResume restarts the rest
        // from the bar's position.
        if(cdTimer != null) {
            cdTimer.cancel();
            if(isCdTimer) {
                animation.cancel();
            }
        }
    }
}
