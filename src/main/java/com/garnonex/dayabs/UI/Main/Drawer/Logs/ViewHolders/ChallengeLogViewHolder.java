/*
 * Binds one row of the challenge log list from an ActiveObject. It shows three things: the
 * challenge name, a date range and a count of finished workouts. The name and the schedule entries
 * are both read through the Main activity's database, so the context given to the holder must be a
 * Main. The date range runs from the start date through the last day of the last week. The done
 * overlay is visible only when the challenge is no longer active.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Logs.ViewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;
import java.util.Calendar;

public class ChallengeLogViewHolder extends RecyclerView.ViewHolder {
    //Variables
    Context context;

    //UI Elements
    private FrameLayout frameLayout;
    private TextView textViewName, textViewDate, textViewWorkouts, textViewMonth;

    /**
     * Finds the row's views once, so every later setRow call on a recycled holder reuses them
     * without searching again.
     */
    public ChallengeLogViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        textViewName = (TextView) itemView.findViewById(R.id.textView_name_mainLogsChallengesRow);
        textViewDate = (TextView) itemView.findViewById(R.id.textView_date_mainLogsChallengesRow);
        textViewWorkouts = (TextView) itemView.findViewById(R.id.textView_workouts_mainLogsChallengesRow);

        frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_done_mainLogsChallengesRow);
    }

    /**
     * Called on each bind. The overlay's visibility is set in both branches because a recycled
     * holder would otherwise keep whatever the previous row left.
     */
    public void setRow(ActiveObject activeObject){
        textViewName.setText(((Main)context).getDb().getChallengesMethods().getObject(activeObject.getChallengeId()).getName());
        textViewDate.setText(getDate(activeObject));
        textViewWorkouts.setText(getWorkouts(activeObject));

        if (activeObject.getIsActive()){
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Formats the span from the start date to the computed end date as "MMM d- MMM d, yyyy". It
     * drops the second month or widens the year as the checks below decide.
     */
    private String getDate(ActiveObject activeObject) {
        //dates
        String beginning, end, year;

        //calendars
        Calendar calendarBeginning = Calendar.getInstance();
        calendarBeginning.setTime(activeObject.getDateStarted());
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(activeObject.getDateStarted());
        // The end is the challenge's last day: the first week's length plus seven days for each
        // remaining week, minus one because the start day itself counts. For example, a first week
        // of 3 days and 4 weeks in total gives 3 + 21 - 1 = 23 days after the start.
        calendarEnd.add(Calendar.DATE, (activeObject.getFirstWeekLength() + ((activeObject.getTotalWeeks() - 1) * 7)) - 1);

        //beginning and end dates
        if (calendarBeginning.get(Calendar.MONTH) != calendarEnd.get(Calendar.MONTH)) {
            beginning = (String) DateFormat.format("MMM d", calendarBeginning);
            end = (String) DateFormat.format("MMM d", calendarEnd);
        } else {
            beginning = (String) DateFormat.format("MMM d", calendarBeginning);
            end = (String) DateFormat.format("d", calendarEnd);
        }

        //year
        if (calendarBeginning.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR)) {
            year = (String) DateFormat.format("yyyy", calendarBeginning);
        } else {
            year = DateFormat.format("yyyy", calendarBeginning) + "- " + DateFormat.format("yyyy", calendarEnd);
        }

        return beginning + "- " + end + ", " + year;
    }

    /**
     * Counts the challenge's schedule entries that have a log attached, meaning a nonzero log id,
     * and fills done and total into the string resource. An empty schedule gives 0 of 0.
     */
    private String getWorkouts(ActiveObject activeObject){
        ArrayList<ScheduleObject> arraySchedule = ((Main) context).getDb().getScheduleMethods().getSchedule(activeObject.getId());
        int workoutsDone = 0;
        for (int i = 0; i < arraySchedule.size(); i++){
            if (arraySchedule.get(i).getLogId() != 0){
                workoutsDone++;
            }
        }

        return String.format(context.getString(R.string.viewSchedule_workoutsDone), "" + workoutsDone, "" + arraySchedule.size());
    }
}
