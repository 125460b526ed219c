/*
 * Binds a workout card row from a schedule entry. setRow copies the workout's name, duration,
 * level and focus into the text views and wires the button to open ViewWorkout for that workout
 * and schedule entry. The context given to the constructor is the one used to start the activity.
 */
package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.ViewWorkout.ViewWorkout;

public class WorkoutViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView textViewName;
    private TextView textViewDuration;
    private TextView textViewLevel;
    private TextView textViewFocus;
    private Button button;

    public WorkoutViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        textViewName = itemView.findViewById(R.id.textView_name_mainMyChallengeWorkoutRow);
        textViewDuration = itemView.findViewById(R.id.textView_duration_mainMyChallengeWorkoutRow);
        textViewLevel = itemView.findViewById(R.id.textView_level_mainMyChallengeWorkoutRow);
        textViewFocus = itemView.findViewById(R.id.textView_focus_mainMyChallengeWorkoutRow);
        button = itemView.findViewById(R.id.button_mainMyChallengeWorkoutRow);
    }

    public void setRow(final ScheduleObject scheduleObject) {
        // The workout is read once and held final, so the click listener uses the same object that
        // filled the texts.
        final WorkoutObject workoutObject = scheduleObject.getWorkout();
        textViewName.setText(workoutObject.getName());
        textViewDuration.setText(workoutObject.getDuration());
        textViewLevel.setText(workoutObject.getLevel());
        textViewFocus.setText(workoutObject.getFocus());

        // The extras go out under the keys "workoutId" and "scheduleId", and the reading side must
        // use the same keys.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewWorkout.class);
                intent.putExtra("workoutId", workoutObject.getId());
                intent.putExtra("scheduleId", scheduleObject.getId());
                context.startActivity(intent);
            }
        });
    }
}
