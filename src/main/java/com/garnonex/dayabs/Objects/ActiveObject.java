package com.garnonex.dayabs.Objects;

import java.util.Calendar;
import java.util.Date;

/**
 * One run of a challenge. Week 0 is the first, partial week: it runs from the start date up to the
 * next Monday. Every later week has 7 days. Week and day are computed from the start date and
 * today, counting calendar days.
 */
public class ActiveObject {
    private int id;
    private int challengeId;
    private long dateStarted;
    private int totalWeeks;
    private int firstWeekLength;
    private int currentWeek;
    private int currentDay;
    private boolean isActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public Date getDateStarted() {
        return new Date(dateStarted);
    }

    public void setDateStarted(long dateStarted) {
        this.dateStarted = dateStarted;
    }

    public int getTotalWeeks() {
        return totalWeeks;
    }

    public void setTotalWeeks(int totalWeeks) {
        this.totalWeeks = totalWeeks;
    }

    public int getFirstWeekLength() {
        return firstWeekLength;
    }

    /**
     * Days from the start date up to the next Monday: 1 to 7, and 7 when the run starts on a
     * Monday.
     */
    public void setFirstWeekLength() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateStarted());
        firstWeekLength = 0;
        do {
            calendar.add(Calendar.DATE, 1);
            firstWeekLength++;
        } while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek() {
        setFirstWeekLength();
        int days = getDaysSinceStart();
        currentWeek = days < firstWeekLength ? 0 : 1 + (days - firstWeekLength) / 7;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    /**
     * The day within the current week: in week 0 the days since the start, later the days since
     * that week began.
     */
    public void setCurrentDay() {
        setFirstWeekLength();
        int days = getDaysSinceStart();
        currentDay = days < firstWeekLength ? days : (days - firstWeekLength) % 7;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive == 1;
    }

    /**
     * Calendar days from the start date to today; the time of day is ignored.
     */
    private int getDaysSinceStart() {
        Calendar start = Calendar.getInstance();
        start.setTime(getDateStarted());
        Calendar today = Calendar.getInstance();
        int days = 0;
        while (start.get(Calendar.YEAR) < today.get(Calendar.YEAR)
                || (start.get(Calendar.YEAR) == today.get(Calendar.YEAR) && start.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR))) {
            start.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }
}
