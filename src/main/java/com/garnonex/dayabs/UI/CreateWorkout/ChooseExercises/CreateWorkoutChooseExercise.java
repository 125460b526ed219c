/*
 * Fragment for the exercise-picking step: it inflates its layout, fades it in through the host
 * activity's fragment helper, and attaches a vertically scrolling list backed by
 * CreateWorkoutChooseAdapter. The cast of getContext requires the host to be CreateWorkout.
 */
package com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

public class CreateWorkoutChooseExercise extends Fragment {

    private RecyclerView recyclerView;
    private CreateWorkoutChooseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.create_workout_exercises_choose_fragment, container, false);

        ((CreateWorkout) getContext()).getChangeFragmentHelper().fadeIn(view);

        recyclerView = view.findViewById(R.id.recyclerView_createWorkoutExercisesChoose);

        // Adapter
        adapter = new CreateWorkoutChooseAdapter(getContext());
        // A new adapter is built each time the view is created, so the list reflects the workout's
        // exercises at that moment.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }
}
