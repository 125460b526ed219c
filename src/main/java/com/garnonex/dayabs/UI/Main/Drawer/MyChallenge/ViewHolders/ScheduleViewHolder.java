/*
 * Binds one day row of a schedule list, where the row's day index is the adapter position minus 2,
 * so day 0 sits at position 2. setRow and setRest both start with setDate, which colours the row
 * against the current day and works out the calendar date from the start date and the current
 * week. setRow then adds the workout name and a done marker, and wires a click that opens
 * ViewWorkout with the workout and schedule ids.
 */
package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.ViewWorkout.ViewWorkout;

import java.util.Calendar;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView textViewWeekDay;
    private TextView textViewDay;
    private TextView textViewName;
    private FrameLayout frameLayout;
    private RelativeLayout relativeLayout;
    private ImageView imageViewCircle;
    private ImageView imageViewDone;

    public ScheduleViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        textViewWeekDay = itemView.findViewById(R.id.textView_weekDay_mainMyChallengeScheduleRow);
        textViewDay = itemView.findViewById(R.id.textView_day_mainMyChallengeScheduleRow);
        textViewName = itemView.findViewById(R.id.textView_name_mainMyChallengeScheduleRow);
        frameLayout = itemView.findViewById(R.id.frameLayout_mainMyChallengeScheduleRow);
        relativeLayout = itemView.findViewById(R.id.relativeLayout_mainMyChallengeScheduleRow);
        imageViewCircle = itemView.findViewById(R.id.imageView_circle_mainMyChallengeScheduleRow);
        imageViewDone = itemView.findViewById(R.id.imageView_done_mainMyChallengeScheduleRow);
    }

    public void setRow(final ScheduleObject scheduleObject, ActiveObject activeObject) {
        setDate(activeObject);

        //Workout Part
        if (scheduleObject.getDay() == getAdapterPosition() - 2) {
            textViewName.setText(scheduleObject.getWorkout().getName());
        }
        frameLayout.setVisibility(View.VISIBLE);

        //Workout Done Part
        if (scheduleObject.getLogId() != 0) {
            imageViewDone.setVisibility(View.VISIBLE);
            imageViewCircle.setColorFilter(ContextCompat.getColor(context, R.color.green));
        } else {
            imageViewDone.setVisibility(View.GONE);
            imageViewCircle.setColorFilter(ContextCompat.getColor(context, R.color.colorIcon));
        }

        //Button
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewWorkout.class);
                intent.putExtra("workoutId", scheduleObject.getWorkout().getId());
                intent.putExtra("scheduleId", scheduleObject.getId());
                context.startActivity(intent);
            }
        });
    }

    public void setRest(ActiveObject activeObject) {
        setDate(activeObject);
        frameLayout.setVisibility(View.GONE);
        textViewName.setText(R.string.main_myChallenge_restDay);
    }

    public void setDate(ActiveObject activeObject) {
        //Background
        if (activeObject.getCurrentDay() == getAdapterPosition() - 2) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_currentDay));
            relativeLayout.setAlpha(1f);
        } else if (activeObject.getCurrentDay() > getAdapterPosition() - 2) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normalBackground));
            relativeLayout.setAlpha(1f);
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normalBackground));
            relativeLayout.setAlpha(0.5f);
        }

        //Date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(activeObject.getDateStarted());
        // In week 0 the offset is just the day index. Later weeks first skip the first week plus 7
        // days for each full week in between; for example, first week length 4, current week 2 and
        // position 3 give 4 + 7 + 1 = 12 days after the start date.
        if (activeObject.getCurrentWeek() == 0) {
            calendar.add(Calendar.DATE, getAdapterPosition() - 2);
        } else {
            calendar.add(Calendar.DATE,
                    (activeObject.getFirstWeekLength() + (activeObject.getCurrentWeek() - 1) * 7) + getAdapterPosition() - 2);
        }

        // Appending an empty string passes text, because TextView.setText with a bare int would
        // look the number up as a string resource id.
        textViewDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        textViewWeekDay.setText(DateFormat.format("EEEEE", calendar));
    }
}
