/*
 * Wires the exercise toolbar's focus selector. Tapping its layout opens a popup menu, and each
 * menu choice relabels the toolbar text and refilters the list in the Exercises fragment held by
 * Main's navigation. It starts on the all-exercises label, matching the adapter's unfiltered
 * initial list.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Exercises;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class ExercisesToolbar {

  private Context context;
  private View view;
  private LinearLayout linearLayout;
  private TextView textView;

  /**
   * The fields are set before setup because setup looks up its views through this.view.
   */
  public ExercisesToolbar(Context context, View view) {
    this.view = view;
    this.context = context;
    setup();
  }

  private void setup(){
    linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_mainExercisesToolbar);
    textView     = (TextView) view.findViewById(R.id.textView_mainExercisesToolbar);
    textView.setText(R.string.main_exercises_focus);

    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) { filterMenu(textView); }
    });
  }

  private void filterMenu(View v) {
    PopupMenu popup = new PopupMenu(context, v);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.main_exercises, popup.getMenu());
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        boolean click = false;
        switch (item.getItemId()) {
          case R.id.menu_all_mainExercises:
            textView.setText(R.string.main_exercises_focus);
            ((Main)context).getNavigation().getExercises().getAdapter().updateList(0);
            click = true;
            break;
          case R.id.menu_1_mainExercises:
            textView.setText(R.string.main_exercises_focus_1);
            ((Main)context).getNavigation().getExercises().getAdapter().updateList(1);
            click = true;
            break;
          case R.id.menu_2_mainExercises:
            textView.setText(R.string.main_exercises_focus_2);
            ((Main)context).getNavigation().getExercises().getAdapter().updateList(2);
            click = true;
            break;
          case R.id.menu_3_mainExercises:
            textView.setText(R.string.main_exercises_focus_3);
            ((Main)context).getNavigation().getExercises().getAdapter().updateList(3);
            click = true;
            break;
        }
        // For any other item it returns false, which marks the click as not handled.
        return click;
      }
    });
    popup.show();
  }
}
