/*
 * Shows the settings screen as a fragment. It inflates a layout holding a RecyclerView, attaches a
 * SettingsAdapter with a vertical LinearLayoutManager, and hides the upgrade button found in that
 * layout.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garnonex.dayabs.R;

public class Settings extends Fragment {

    private RecyclerView recyclerView;
    private SettingsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_workouts_exercise_logs_fragment, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_mainWorkoutsExercisesLogs);
        // The adapter and layout manager both use the fragment's current context, which the
        // adapter also passes on to its row holders for starting activities.
        adapter = new SettingsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The layout carries an upgrade button that this screen leaves out, so it is hidden here.
        RelativeLayout relativeLayout = view.findViewById(R.id.relativeLayout_mainUpgradeButton);
        relativeLayout.setVisibility(View.GONE);

        return view;
    }
}
