/*
 * Backs the exercise list with ExerciseObject rows read from Main's database helper, using one
 * ExercisesViewHolder per row. updateList, driven by the focus menu, replaces the whole list, and
 * every bind reads from whichever list is current.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Exercises;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;

public class ExercisesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private LayoutInflater inflater;
  private ArrayList<ExerciseObject> arrayList;

  ExercisesAdapter(Context context) {
    this.context   = context;
    this.inflater  = LayoutInflater.from(context);

    // The context must be the Main activity; the unfiltered list is the initial content.
    this.arrayList = ((Main) context).getDb().getExercisesMethods().getExercises();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.main_exercises_row,parent,false);
    ExercisesViewHolder exercisesViewHolder = new ExercisesViewHolder(context,view);
    return exercisesViewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ExercisesViewHolder exercisesViewHolder = (ExercisesViewHolder) holder;
    exercisesViewHolder.setRow(arrayList.get(position));
  }

  @Override
  public int getItemCount() { return arrayList.size(); }

  /**
   * A focus of 0 reloads every exercise; any other value, such as 2 from the menu, calls
   * getExercises(2). The whole list is swapped, so every row is rebound.
   */
  public void updateList(int focus){
    if (focus == 0) {
      arrayList = ((Main)context).getDb().getExercisesMethods().getExercises();
    } else {
      arrayList = ((Main)context).getDb().getExercisesMethods().getExercises(focus);
    }
    notifyDataSetChanged();
  }
}
