/*
 * Holds the views of one workout row and fills them from a WorkoutObject each time the adapter
 * binds it. setRow writes the text, shows or hides the description and duration by getIsCustom,
 * and attaches a click listener that opens ViewWorkout through the Main activity. For that reason
 * the context passed in must be Main.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Workouts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.ViewWorkout.ViewWorkout;

public class WorkoutsViewHolder extends RecyclerView.ViewHolder
{
    //context
    private Context context;

    //view
    private CardView cardView;
    private TextView textViewName;
    private TextView textViewDuration;
    private TextView textViewFocus;
    private TextView textViewDescription;

    /**
     * The views are looked up once here and reused for every workout this holder is bound to as
     * the list recycles rows.
     */
    public WorkoutsViewHolder(Context context, View itemView)
    {
        super(itemView);

        //context
        this.context = context;

        //setup the views
        textViewName = (TextView) itemView.findViewById(R.id.textView_name_mainWorkoutRow);
        textViewDuration = (TextView) itemView.findViewById(R.id.textView_duration_mainWorkoutRow);
        textViewFocus = (TextView) itemView.findViewById(R.id.textView_type_mainWorkoutRow);
        textViewDescription = (TextView) itemView.findViewById(R.id.textView_description_mainWorkoutRow);

        cardView = (CardView) itemView.findViewById(R.id.cardView_mainWorkoutRow);
    }

    public void setRow(final WorkoutObject workoutObject)
    {
        //setup the items into the views
        textViewName.setText(workoutObject.getName());
        // The duration is followed by a space and the main_myChallenge_minutes string, so a
        // duration of 10 reads as 10 followed by that text.
        textViewDuration.setText(workoutObject.getDuration() + " " + context.getString(R.string.main_myChallenge_minutes));
        textViewFocus.setText(workoutObject.getFocus());
        textViewDescription.setText(workoutObject.getDescription());

        // Both branches set visibility explicitly. A recycled holder that last showed a custom
        // workout still has these views hidden, so a preset workout bound to it would otherwise
        // show no description or duration.
        if(workoutObject.getIsCustom())
        {
            textViewDescription.setVisibility(View.GONE);
            textViewDuration.setVisibility(View.GONE);
        }
        else
        {
            textViewDescription.setVisibility(View.VISIBLE);
            textViewDuration.setVisibility(View.VISIBLE);
        }

        //setup the onClickListener for the workout
        cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Set again on every bind so the click opens the workout bound now, not an earlier
                // one. ViewWorkout reads it under the "workoutId" key, and the result returns to
                // Main with Main.CODE_DELETE_WORKOUT.
                Intent intent = new Intent(context, ViewWorkout.class);
                intent.putExtra("workoutId", workoutObject.getId());
                ((Main) context).startActivityForResult(intent, Main.CODE_DELETE_WORKOUT);
            }
        });
    }
}
