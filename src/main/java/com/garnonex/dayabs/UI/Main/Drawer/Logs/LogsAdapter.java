/*
 * Adapter for one log page, chosen by logID: 0 lists workout logs as LogObjects and 1 lists
 * challenge records as ActiveObjects. The constructor loads only the list for the chosen kind and
 * leaves the other null. Every method switches on logID, or on the view type derived from it, so
 * only the loaded list is read.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Logs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.LogObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Drawer.Logs.ViewHolders.ChallengeLogViewHolder;
import com.garnonex.dayabs.UI.Main.Drawer.Logs.ViewHolders.WorkoutLogViewHolder;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;

public class LogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

  /**
   * These values match the pager position passed in by LogsPage and also serve as RecyclerView
   * view types.
   */
  private static final int WORKOUTS   = 0;
  private static final int CHALLENGES = 1;

  private Context context;
  private LayoutInflater inflater;

  private int logID;
  private ArrayList<LogObject> arrayLogs;
  private ArrayList<ActiveObject> arrayActive;

  LogsAdapter(Context context, int logID){
    this.inflater = LayoutInflater.from(context);
    this.context  = context;
    this.logID    = logID;

    switch (logID){
      case WORKOUTS:
        arrayLogs = ((Main) context).getDb().getLogsMethods().getWorkoutLogs();
        break;
      case CHALLENGES:
        arrayActive = ((Main) context).getDb().getLogsMethods().getChallengesLogs();
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every row of a page has the same type: CHALLENGES when logID is 1, otherwise WORKOUTS.
    int viewType = WORKOUTS;

    switch (logID){
      case CHALLENGES:
        viewType = CHALLENGES;
        break;
    }
    return viewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;

    switch (viewType){
      case WORKOUTS:
        View workoutView = inflater.inflate(R.layout.main_logs_workouts_row, parent, false);
        holder = new WorkoutLogViewHolder(context, workoutView);
        break;
      case CHALLENGES:
        View challengeView = inflater.inflate(R.layout.main_logs_challenges_row, parent, false);
        holder = new ChallengeLogViewHolder(context, challengeView);
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()){
      case WORKOUTS:
        WorkoutLogViewHolder workoutLogViewHolder = (WorkoutLogViewHolder) holder;
        // Each workout row also gets the date of the row above it, or null for the first row. At
        // position 3, for example, it receives the date of item 2, so the holder sees its
        // predecessor's date.
        workoutLogViewHolder.setRow(arrayLogs.get(position),(position == 0) ? null : arrayLogs.get(position - 1).getDate());
        break;
      case CHALLENGES:
        ChallengeLogViewHolder challengeLogViewHolder = (ChallengeLogViewHolder) holder;
        challengeLogViewHolder.setRow(arrayActive.get(position));
        break;
    }
  }

  @Override
  public int getItemCount() {
    // For a logID other than 0 or 1, neither list is loaded and the count stays 0, so nothing is
    // bound.
    int count = 0;
    switch (logID){
      case WORKOUTS:
        count = arrayLogs.size();
        break;
      case CHALLENGES:
        count = arrayActive.size();
        break;
    }
    return count;
  }
}
