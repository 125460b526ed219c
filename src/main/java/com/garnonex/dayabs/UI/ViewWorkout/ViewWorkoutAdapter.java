/*
 * Lays out a workout as a flat list repeated once per round. A built-in workout gets a details row
 * first; then each round gets a header row followed by that round's exercises. The constructor and
 * updateList load the exercises, count the leading and trailing rest entries (id 0), and compute
 * the header positions with setRoundPosition. getItemViewType, getItemCount and onBindViewHolder
 * use those positions to map a list position to a header, a round number or an exercise index.
 * Leading rests are left out of the first round only.
 */
package com.garnonex.dayabs.UI.ViewWorkout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.ViewWorkout.ViewHolders.ExerciseViewHolder;
import com.garnonex.dayabs.UI.ViewWorkout.ViewHolders.RoundViewHolder;
import com.garnonex.dayabs.UI.ViewWorkout.ViewHolders.WorkoutDetailsViewHolder;

import java.util.ArrayList;

public class ViewWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int DETAILS = 0;
    private static final int ROUND = 1;
    private static final int EXERCISE = 2;

    private LayoutInflater inflater;
    private Context context;
    private WorkoutObject workoutObject;
    private ArrayList<ExerciseObject> arrayListExercises;
    /**
     * List positions of the round headers, in order; index i holds the header of round i + 1.
     */
    private ArrayList<Integer> arrayListRoundPosition;
    /**
     * Number of consecutive rest entries (id 0) at the start and at the end of the exercise list.
     */
    private int restBeginning, restEnd;

    ViewWorkoutAdapter(Context context, int workoutId){

        inflater = LayoutInflater.from(context);
        this.context = context;

        workoutObject = ((ViewWorkout) context).getDb().getWorkoutsMethods().getObject(workoutId);
        arrayListExercises = ((ViewWorkout) context).getDb().getWorkoutExercisesMethod().getExercises(workoutId);

        if(arrayListExercises.get(0).getId() == 0){

            int position = 0;

            while(arrayListExercises.get(position).getId() == 0){

                restBeginning++;
                position++;

            }

        }

        if(arrayListExercises.get(arrayListExercises.size() - 1).getId() == 0){

            int position = 0;

            while(arrayListExercises.get(arrayListExercises.size() - 1 - position).getId() == 0){

                restEnd++;
                position++;

            }

        }


        // Headers start at position 1 when a details row takes position 0, and at 0 otherwise.
        setRoundPosition(workoutObject.getIsCustom() ? 0 : 1);

    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the details row only for non-custom workouts. Any other position is a
        // header if it appears in arrayListRoundPosition, and an exercise otherwise.
        if(position == 0 && !workoutObject.getIsCustom()){

            return DETAILS;

        }else{

            for(int i = 0; i < arrayListRoundPosition.size(); i++){

                if(arrayListRoundPosition.get(i) == position){

                    return ROUND;

                }

            }

            return EXERCISE;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;    // Do Not Remove !

        switch (viewType){
            case DETAILS:

                View viewDetails = inflater.inflate(R.layout.view_workout_details_row, parent, false);
                holder = new WorkoutDetailsViewHolder(context, viewDetails);

                break;
            case ROUND:

                View viewRound = inflater.inflate(R.layout.view_workout_round_row, parent, false);
                holder = new RoundViewHolder(context, viewRound);

                break;
            case EXERCISE:

                View viewExercise = inflater.inflate(R.layout.view_workout_exercise_row, parent, false);
                holder = new ExerciseViewHolder(context, viewExercise);

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){
            case DETAILS:

                WorkoutDetailsViewHolder holderDetails = (WorkoutDetailsViewHolder) holder;
                holderDetails.setRow(workoutObject);

                break;
            case ROUND:
                RoundViewHolder holderRound = (RoundViewHolder) holder;
                holderRound.setRow(getRoundPosition(position));

                break;
            case EXERCISE:

                ExerciseViewHolder holderExercise = (ExerciseViewHolder) holder;
                holderExercise.setRow(arrayListExercises.get(getRoundPositionExercise(position)));

                break;
        }

    }

    @Override
    public int getItemCount() {
        // Counts the headers, one details row for non-custom workouts, and every exercise once per
        // round. It subtracts the leading rests skipped in round one and, when the last entry is a
        // rest, the trailing rests of the final round. For example, 4 exercises with one leading
        // rest over 3 built-in rounds give 3 + 1 + 12 - 1 = 15 rows.
        return arrayListRoundPosition.size() + (workoutObject.getIsCustom() ? 0 : 1) + (arrayListExercises.size() * workoutObject.getRounds()) - (arrayListExercises.get(arrayListExercises.size() - 1).isRest() ? restEnd : 0) - (arrayListExercises.get(0).getId() == 0 ? restBeginning : 0);
    }

    /**
     * Places the first header at the given start, and the second after round one's exercises minus
     * its leading rests. Each later header sits a full exercise list plus one row further on. With
     * start 1, 4 exercises and one leading rest, the headers land at 1, 5 and 10.
     */
    private void setRoundPosition(int position){

        arrayListRoundPosition = new ArrayList<>();

        for(int i = 1; i <= workoutObject.getRounds(); i++){

            if(i == 1){

                arrayListRoundPosition.add(position);

            }else if(i == 2 && arrayListExercises.get(0).getId() == 0){

                arrayListRoundPosition.add(arrayListRoundPosition.get(i-2) + arrayListExercises.size() + 1 - restBeginning);

            }else{

                arrayListRoundPosition.add(arrayListRoundPosition.get(i-2) + arrayListExercises.size() + 1);

            }

        }

    }

    /**
     * Returns the 1-based round whose header sits at the position, or 0 when no header matches.
     */
    private int getRoundPosition(int position){

        int round = 0;
        int i = 0;
        boolean condition = true;

        while(condition && i < arrayListRoundPosition.size()){

            if(position == arrayListRoundPosition.get(i)){

                round = i + 1;
                condition = false;

            }

            i++;

        }

        return round;

    }

    /**
     * Finds the round whose header comes before the position, where the last round takes
     * everything after its header. It returns the offset past that header as an exercise index,
     * adding restBeginning in round one because its leading rests were not listed. In the example
     * above, position 3 maps to index 3 - 1 - 1 + 1 = 2, and position 12 maps to 12 - 10 - 1 = 1.
     */
    private int getRoundPositionExercise(int position){

        int newPosition = 0;
        int i = 0;
        boolean condition = true;

        while(condition && i < arrayListRoundPosition.size()){

            if(i == arrayListRoundPosition.size() - 1){

                if(position > arrayListRoundPosition.get(i)){

                    newPosition = (position - arrayListRoundPosition.get(i) - 1) + (i == 0 && arrayListExercises.get(0).getId() == 0 ? restBeginning : 0);
                    condition = false;

                }

            }else{

                if(position > arrayListRoundPosition.get(i) && position < arrayListRoundPosition.get(i+1)){

                    newPosition = (position - arrayListRoundPosition.get(i) - 1) + (i == 0 && arrayListExercises.get(0).getId() == 0 ? restBeginning : 0);
                    condition = false;

                }

            }

            i++;

        }

        return newPosition;

    }

    public void updateList(){

        workoutObject = ((ViewWorkout) context).getDb().getWorkoutsMethods().getObject(workoutObject.getId());

        // The rest counts are reset before recounting because the counting loops only ever add to
        // them.
        arrayListExercises.clear();
        arrayListRoundPosition.clear();
        arrayListExercises = ((ViewWorkout) context).getDb().getWorkoutExercisesMethod().getExercises(workoutObject.getId());

        restBeginning = 0;
        restEnd = 0;

        if(arrayListExercises.get(0).getId() == 0){

            int position = 0;

            while(arrayListExercises.get(position).getId() == 0){

                restBeginning++;
                position++;

            }

        }

        if(arrayListExercises.get(arrayListExercises.size() - 1).getId() == 0){

            int position = 0;

            while(arrayListExercises.get(arrayListExercises.size() - 1 - position).getId() == 0){

                restEnd++;
                position++;

            }

        }

        setRoundPosition(workoutObject.getIsCustom() ? 0 : 1);
        // Redraws every row, because the header positions and the item count may all have changed.
        notifyDataSetChanged();

    }

}
