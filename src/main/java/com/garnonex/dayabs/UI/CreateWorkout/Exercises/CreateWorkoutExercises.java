package com.garnonex.dayabs.UI.CreateWorkout.Exercises;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Helpers.RecyclerViewDrag.SimpleItemTouchHelperCallback;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

/**
 * Step 1 fragment: the workout's exercises, which a long press drags into another order, and a
 * last row that adds one. Its context is cast to CreateWorkout, so it only works hosted there.
 */
public class CreateWorkoutExercises extends Fragment {

    private RecyclerView recyclerView;
    private CreateWorkoutExercisesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.create_workout_exercises_fragment, container, false);

        ((CreateWorkout) getContext()).getChangeFragmentHelper().fadeIn(view);

        recyclerView = view.findViewById(R.id.recyclerView_createWorkoutExercises);

        // Adapter
        adapter = new CreateWorkoutExercisesAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SimpleItemTouchHelperCallback.attach(recyclerView);

        return view;
    }
}
