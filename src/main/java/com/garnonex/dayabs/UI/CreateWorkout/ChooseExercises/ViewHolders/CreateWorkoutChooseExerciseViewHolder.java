/*
 * Binds one exercise to a card row in the exercise picker: its name, its focus line, an image
 * loaded through Glide, and a click handler. The context passed in must be the CreateWorkout
 * activity, because the click handler casts it; any other context throws a ClassCastException on
 * click.
 */
package com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises.ViewHolders;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;
import com.bumptech.glide.Glide;

public class CreateWorkoutChooseExerciseViewHolder extends RecyclerView.ViewHolder {

    private CardView cardView;
    private TextView textViewName;
    private TextView textViewFocus;
    private ImageView imageView;
    private Context context;


    public CreateWorkoutChooseExerciseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        imageView = (ImageView) itemView.findViewById(R.id.imageView_createWorkoutChooseExerciseRow);
        textViewName = (TextView) itemView.findViewById(R.id.textView_name_createWorkoutChooseExerciseRow);
        textViewFocus = (TextView) itemView.findViewById(R.id.textView_focus_createWorkoutChooseExerciseRow);
        cardView = (CardView) itemView.findViewById(R.id.cardView_createWorkoutChooseExerciseRow);
    }

    /**
     * This runs on every bind, so each view is reset here. The click listener is also replaced,
     * and it captures this call's exercise object.
     */
    public void setRow(final ExerciseObject exerciseObject) {
        textViewName.setText(exerciseObject.getName());
        if (exerciseObject.isRest()) {
            textViewFocus.setVisibility(View.GONE);
        } else {
            // A recycled holder may have been bound to a rest row that hid the focus, so
            // visibility has to be restored here.
            textViewFocus.setVisibility(View.VISIBLE);
            textViewFocus.setText(exerciseObject.getFocus());
        }
        Glide.with(context)
                .load(exerciseObject.getImage())
                .asBitmap()
                .placeholder(R.drawable.place_holder_exercise)
                .into(imageView);

        // On a click, the exercise is handed to the activity first, and then the activity is asked
        // to switch to fragment 3.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateWorkout) context).setExercise(exerciseObject);
                ((CreateWorkout) context).setFragment(3);
            }
        });
    }
}
