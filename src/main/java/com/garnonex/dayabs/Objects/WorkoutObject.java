package com.garnonex.dayabs.Objects;

import android.content.Context;

import com.garnonex.dayabs.R;

/**
 * One workout. A built-in workout stores resource keys for its name and description; a workout
 * that the user made has focus 0 and stores the user's own text.
 */
public class WorkoutObject {
    private Context context;
    private int id;
    private String name, description;
    private int focus, duration, level, rounds;
    private boolean isPro;

    public WorkoutObject(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsCustom() {
        return focus == 0;
    }

    public String getName() {
        return getIsCustom() ? name : getString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return getIsCustom() ? description : getString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Focus 1 to 3 share the names of the exercise focuses; a custom workout shows a plain word.
     */
    public String getFocus() {
        switch (focus) {
            case 1:
                return context.getString(R.string.main_exercises_focus_1);
            case 2:
                return context.getString(R.string.main_exercises_focus_2);
            case 3:
                return context.getString(R.string.main_exercises_focus_3);
            default:
                return context.getString(R.string.workouts_focus_custom);
        }
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    /**
     * The number of minutes, as text.
     */
    public String getDuration() {
        return String.valueOf(duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The level's name, from the same list as the fitness levels of the onboarding.
     */
    public String getLevel() {
        return context.getResources().getStringArray(R.array.start_fitnessLevel)[level];
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro == 1;
    }

    private String getString(String key) {
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }
}
