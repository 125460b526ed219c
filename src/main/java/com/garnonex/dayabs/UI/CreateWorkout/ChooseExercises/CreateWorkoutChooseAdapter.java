/*
 * Shows a list with one filter row followed by the exercises that can be added to the workout
 * being built, and reloads that list when the filter changes. Position 0 is always the filter row
 * and every later position maps to the exercise one index lower in arrayExercises. Both the
 * exercise list and the current workout come from the hosting CreateWorkout activity, so the
 * adapter only works inside that activity.
 */
package com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises.ViewHolders.CreateWorkoutChooseExerciseViewHolder;
import com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises.ViewHolders.CreateWorkoutChooseFilterViewHolder;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

import java.util.ArrayList;

public class CreateWorkoutChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids: getItemViewType returns FILTER only for position 0 and EXERCISE for every
     * other position.
     */
    private static final int FILTER = 0;
    private static final int EXERCISE = 1;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Rows shown below the filter row, in display order; in the unfiltered view it may start with
     * a rest entry.
     */
    private ArrayList<ExerciseObject> arrayExercises;

    CreateWorkoutChooseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The cast requires the context to be a CreateWorkout activity, otherwise this throws
        // ClassCastException.
        arrayExercises = ((CreateWorkout) context).getDb().getExercisesMethods().getExercises();

        // Offer a rest entry once the workout already has exercises
        if (((CreateWorkout) context).getExerciseArray().size() > 0) {
            ExerciseObject exerciseObject = new ExerciseObject(context);
            exerciseObject.setIsRest(true);
            exerciseObject.setName("");
            // Inserted at index 0 so the rest entry becomes the first row after the filter, at
            // adapter position 1.
            arrayExercises.add(0, exerciseObject);
        }
    }

    @Override
    public int getItemViewType(int position) {

        int viewType;

        // There is exactly one filter row, no matter how many exercises are listed.
        if (position == 0) {
            viewType = FILTER;
        } else {
            viewType = EXERCISE;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case FILTER:
                View viewFilter = inflater.inflate(R.layout.create_workout_choose_exercise_filter_row, parent, false);
                // The filter holder receives this adapter in addition to the context and view.
                holder = new CreateWorkoutChooseFilterViewHolder(this, context, viewFilter);
                break;

            case EXERCISE:
                View viewExercises = inflater.inflate(R.layout.create_workout_choose_exercise_row, parent, false);
                holder = new CreateWorkoutChooseExerciseViewHolder(context, viewExercises);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only exercise rows are bound here; the filter row gets no per-position data.
        switch (holder.getItemViewType()) {

            case EXERCISE:
                // Position 0 is the filter row
                CreateWorkoutChooseExerciseViewHolder exerciseHolder = (CreateWorkoutChooseExerciseViewHolder) holder;
                // Example: with a rest entry and two exercises, position 1 binds the rest entry at
                // index 0 and position 3 binds the second exercise at index 2.
                exerciseHolder.setRow(arrayExercises.get(position - 1));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the filter row, so an empty exercise list still yields a count of 1
        // and the filter stays visible.
        return arrayExercises.size() + 1;
    }

    /**
     * The rest entry is added back only in the unfiltered view and only when the workout already
     * has exercises; filtered lists never contain it.
     */
    public void updateList(int focus) {
        if (focus == 0) { // All
            arrayExercises = ((CreateWorkout) context).getDb().getExercisesMethods().getExercises();

            if (((CreateWorkout) context).getExerciseArray().size() > 0) {
                ExerciseObject exerciseObject = new ExerciseObject(context);
                exerciseObject.setIsRest(true);
                exerciseObject.setName("");
                arrayExercises.add(0, exerciseObject);
            }
        } else { // Filtered by focus
            arrayExercises = ((CreateWorkout) context).getDb().getExercisesMethods().getExercises(focus);
        }
        // Needed because the whole list field is replaced, so every row must be rebound.
        notifyDataSetChanged();
    }
}
