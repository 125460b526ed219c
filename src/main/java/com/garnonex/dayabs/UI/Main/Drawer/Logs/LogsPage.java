/*
 * One page of the logs pager, chosen by the pager_position argument (0 for workouts, 1 for
 * challenges). If Main's database reports data for that page, it shows the shared list layout with
 * a LogsAdapter for that position. Otherwise it shows the empty layout with a page-specific icon
 * and message.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Logs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class LogsPage extends Fragment {

  private RecyclerView recyclerView;
  private LogsAdapter adapter;

  public LogsPage() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view;

    // Workouts need isLogged and challenges need isChallengeStarted; each page ignores the other
    // check's result. getArguments must be non-null, because it is read without a check.
    if ((((Main)getContext()).getDb().getLogsMethods().isLogged() && getArguments().getInt("pager_position") == 0) || (((Main)getContext()).getDb().getLogsMethods().isChallengeStarted() && getArguments().getInt("pager_position") == 1)) {
      view = inflater.inflate(R.layout.main_workouts_exercise_logs_fragment, container, false);

      // RecyclerView
      recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_mainWorkoutsExercisesLogs);

      adapter = new LogsAdapter(getContext(), getArguments().getInt("pager_position"));
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

      // The list layout is shared with the exercises screen, and its upgrade button block is
      // hidden here.
      RelativeLayout layoutUpgradeButton = (RelativeLayout) view.findViewById(R.id.relativeLayout_mainUpgradeButton);
      layoutUpgradeButton.setVisibility(View.GONE);

    } else {
      view = inflater.inflate(R.layout.main_empty_fragment,container,false);
      ImageView imageView = (ImageView) view.findViewById(R.id.imageView_mainEmpty);
      TextView textView   = (TextView) view.findViewById(R.id.textView_mainEmpty);

      // Any position other than 0 falls through to the challenges message.
      if (getArguments().getInt("pager_position") == 0) {
        imageView.setImageResource(R.drawable.ic_calendar_check);
        textView.setText(R.string.main_empty_logs);
      } else {
        imageView.setImageResource(R.drawable.ic_trophy);
        textView.setText(R.string.main_empty_challenges);
      }
    }
    return view;
  }
}
