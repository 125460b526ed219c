package com.garnonex.dayabs.Objects;

/**
 * One scheduled workout of a run: its week, its day within that week and, once done, its log.
 */
public class ScheduleObject {
    private int id;
    private int activeId;
    private int week;
    private int day;
    private WorkoutObject workout;
    private int logId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public WorkoutObject getWorkout() {
        return workout;
    }

    public void setWorkout(WorkoutObject workout) {
        this.workout = workout;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }
}
