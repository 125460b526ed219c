/*
 * Adapter for the workout's ordered exercise list, taken from the CreateWorkout activity, with one
 * extra add row after the last exercise. Exercise rows bind through
 * CreateWorkoutExerciseViewHolder. The trailing row uses CreateWorkoutAddViewHolder and needs no
 * binding. Drag moves reorder the list in place, and removeExercise deletes an entry and then
 * calls the activity's validateExercisesArray.
 */
package com.garnonex.dayabs.UI.CreateWorkout.Exercises;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Helpers.RecyclerViewDrag.ItemTouchHelperAdapter;
import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;
import com.garnonex.dayabs.UI.CreateWorkout.Exercises.ViewHolders.CreateWorkoutAddViewHolder;
import com.garnonex.dayabs.UI.CreateWorkout.Exercises.ViewHolders.CreateWorkoutExerciseViewHolder;

import java.util.ArrayList;

public class CreateWorkoutExercisesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    private static final int EXERCISE = 0;
    private static final int ADD_EXERCISE = 1;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ExerciseObject> arrayExercises;

    /**
     * The context must be the CreateWorkout activity, because the list is fetched from it through
     * a cast.
     */
    CreateWorkoutExercisesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        arrayExercises = ((CreateWorkout) context).getExerciseArray();
    }

    @Override
    public int getItemViewType(int position) {
        // The add row sits one past the last exercise. With 3 exercises, positions 0 to 2 are
        // exercises and position 3 is the add row.
        return position == arrayExercises.size() ? ADD_EXERCISE : EXERCISE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case EXERCISE:
                View viewExercises = inflater.inflate(R.layout.create_workout_exercises_row, parent, false);
                holder = new CreateWorkoutExerciseViewHolder(this, context, viewExercises);
                break;
            case ADD_EXERCISE:
                // Both view types inflate the same row layout; the add holder hides the views it
                // does not use.
                View viewAdd = inflater.inflate(R.layout.create_workout_exercises_row, parent, false);
                holder = new CreateWorkoutAddViewHolder(context, viewAdd);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case EXERCISE:
                CreateWorkoutExerciseViewHolder exerciseHolder = (CreateWorkoutExerciseViewHolder) holder;
                exerciseHolder.setRow(arrayExercises.get(position));
                break;
            case ADD_EXERCISE:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list size to leave room for the add row, so an empty list
        // still shows it.
        return arrayExercises.size() + 1;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Moves that start or end on the add row are ignored, which keeps it last. A move is a
        // remove followed by an insert at the target index: moving 0 to 2 in [A, B, C] gives [B,
        // C, A].
        if (toPosition != arrayExercises.size() && fromPosition != arrayExercises.size()) {
            ExerciseObject prev = arrayExercises.remove(fromPosition);
            arrayExercises.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void removeExercise(int position) {
        arrayExercises.remove(position);
        ((CreateWorkout)context).validateExercisesArray();
    }
}
