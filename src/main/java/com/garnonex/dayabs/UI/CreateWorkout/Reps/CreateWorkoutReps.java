/*
 * Lets the user pick a count for the exercise the CreateWorkout activity has chosen. A normal
 * exercise counts repetitions in steps of 5, and a rest counts seconds in steps of 10.
 * onCreateView labels the picker with these values, and getReps turns the picker index back into
 * the same number, so both must use the same step size.
 */
package com.garnonex.dayabs.UI.CreateWorkout.Reps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

public class CreateWorkoutReps extends Fragment {

    private TextView textViewDes;
    private TextView textViewName;
    private NumberPicker numberPicker;
    private ExerciseObject exerciseObject;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_workout_reps_fragment, container, false);
        ((CreateWorkout) getContext()).getChangeFragmentHelper().fadeIn(view);

        textViewDes = view.findViewById(R.id.textView_des_createWorkoutChooseReps);
        textViewName = view.findViewById(R.id.textView_name_createWorkoutChooseReps);
        numberPicker = view.findViewById(R.id.numberPiscker_createWorkoutChooseReps);

        exerciseObject = ((CreateWorkout) getContext()).getChooseExercise();
        textViewName.setText(exerciseObject.getName());

        String[] displayedValues;
        // A normal exercise allows picker indexes 0 to 9, shown as 5 to 50. A rest allows 0 to 5,
        // shown as 10 to 60 with the localized seconds suffix.
        if (!exerciseObject.isRest()) {
            textViewDes.setText(R.string.createWorkout_reps);
            numberPicker.setMaxValue(9);
            displayedValues = new String[11];
            for (int i = 0; i < displayedValues.length; i++) {
                displayedValues[i] = Integer.toString((i+1)*5);
            }
        } else {
            textViewDes.setText(R.string.createWorkout_reps_rest);
            numberPicker.setMaxValue(5);
            displayedValues = new String[7];
            for (int i = 0; i < displayedValues.length; i++) {
                displayedValues[i] = Integer.toString((i+1)*10) + getContext().getString(R.string.exercises_rest_seconds);
            }
        }

        numberPicker.setDisplayedValues(displayedValues);

        return view;
    }

    /**
     * Converts the index back to the shown value: index 3 gives (3+1)*5 = 20 reps, and index 2 on
     * a rest gives (2+1)*10 = 30 seconds. Needs onCreateView to have set the picker and exercise
     * first.
     */
    public int getReps() {
        if (!exerciseObject.isRest()) {
            return (numberPicker.getValue()+1)* 5;
        } else {
            return (numberPicker.getValue()+1)* 10;
        }

    }
}
