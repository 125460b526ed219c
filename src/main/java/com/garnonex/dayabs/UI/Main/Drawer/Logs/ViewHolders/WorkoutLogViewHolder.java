/*
 * Binds one row of the workout log list: a name, a "d MMM" date, the duration and an optional
 * month header. If the log has no custom name, the name falls back to the workout's stored name,
 * read through the Main activity's database. The caller passes preDate, the date of the row
 * before, and the header appears at position 0 or when this log's month differs from preDate's
 * month. Consecutive logs from one month therefore share a single header.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Logs.ViewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.LogObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.Calendar;
import java.util.Date;

public class WorkoutLogViewHolder extends RecyclerView.ViewHolder {
    //Variables
    private Context context;

    //UI Elements
    private TextView textViewName, textViewDate, textViewDuration, textViewMonth;

    public WorkoutLogViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        textViewMonth = (TextView) itemView.findViewById(R.id.textView_month_mainLogsWorkoutsRow);
        textViewName = (TextView) itemView.findViewById(R.id.textView_name_mainLogsWorkoutsRow);
        textViewDate = (TextView) itemView.findViewById(R.id.textView_date_mainLogsWorkoutsRow);
        textViewDuration = (TextView) itemView.findViewById(R.id.textView_duration_mainLogsWorkoutsRow);
    }

    /**
     * preDate is read only when the holder is not at adapter position 0. The first row can
     * therefore be bound without a previous date.
     */
    public void setRow(LogObject logObject, Date preDate){
        if (logObject.getCustomName().isEmpty()) {
            textViewName.setText(((Main) context).getDb().getWorkoutsMethods().getObject(logObject.getWorkoutId()).getName());
        } else {
            textViewName.setText(logObject.getCustomName());
        }

        textViewDate.setText(DateFormat.format("d MMM", logObject.getDate()));
        textViewDuration.setText(logObject.getDuration());

        Calendar calendarThis = Calendar.getInstance();
        calendarThis.setTime(logObject.getDate());
        if (getAdapterPosition() != 0){
            Calendar calendarPre = Calendar.getInstance();
            calendarPre.setTime(preDate);

            // Both branches set the header's visibility because recycled holders keep the state of
            // the row they showed before.
            if (calendarThis.get(Calendar.MONTH) != calendarPre.get(Calendar.MONTH)){
                textViewMonth.setText(DateFormat.format("MMMM", calendarThis));
                textViewMonth.setVisibility(View.VISIBLE);
            } else {
                textViewMonth.setVisibility(View.GONE);
            }
        } else {
            // The first row always opens with its own month's header.
            textViewMonth.setText(DateFormat.format("MMMM", calendarThis));
            textViewMonth.setVisibility(View.VISIBLE);
        }
    }
}
