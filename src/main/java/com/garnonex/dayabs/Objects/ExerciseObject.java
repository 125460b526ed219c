package com.garnonex.dayabs.Objects;

import android.content.Context;

import com.garnonex.dayabs.R;

import java.util.ArrayList;

/**
 * One exercise, or a rest entry. Name, image and gif hold the resource key that the seed data
 * stored, and the getters turn it into the resource it names. The context is only used by the
 * getters, so the object may be built before the activity is created.
 */
public class ExerciseObject {
    private Context context;
    private int id;
    private String name, image, gif;
    private ArrayList<Boolean> focus = new ArrayList<>();
    private boolean isEachSide;
    private int reps;
    private boolean isRest = false;

    public ExerciseObject(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A rest entry has an empty name, so it shows the rest word instead.
     */
    public String getName() {
        if (isRest) {
            return context.getString(R.string.exercises_rest);
        }
        return context.getString(getResource(name, "string"));
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The drawable's resource id, or 0 for a rest entry.
     */
    public int getImage() {
        return isRest ? 0 : getResource(image, "drawable");
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The raw resource id of the exercise's animation, or 0 for a rest entry.
     */
    public int getGif() {
        return isRest ? 0 : getResource(gif, "raw");
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    /**
     * The names of the flagged focuses, in the order focus 1 to 3, as one text.
     */
    public String getFocus() {
        int[] names = {R.string.main_exercises_focus_1, R.string.main_exercises_focus_2, R.string.main_exercises_focus_3};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < focus.size(); i++) {
            if (focus.get(i)) {
                text.append(text.length() == 0 ? "" : ", ").append(context.getString(names[i]));
            }
        }
        return text.toString();
    }

    public void setFocus(ArrayList<Boolean> focus) {
        this.focus = focus;
    }

    public boolean getIsEachSide() {
        return isEachSide;
    }

    public void setIsEachSide(int isEachSide) {
        this.isEachSide = isEachSide == 1;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public boolean isRest() {
        return isRest;
    }

    public void setIsRest(boolean isRest) {
        this.isRest = isRest;
    }

    private int getResource(String key, String type) {
        return context.getResources().getIdentifier(key, type, context.getPackageName());
    }
}
