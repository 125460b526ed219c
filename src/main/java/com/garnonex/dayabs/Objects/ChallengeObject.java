/*
 * Holds one challenge's values and turns them into text through the context it was given. The
 * image, name and description keys are looked up by name in the app's package on every call,
 * through getResource, and nothing is cached. The duration and the workout duration are formatted
 * with string resources. Goal and fitness level are stored without a getter.
 */
package com.garnonex.dayabs.Objects;

import android.content.Context;

import com.garnonex.dayabs.R;

/**
 * One challenge. Image, name and description are resource keys; duration is in weeks and the
 * workout duration in minutes.
 */
public class ChallengeObject {
    /**
     * Used by every getter that resolves a resource, so the object can only show text while this
     * context is usable.
     */
    private Context context;
    private int id;
    private String image, name, description;
    private int duration, workoutDuration, goal, fitnessLevel, weeklyWorkouts;
    private boolean isPro;

    public ChallengeObject(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The drawable's resource id as text.
     */
    public String getImage() {
        // Returns "0" when no drawable has the key, because getIdentifier returns 0 for an unknown
        // name.
        return String.valueOf(getResource(image, "drawable"));
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        // A key with no string resource gives id 0, which getString cannot resolve.
        return context.getString(getResource(name, "string"));
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return context.getString(getResource(description, "string"));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        // The weeks count is passed as text, so the resource's placeholder must accept a string.
        return String.format(context.getString(R.string.challenges_duration), duration + "");
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The bare weeks count, for arithmetic, unlike the formatted text that getDuration returns.
     */
    public int getTotalWeeks() {
        return duration;
    }

    public String getWorkoutDuration() {
        // For example, 20 gives "20" followed by a space and the minutes word.
        return workoutDuration + " " + context.getString(R.string.main_myChallenge_minutes);
    }

    public void setWorkoutDuration(int workoutDuration) {
        this.workoutDuration = workoutDuration;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setFitnessLevel(int fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public int getWeeklyWorkouts() {
        return weeklyWorkouts;
    }

    public void setWeeklyWorkouts(int weeklyWorkouts) {
        this.weeklyWorkouts = weeklyWorkouts;
    }

    public boolean getIsPro() {
        return isPro;
    }

    public void setIsPro(int isPro) {
        // Only a stored 1 counts as pro, and any other value counts as not pro.
        this.isPro = isPro == 1;
    }

    private int getResource(String key, String type) {
        return context.getResources().getIdentifier(key, type, context.getPackageName());
    }
}
