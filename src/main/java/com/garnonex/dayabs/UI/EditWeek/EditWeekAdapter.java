/*
 * Builds one editable row per day of the active plan's current week and lets rows be reordered by
 * dragging. The constructor loads the active object and that week's schedule from the EditWeek
 * activity's database. It then lays the workouts out by day, with null marking rest days. Drag
 * moves reorder this list, the view holder renumbers the days when a drag ends, and finishEdit
 * writes the list back through the schedule methods.
 */
package com.garnonex.dayabs.UI.EditWeek;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Helpers.RecyclerViewDrag.ItemTouchHelperAdapter;
import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.R;

import java.util.ArrayList;

public class EditWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter  {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ScheduleObject> arrayWeek;
    /**
     * Indexed by day within the week; a null entry is a rest day.
     */
    private ArrayList<ScheduleObject> arrayIsWorkout = new ArrayList<>();
    private ActiveObject activeObject;
    /**
     * Seven unless the plan is in week 0, whose length comes from the active object.
     */
    private int weekLength = 7;

    EditWeekAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        activeObject = ((EditWeek) context).getDb().getActiveMethods().getObjectActive();
        arrayWeek = ((EditWeek) context).getDb().getScheduleMethods().getScheduleWeek(activeObject.getId(), activeObject.getCurrentWeek());

        if (activeObject.getCurrentWeek() == 0){
            weekLength = activeObject.getFirstWeekLength();
        }

        // For each day index the first schedule entry with that day is taken, otherwise null. For
        // example, a 3-day first week with entries for days 0 and 2 gives [w0, null, w2]. Entries
        // whose day is past the week length, or a second entry for the same day, are left out.
        boolean isAdded = false;
        for (int i = 0; i < weekLength; i++) {
            for (int ii = 0; ii < arrayWeek.size(); ii++) {
                if (arrayWeek.get(ii).getDay() == i) {
                    arrayIsWorkout.add(arrayWeek.get(ii));
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                arrayIsWorkout.add(null);
            }
            isAdded = false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.edit_week_row, parent, false);
        EditWeekViewHolder holder = new EditWeekViewHolder(this ,context, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EditWeekViewHolder editWeekHolder = (EditWeekViewHolder) holder;
        if (arrayIsWorkout.get(position) != null) {
            editWeekHolder.setRow(arrayIsWorkout.get(position), activeObject);
        } else {
            editWeekHolder.setRest(activeObject);
        }
    }

    @Override
    public int getItemCount() {
        return weekLength;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the rows in between by one, which matches what
        // notifyItemMoved reports to the view.
        ScheduleObject prev = arrayIsWorkout.remove(fromPosition);
        arrayIsWorkout.add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setArrayIsWorkout(ArrayList<ScheduleObject> arrayIsWorkout) {
        this.arrayIsWorkout = arrayIsWorkout;
    }

    public ArrayList<ScheduleObject> getArrayIsWorkout() {
        return arrayIsWorkout;
    }

    public void finishEdit() {
        ((EditWeek) context).getDb().getScheduleMethods().updateWeek(arrayIsWorkout);
    }
}
