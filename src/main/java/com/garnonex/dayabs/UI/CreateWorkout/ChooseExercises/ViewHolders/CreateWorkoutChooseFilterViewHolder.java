/*
 * Header row of the exercise picker that offers a focus filter. Tapping the row opens a popup menu
 * anchored to its label. Choosing an entry changes the label text and passes a number from 0 to 3
 * to the adapter's updateList.
 */
package com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises.ViewHolders;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.ChooseExercises.CreateWorkoutChooseAdapter;

public class CreateWorkoutChooseFilterViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout linearLayout;
    private TextView textView;
    private Context context;
    private CreateWorkoutChooseAdapter adapter;


    public CreateWorkoutChooseFilterViewHolder(CreateWorkoutChooseAdapter adapter, Context context, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
        linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_createWorkoutChooseExercisesFilter);
        textView = (TextView) itemView.findViewById(R.id.textView_createWorkoutChooseExercisesFilter);
        // The label starts with the unfiltered text, which matches the menu entry that passes 0.
        textView.setText(R.string.main_exercises_focus);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the label, not to the whole row.
                filterMenu(textView);
            }
        });
    }


    /**
     * A new PopupMenu is built and inflated from the main_exercises menu on every tap, so no menu
     * state carries over between taps.
     */
    private void filterMenu(View v) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_exercises, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Each known item sets its own label and filter number. For example, the second
                // focus entry shows main_exercises_focus_2 and calls updateList(2). Returning true
                // marks the click as handled, and an unknown id returns false.
                switch (item.getItemId()) {
                    case R.id.menu_all_mainExercises:
                        textView.setText(R.string.main_exercises_focus);
                        adapter.updateList(0);
                        return true;
                    case R.id.menu_1_mainExercises:
                        textView.setText(R.string.main_exercises_focus_1);
                        adapter.updateList(1);
                        return true;
                    case R.id.menu_2_mainExercises:
                        textView.setText(R.string.main_exercises_focus_2);
                        adapter.updateList(2);
                        return true;
                    case R.id.menu_3_mainExercises:
                        textView.setText(R.string.main_exercises_focus_3);
                        adapter.updateList(3);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }
}
