/*
 * Trailing add row of the workout exercise list, set up entirely in the constructor because it
 * shows no exercise data. It reuses the exercise row layout, hides the clear icon and the reps
 * text, and shows the add label with a placeholder image. A tap asks the CreateWorkout activity,
 * which the context must be, to show fragment 2.
 */
package com.garnonex.dayabs.UI.CreateWorkout.Exercises.ViewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Helpers.RecyclerViewDrag.ItemTouchHelperViewHolder;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

public class CreateWorkoutAddViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    private ImageView imageView;
    private ImageView imageViewClear;
    private TextView textViewReps;
    private TextView textViewName;
    private RelativeLayout relativeLayout;


    public CreateWorkoutAddViewHolder(final Context context, View itemView) {
        super(itemView);

        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_createWorkoutExerciseRow);
        imageView = (ImageView) itemView.findViewById(R.id.imageView_createWorkoutExerciseRow);
        imageViewClear = (ImageView) itemView.findViewById(R.id.imageView_clear_createWorkoutExerciseRow);
        textViewReps = (TextView) itemView.findViewById(R.id.textView_reps_createWorkoutExerciseRow);
        textViewName = (TextView) itemView.findViewById(R.id.textView_name_createWorkoutExerciseRow);

        textViewName.setText(R.string.createWorkout_addExercise);
        // The shared layout's clear icon and reps text have no meaning on this row, so both are
        // hidden.
        imageViewClear.setVisibility(View.GONE);
        textViewReps.setVisibility(View.GONE);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateWorkout) context).setFragment(2);
            }
        });
        // A fixed drawable is set directly with no Glide load, since there is no exercise image to
        // show.
        imageView.setImageResource(R.drawable.place_holder_exercise);
        itemView.setLongClickable(false);
    }


    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemClear() {

    }
}
