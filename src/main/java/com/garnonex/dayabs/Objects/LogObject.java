/*
 * Holds one workout log. The date is kept in epoch milliseconds and returned as a new Date on each
 * call, and the duration is formatted only when it is read.
 */
package com.garnonex.dayabs.Objects;

import android.content.Context;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One logged workout. The duration is the milliseconds that the workout's timer measured.
 */
public class LogObject {
    private Context context;
    private int workoutId;
    private long date;
    private long duration;
    private String customName = "";

    public LogObject(Context context) {
        this.context = context;
    }

    public int getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public Date getDate() {
        return new Date(date);
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Minutes and seconds, as the workout's timer shows them.
     */
    public String getDuration() {
        // For example, 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, so "02:05". The minutes
        // are not wrapped into hours, so 3900000 ms gives "65:00".
        return String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) % 60);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        // The field starts as "" and null is stored as "", so getCustomName never returns null.
        this.customName = customName == null ? "" : customName;
    }
}
