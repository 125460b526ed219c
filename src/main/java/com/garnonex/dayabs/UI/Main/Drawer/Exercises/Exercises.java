/*
 * Fragment listing exercises. It inflates the shared list layout, fades it in through Main's
 * navigation helper, and fills a vertical RecyclerView from an ExercisesAdapter. It keeps that
 * adapter so the toolbar filter can reach it later. Non-pro users see an upgrade button that opens
 * Upgrade; pro users have that block hidden.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Exercises;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;

public class Exercises extends Fragment {

  private RecyclerView recyclerView;
  private ExercisesAdapter adapter;

  public Exercises() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.main_workouts_exercise_logs_fragment,container,false);
    ((Main) getContext()).getNavigation().getChangeFragmentHelper().fadeIn(view);

    // RecyclerView
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_mainWorkoutsExercisesLogs);
    // The adapter loads the full exercise list from the database in its constructor, so the list
    // already has content before the first layout.
    adapter      = new ExercisesAdapter(getContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    if (((Main) getContext()).getIsPro()) {
      RelativeLayout layoutUpgradeButton = (RelativeLayout) view.findViewById(R.id.relativeLayout_mainUpgradeButton);
      layoutUpgradeButton.setVisibility(View.GONE);
    } else {
      Button buttonUpgrade = (Button) view.findViewById(R.id.button_mainUpgradeButton);
      buttonUpgrade.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(getContext(), Upgrade.class);
          // Started through Main, so the result reaches Main's onActivityResult with
          // Main.CODE_UPGRADE as the request code.
          getActivity().startActivityForResult(intent,Main.CODE_UPGRADE);
        }
      });
    }
    return view;
  }

  /**
   * Null until onCreateView has run, so callers such as the focus filter must only use it once the
   * view exists.
   */
  public ExercisesAdapter getAdapter() { return adapter; }
}
