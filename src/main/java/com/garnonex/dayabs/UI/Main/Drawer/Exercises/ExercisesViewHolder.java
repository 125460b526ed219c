/*
 * Holds one exercise row's views, looked up once at construction, and fills them from an
 * ExerciseObject on each bind. Tapping the row opens ViewExercise for that exercise's id.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Exercises;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.ViewExercise.ViewExercise;
import com.bumptech.glide.Glide;

public class ExercisesViewHolder extends RecyclerView.ViewHolder {

  private Context context;

  private ImageView imageView;
  private TextView textViewName, textViewFocus;
  private LinearLayout linearLayout;

  public ExercisesViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;

    this.imageView  = (ImageView) itemView.findViewById(R.id.imageView_mainExerciseRow);
    this.textViewName  = (TextView) itemView.findViewById(R.id.textView_name_mainExerciseRow);
    this.textViewFocus = (TextView) itemView.findViewById(R.id.textView_focus_mainExerciseRow);
    this.linearLayout  = (LinearLayout) itemView.findViewById(R.id.linearLayout_mainExerciseRow);
  }

  public void setRow(final ExerciseObject exerciseObject){
    textViewName.setText(exerciseObject.getName());
    textViewFocus.setText(exerciseObject.getFocus());

    // Glide's Integer overload treats the value as a drawable resource id. asBitmap decodes it as
    // a still image, and the placeholder shows until loading finishes.
    Glide.with(context).load(Integer.valueOf(exerciseObject.getImage())).asBitmap().placeholder(R.drawable.place_holder_exercise).into(imageView);

    // The listener is replaced on every bind and captures the final parameter, so a recycled row
    // always opens the exercise it currently shows.
    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context,ViewExercise.class);
        // Anything that reads this intent must use the same extra key.
        intent.putExtra("exerciseId",exerciseObject.getId());
        context.startActivity(intent);
      }
    });
  }
}
