/*
 * Row for one exercise in the workout being built, showing its name, reps and image, plus a clear
 * icon that removes the row. On removal the adapter deletes the entry from its list, and then
 * notifyItemRemoved is sent for the same position. The drag callbacks change only the row
 * background: light gray while selected, and the textLightPrimary color once cleared.
 */
package com.garnonex.dayabs.UI.CreateWorkout.Exercises.ViewHolders;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Helpers.RecyclerViewDrag.ItemTouchHelperViewHolder;
import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.Exercises.CreateWorkoutExercisesAdapter;
import com.bumptech.glide.Glide;

public class CreateWorkoutExerciseViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    private ImageView imageView;
    private ImageView imageViewClear;
    private TextView textViewReps;
    private TextView textViewName;
    private RelativeLayout relativeLayout;
    private Context context;
    private CreateWorkoutExercisesAdapter adapter;


    /**
     * The adapter is kept so the clear icon can remove this row; the context is used for strings,
     * images and colors.
     */
    public CreateWorkoutExerciseViewHolder(final CreateWorkoutExercisesAdapter adapter, Context context, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        imageView = (ImageView) itemView.findViewById(R.id.imageView_createWorkoutExerciseRow);
        imageViewClear = (ImageView) itemView.findViewById(R.id.imageView_clear_createWorkoutExerciseRow);
        textViewReps = (TextView) itemView.findViewById(R.id.textView_reps_createWorkoutExerciseRow);
        textViewName = (TextView) itemView.findViewById(R.id.textView_name_createWorkoutExerciseRow);
        relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_createWorkoutExerciseRow);
    }

    public void setRow(ExerciseObject exerciseObject) {
        textViewName.setText(exerciseObject.getName());
        // Entries with id 0 get the rest-seconds string appended to their reps, while all other
        // entries show the bare count.
        if (exerciseObject.getId() == 0) {
            textViewReps.setText(exerciseObject.getReps() + context.getString(R.string.exercises_rest_seconds));
        } else {
            // Concatenation turns the count into text, so setText shows the number instead of
            // reading it as a string resource id.
            textViewReps.setText(exerciseObject.getReps() + "");
        }
        Glide.with(context)
                .load(exerciseObject.getImage())
                .asBitmap()
                .placeholder(R.drawable.place_holder_exercise)
                .into(imageView);

        imageViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it reflects any earlier
                // drags or removals. A row already being removed has none and is left alone.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The list is changed before the notify call, so the adapter's item count
                    // already leaves out this row when RecyclerView applies the removal.
                    adapter.removeExercise(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        });
    }

    @Override
    public void onItemSelected() {
        relativeLayout.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // The resource color is restored rather than the background being cleared, so the row
        // returns to its normal look.
        relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.textLightPrimary));
    }
}
