/*
 * Lists one row per week of the active challenge. The constructor reads the active ActiveObject
 * through the ViewSchedule activity's database, and getItemCount returns its total number of
 * weeks. Each bound ViewScheduleViewHolder draws its week from that shared object, using its own
 * adapter position as the week index.
 */
package com.garnonex.dayabs.UI.ViewSchedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.R;

public class ViewScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private ActiveObject activeObject;

    ViewScheduleAdapter(Context context){

        inflater = LayoutInflater.from(context);
        this.context = context;

        // The context must be a ViewSchedule, because the cast reaches its database; the active
        // object is read once here and is not reloaded by this adapter.
        activeObject = ((ViewSchedule) context).getDb().getActiveMethods().getObjectActive();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.view_schedule_row, parent, false);
        ViewScheduleViewHolder holder = new ViewScheduleViewHolder(context, view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewScheduleViewHolder holderSchedule = (ViewScheduleViewHolder) holder;
        holderSchedule.setRow(activeObject, null);

    }

    @Override
    public int getItemCount() {
        return activeObject.getTotalWeeks();
    }

}
