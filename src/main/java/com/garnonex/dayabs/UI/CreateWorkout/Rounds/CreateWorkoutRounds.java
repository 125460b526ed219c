/*
 * Lets the user pick how many rounds the workout repeats, using a picker whose zero-based index is
 * shown and returned as a one-based count.
 */
package com.garnonex.dayabs.UI.CreateWorkout.Rounds;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

public class CreateWorkoutRounds extends Fragment {

    private NumberPicker numberPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_workout_rounds_fragment, container, false);
        ((CreateWorkout) getContext()).getChangeFragmentHelper().fadeIn(view);

        numberPicker = view.findViewById(R.id.numberPiscker_createWorkoutRound);
        // With the default minimum of 0, indexes 0 to 9 map to the labels 1 to 10.
        numberPicker.setMaxValue(9);

        String[] displayedValues = new String[11];
        for (int i = 0; i < displayedValues.length; i++) {
            displayedValues[i] = Integer.toString(i+1);
        }

        numberPicker.setDisplayedValues(displayedValues);

        return view;
    }

    /**
     * Adds one to the index, so index 0 is 1 round and index 9 is 10 rounds. Call only after
     * onCreateView has set the picker.
     */
    public int getRounds() {
        return numberPicker.getValue()+1;
    }
}
