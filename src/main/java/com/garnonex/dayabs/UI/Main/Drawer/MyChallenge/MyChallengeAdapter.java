/*
 * Builds the list shown for the active challenge's current week. The constructor and updateEdit
 * both load that week's schedule entries and spread them into arrayIsWorkout, one slot per day,
 * with null for a day that has no entry. Position 0 is today's card, position 1 is a week header,
 * and each later position shows the day at position minus two. All database access casts the
 * activity to Main.
 */
package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.Objects.ScheduleObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders.RestViewHolder;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders.ScheduleViewHolder;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders.WeekViewHolder;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders.WorkoutViewHolder;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;

public class MyChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Variables
    private LayoutInflater inflater;
    private ActiveObject activeObject;
    /**
     * View type ids, returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int WORKOUT = 0, REST = 1, WEEK = 2, SCHEDULE = 3;
    private ArrayList<ScheduleObject> arrayWeek;
    /**
     * Indexed by day of the week; a null slot is a rest day.
     */
    private ArrayList<ScheduleObject> arrayIsWorkout = new ArrayList<>();
    private Activity activity;
    /**
     * Number of day slots. In week 0 it becomes the first week's length, which can be shorter than
     * seven.
     */
    private int weekLength = 7;

    MyChallengeAdapter(Activity activity){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;

        this.activeObject = ((Main) activity).getDb().getActiveMethods().getObjectActive();
        arrayWeek = ((Main) activity).getDb().getScheduleMethods().getScheduleWeek(activeObject.getId(), activeObject.getCurrentWeek());

        if (activeObject.getCurrentWeek() == 0){
            weekLength = activeObject.getFirstWeekLength();
        }

        // For each day index from 0 to weekLength - 1, takes the first entry with that day. Later
        // entries for the same day are skipped, and entries for days past weekLength are not
        // placed. For example, a 7-day week with entries for days 0 and 3 gives [e0, null, null,
        // e3, null, null, null].
        boolean isAdded = false;
        for (int i = 0; i < weekLength; i ++) {
            for (int ii = 0; ii < arrayWeek.size(); ii++) {
                if (arrayWeek.get(ii).getDay() == i) {
                    arrayIsWorkout.add(arrayWeek.get(ii));
                    isAdded = true;
                    break;
                }
            }

            if (!isAdded){
                arrayIsWorkout.add(null);
            }
            // Reset so the next day starts with no match.
            isAdded = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (position){
            case 0:
                // Today's card is WORKOUT when today's slot holds an entry with log id 0, meaning
                // not yet logged. It is REST when the entry is logged or the day has none.
                // getCurrentDay must be below arrayIsWorkout.size().
                type = arrayIsWorkout.get(activeObject.getCurrentDay()) != null ? (arrayIsWorkout.get(activeObject.getCurrentDay()).getLogId() == 0 ? WORKOUT : REST) : REST;
                break;
            case 1:
                type = WEEK;
                break;
            default:
                type = SCHEDULE;
                break;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType){
            case WORKOUT: {
                View viewWorkout = inflater.inflate(R.layout.main_my_challenge_workout_row, parent, false);
                viewHolder = new WorkoutViewHolder(activity, viewWorkout);
                break;
            }
            case REST: {
                View viewRest = inflater.inflate(R.layout.main_my_challenge_rest_row, parent, false);
                viewHolder = new RestViewHolder(viewRest);
                break;
            }
            case WEEK: {
                View viewWeek = inflater.inflate(R.layout.main_my_challenge_week_row, parent, false);
                viewHolder = new WeekViewHolder(activity, viewWeek);
                break;
            }
            case SCHEDULE: {
                View viewSchedule = inflater.inflate(R.layout.main_my_challenge_schedule_row, parent, false);
                viewHolder = new ScheduleViewHolder(activity, viewSchedule);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Switches on the type stored in the holder, the one getItemViewType gave when the holder
        // was created for this position.
        switch (holder.getItemViewType()){
            case WORKOUT: {
                WorkoutViewHolder workoutHolder = (WorkoutViewHolder) holder;
                workoutHolder.setRow(arrayIsWorkout.get(activeObject.getCurrentDay()));
                break;
            }
            case REST: {
                RestViewHolder restHolder = (RestViewHolder) holder;

                // A logged workout passes its workout to the rest card, while an empty day uses
                // the no-argument form.
                if (arrayIsWorkout.get(activeObject.getCurrentDay()) != null) {
                    if (arrayIsWorkout.get(activeObject.getCurrentDay()).getLogId() != 0){
                        restHolder.setRow(arrayIsWorkout.get(activeObject.getCurrentDay()).getWorkout());
                    }
                } else {
                    restHolder.setRow();
                }
                break;
            }
            case SCHEDULE: {
                ScheduleViewHolder scheduleHolder = (ScheduleViewHolder) holder;

                // The first two positions are today's card and the week header, so position 2 is
                // day 0.
                if (arrayIsWorkout.get(position - 2) != null){
                    scheduleHolder.setRow(arrayIsWorkout.get(position - 2), activeObject);
                } else {
                    scheduleHolder.setRest(activeObject);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per day plus the two leading rows, so 9 for a 7-day week.
        return arrayIsWorkout.size() + 2;
    }

    public void updateEdit() {
        arrayWeek = ((Main) activity).getDb().getScheduleMethods().getScheduleWeek(activeObject.getId(), activeObject.getCurrentWeek());

        if (activeObject.getCurrentWeek() == 0){
            weekLength = activeObject.getFirstWeekLength();
        }

        // Cleared first, or the new slots would be appended after the old ones and every index by
        // day would shift.
        arrayIsWorkout.clear();
        boolean isAdded = false;
        for (int i = 0; i < weekLength; i ++) {
            for (int ii = 0; ii < arrayWeek.size(); ii++) {
                if (arrayWeek.get(ii).getDay() == i) {
                    arrayIsWorkout.add(arrayWeek.get(ii));
                    isAdded = true;
                    break;
                }
            }

            if (!isAdded){
                arrayIsWorkout.add(null);
            }
            isAdded = false;
        }
        // Rebinds every row, including today's card, whose type may change once a workout is
        // logged.
        notifyDataSetChanged();
    }
}
