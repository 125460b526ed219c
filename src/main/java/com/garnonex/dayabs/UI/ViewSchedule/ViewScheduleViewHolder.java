/*
 * Fills one week row of the schedule list. setRow writes the week number, the date span from
 * getDate and the workout count from getWorkouts. It then styles the row by comparing the active
 * object's current week with the row's adapter position. The adapter position serves as the
 * 0-based week index throughout, and getWorkouts queries the ViewSchedule activity's database for
 * that week each time a row is bound.
 */
package com.garnonex.dayabs.UI.ViewSchedule;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ViewScheduleViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView textViewWeek, textViewDate, textViewWorkouts;
    private FrameLayout frameLayout, frameLayoutDone;

    public ViewScheduleViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        textViewWeek = (TextView) itemView.findViewById(R.id.textView_week_viewScheduleRow);
        textViewDate = (TextView) itemView.findViewById(R.id.textView_date_viewScheduleRow);
        textViewWorkouts = (TextView) itemView.findViewById(R.id.textView_workouts_viewScheduleRow);
        frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_viewScheduleRow);
        frameLayoutDone = (FrameLayout) itemView.findViewById(R.id.frameLayout_done_viewScheduleRow);

    }

    public void setRow(ActiveObject activeObject, ArrayList<ScheduleObject> arraySchedule){

            // Week labels are 1-based, so position 0 reads as week 1.
            textViewWeek.setText(String.format(context.getString(R.string.main_myChallenge_toolbar_week), (getAdapterPosition() + 1) + ""));
            textViewDate.setText(getDate(activeObject));
            textViewWorkouts.setText(getWorkouts(activeObject));

        // Earlier weeks get the done marker, the current week gets the highlight colour, and later
        // weeks are dimmed to half opacity. Each branch sets alpha, background and marker, so a
        // recycled view never keeps another week's look.
        if(activeObject.getCurrentWeek() > getAdapterPosition()){

                frameLayout.setAlpha(1f);
                frameLayoutDone.setVisibility(View.VISIBLE);
                frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normalBackground));

        }else if(activeObject.getCurrentWeek() == getAdapterPosition()){

                frameLayoutDone.setVisibility(View.GONE);
                frameLayout.setAlpha(1f);
                frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_currentDay));

        }else{

            frameLayout.setAlpha(0.5f);
            frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_normalBackground));
            frameLayoutDone.setVisibility(View.GONE);

        }

    }

    /**
     * Builds the week's date span from the start date. Week 0 runs from the start date for
     * getFirstWeekLength days, and every later week is a block of seven days after it. With a
     * 3-day first week, position 2 starts at offset 3 + 1 * 7 = 10 and ends at offset 16.
     */
    private String getDate(ActiveObject activeObject){

        Calendar calendarBeginning, calendarEnd;

        if(getAdapterPosition() == 0){

            calendarBeginning = Calendar.getInstance();
            calendarBeginning.setTime(activeObject.getDateStarted());
            calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(activeObject.getDateStarted());
            calendarEnd.add(Calendar.DATE, activeObject.getFirstWeekLength() - 1);

        }else{

            calendarBeginning = Calendar.getInstance();
            calendarBeginning.setTime(activeObject.getDateStarted());
            calendarBeginning.add(Calendar.DATE, (activeObject.getFirstWeekLength() + ((getAdapterPosition() - 1) * 7)));
            calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(activeObject.getDateStarted());
            calendarEnd.add(Calendar.DATE, (activeObject.getFirstWeekLength() + ((getAdapterPosition() - 1) * 7)) + 6);

        }

        String monthBeginning;
        String dayEnd;

        // Within one month the end shows only its day; across a month boundary both ends carry the
        // month abbreviation.
        if(calendarBeginning.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH)){

            monthBeginning = (String) DateFormat.format("MMM d", calendarBeginning);
            dayEnd = (String) DateFormat.format("d", calendarEnd);


        }else{

            monthBeginning = (String) DateFormat.format("MMM d", calendarBeginning);
            dayEnd = (String) DateFormat.format("MMM d", calendarEnd);

        }

        String yearFinal;

        // The year is printed once, or as a start-end pair when the week crosses into a new year.
        if(calendarBeginning.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR)){

            yearFinal = (String) DateFormat.format("yyyy", calendarBeginning);

        }else{

            yearFinal = DateFormat.format("yyyy", calendarBeginning) + "- " + DateFormat.format("yyyy", calendarEnd);

        }

        return  monthBeginning + "- " + dayEnd + ", " + yearFinal;

    }

    private String getWorkouts(ActiveObject activeObject){

        // Loads the schedule entries for this week by the active challenge's id and the 0-based
        // week index, querying again on every bind.
        ArrayList<ScheduleObject> arraySchedule = ((ViewSchedule) context).getDb().getScheduleMethods().getScheduleWeek(activeObject.getId(), getAdapterPosition());

        String text;

        // Past and current weeks show done out of total, counting entries with a non-zero log id
        // as done; future weeks show only how many workouts they hold.
        if(activeObject.getCurrentWeek() >= getAdapterPosition()){

            int workoutsDone = 0;

            for(int i = 0; i < arraySchedule.size(); i++){

                if(arraySchedule.get(i).getLogId() != 0){

                    workoutsDone++;

                }

            }

            text = String.format(context.getString(R.string.viewSchedule_workoutsDone), workoutsDone + "", arraySchedule.size() + "");

        }else{

            text = String.format(context.getString(R.string.viewSchedule_workouts), arraySchedule.size() + "");

        }

        return text;

    }

}
