/*
 * Binds the details row of a workout list. The constructor finds the focus, description and
 * duration text views once, and setRow copies those three fields from a WorkoutObject.
 */
package com.garnonex.dayabs.UI.ViewWorkout.ViewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;

public class WorkoutDetailsViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView textViewFocus, textViewDes, textViewDuration;

    public WorkoutDetailsViewHolder (Context context, View itemView) {
        super(itemView);
        this.context = context;

        textViewFocus = (TextView) itemView.findViewById(R.id.textView_focus_viewWorkoutDetailsRow);
        textViewDes = (TextView) itemView.findViewById(R.id.textView_description_viewWorkoutDetailsRow);
        textViewDuration = (TextView) itemView.findViewById(R.id.textView_duration_viewWorkoutDetailsRow);
    }

    public void setRow(WorkoutObject workoutObject) {
        textViewFocus.setText(workoutObject.getFocus());
        textViewDes.setText(workoutObject.getDescription());
        // The duration is shown as a number, a space and the minutes label. For example, 20
        // becomes "20 " followed by that string.
        textViewDuration.setText(workoutObject.getDuration() + " " + context.getString(R.string.main_myChallenge_minutes));
    }
}
