/*
 * Feeds the workout list on the main screen. The constructor reads every workout from Main's
 * database into arrayList, and each bound row hands one WorkoutObject to a WorkoutsViewHolder. The
 * Workouts fragment calls updateList to reload the list after a change.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Workouts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;

public class WorkoutsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    //context
    private Context context;
    private LayoutInflater inflater;

    //content
    private ArrayList<WorkoutObject> arrayList;

    /**
     * The context must be the Main activity, because it is cast to Main to reach the database. The
     * list is read here once, and again only in updateList.
     */
    WorkoutsAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        arrayList = ((Main)context).getDb().getWorkoutsMethods().getAll();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //inflate the row layout
        View view = inflater.inflate(R.layout.main_workouts_row, parent, false);

        //move the layout to the view holder class
        WorkoutsViewHolder holder = new WorkoutsViewHolder(context, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final WorkoutsViewHolder viewHolder = (WorkoutsViewHolder) holder;

        // position indexes straight into arrayList, so getItemCount must report the size of the
        // same list that binding reads from.
        viewHolder.setRow(arrayList.get(position));
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Replaces the whole list rather than patching it, so notifyDataSetChanged redraws every row.
     */
    public void updateList()
    {
        //reload the list from the database then update the adapter
        arrayList = ((Main)context).getDb().getWorkoutsMethods().getAll();

        notifyDataSetChanged();
    }
}
