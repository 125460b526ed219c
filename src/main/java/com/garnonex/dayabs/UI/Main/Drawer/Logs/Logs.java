/*
 * Fragment for the logs screen: a two-page ViewPager, workouts then challenges. The pager is tied
 * to a TabLayout that lives in the logs toolbar held by Main's navigation, not in this fragment's
 * own view.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Logs;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Helpers.ViewPagerAdapter;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class Logs extends Fragment {

  private ViewPagerAdapter adapter;
  private ViewPager viewPager;
  private TabLayout tabLayout;

  public Logs() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.main_logs_fragment,container,false);
    ((Main) getContext()).getNavigation().getChangeFragmentHelper().fadeIn(view);

    // ViewPager
    viewPager = (ViewPager) view.findViewById(R.id.viewPager_mainLogs);
    tabLayout = (TabLayout) ((Main)getContext()).getNavigation().getLogsToolbar().findViewById(R.id.tabLayout_mainLogsToolbar);
    // The child fragment manager is used because the pages are nested inside this fragment.
    adapter   = new ViewPagerAdapter(getChildFragmentManager());
    // Both pages are LogsPage instances; LogsPage tells them apart by their pager_position
    // argument, treating 0 as workouts and 1 as challenges.
    adapter.setFragment(new LogsPage(),getString(R.string.main_logs_workouts));
    adapter.setFragment(new LogsPage(),getString(R.string.main_logs_challenges));
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);

    return view;
  }
}
