/*
 * Shows one day of the edited week: its calendar date, and either the workout name and duration or
 * a dimmed rest-day label. The date comes from the plan's start date and the row's adapter
 * position, so it follows the slot rather than the workout. The holder also gives drag feedback,
 * and when a drag ends it renumbers the days in the adapter's shared list.
 */
package com.garnonex.dayabs.UI.EditWeek;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Helpers.RecyclerViewDrag.ItemTouchHelperViewHolder;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.R;

import java.util.ArrayList;
import java.util.Calendar;

public class EditWeekViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    private Context context;
    private EditWeekAdapter adapter;
    private TextView textViewDay;
    private TextView textViewWeekDay;
    private TextView textViewName;
    private TextView textViewDuration;
    private LinearLayout linearLayout;

    public EditWeekViewHolder(EditWeekAdapter adapter, Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;

        textViewDay = itemView.findViewById(R.id.textView_day_editWeek);
        textViewWeekDay = itemView.findViewById(R.id.textView_weekDay_editWeek);
        textViewName = itemView.findViewById(R.id.textView_name_editWeek);
        textViewDuration = itemView.findViewById(R.id.textView_duration_editWeek);
        linearLayout = itemView.findViewById(R.id.linearLayout_editWeekRow);
    }

    public void setRow(ScheduleObject scheduleObject, ActiveObject activeObject) {
        // Full opacity is restored because a recycled holder may still carry the 0.6 alpha set by
        // setRest.
        linearLayout.setAlpha(1);

        setDate(activeObject);

        // Name and duration are written only when the stored day matches this row's position,
        // which holds once onItemClear has renumbered the list after a drag.
        if (scheduleObject.getDay() == getAdapterPosition()){
            textViewName.setText(scheduleObject.getWorkout().getName());
            textViewDuration.setText(scheduleObject.getWorkout().getDuration() + " " + context.getString(R.string.main_myChallenge_minutes));
            textViewDuration.setVisibility(TextView.VISIBLE);
        }
    }

    public void setRest( ActiveObject activeObject) {
        setDate(activeObject);

        textViewName.setText(R.string.main_myChallenge_restDay);
        textViewDuration.setVisibility(TextView.GONE);
        linearLayout.setAlpha(0.6f);
    }

    /**
     * Counts days after the start date. Week 0 adds only the position, and later weeks add the
     * first week's length plus seven for each full week after it. For example, a 4-day first week,
     * week 2 and position 3 give 4 + 7 + 3 = 14 days.
     */
    private void setDate(ActiveObject activeObject) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(activeObject.getDateStarted());

        if (activeObject.getCurrentWeek() == 0){
            calendar.add(Calendar.DATE, getAdapterPosition());
        }else{
            calendar.add(Calendar.DATE, activeObject.getFirstWeekLength() + ((activeObject.getCurrentWeek()-1)*7) + getAdapterPosition());
        }

        textViewDay.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
        textViewWeekDay.setText(DateFormat.format("EEEEE", calendar));
    }

    /**
     * Highlights the row while it is being dragged; onItemClear resets it.
     */
    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * When a drag ends, each workout's day is reset to its current index so the stored day matches
     * its row. Rest slots stay null.
     */
    @Override
    public void onItemClear() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
        ArrayList<ScheduleObject> arrayIsWorkout = adapter.getArrayIsWorkout();

        for (int i = 0; i < arrayIsWorkout.size(); i++) {
            if (arrayIsWorkout.get(i) != null) {
                arrayIsWorkout.get(i).setDay(i);
            }
        }
        // The list is the adapter's own, so setting it back keeps the same instance. The full
        // refresh rebinds every row so names, durations and dates match the new days.
        adapter.setArrayIsWorkout(arrayIsWorkout);
        adapter.notifyDataSetChanged();
    }
}
