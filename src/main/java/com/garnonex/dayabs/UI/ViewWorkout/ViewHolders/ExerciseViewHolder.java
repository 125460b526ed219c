/*
 * Binds one exercise row of the workout list. The constructor looks up the row's image view and
 * two text views once. setRow then fills them from an ExerciseObject each time the row is bound. A
 * row whose exercise id is nonzero opens the exercise screen when tapped, passing that id as the
 * "exerciseId" extra.
 */
package com.garnonex.dayabs.UI.ViewWorkout.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.ViewExercise.ViewExercise;
import com.bumptech.glide.Glide;

public class ExerciseViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private ImageView imageView;
    private TextView textViewName, textViewReps;

    public ExerciseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        imageView = (ImageView) itemView.findViewById(R.id.imageView_viewWorkoutExerciseRow);
        textViewReps = (TextView) itemView.findViewById(R.id.textView_reps_viewWorkoutExerciseRow);
        textViewName = (TextView) itemView.findViewById(R.id.textView_name_viewWorkoutExerciseRow);
    }

    /**
     * Holders are reused for other rows, so each branch below either sets or clears the click
     * listener and the reps text. No value from an earlier binding survives.
     */
    public void setRow (final ExerciseObject exerciseObject) {
        Glide.with(context)
                .load(exerciseObject.getImage())
                .asBitmap()
                .placeholder(R.drawable.place_holder_exercise)
                .into(imageView);

        textViewName.setText(exerciseObject.getName());
        if(!exerciseObject.isRest()) {
            textViewReps.setText(exerciseObject.getReps() + "");
        } else {
            // A rest entry shows its count followed by the seconds string resource, for example 30
            // plus that suffix. Any other entry shows the bare count.
            textViewReps.setText(exerciseObject.getReps() + context.getString(R.string.exercises_rest_seconds));
        }

        if(exerciseObject.getId() != 0) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, ViewExercise.class);
                    i.putExtra("exerciseId", exerciseObject.getId());
                    context.startActivity(i);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

    }
}
