/*
 * Inflates the welcome layout and wires its button to ask the hosting activity to show fragment 1.
 * The context is cast to Start, so the fragment only works inside Start.
 */
package com.garnonex.dayabs.UI.Start.Welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Start.Start;

/**
 * Step 0 of Start: a welcome text and a button that goes on to the goal step.
 */
public class WelcomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_welcome_fragment, container, false);

        // Each tap calls setFragment again. Nothing here stops a second tap before the next step
        // shows.
        view.findViewById(R.id.button_startWelcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Start) getContext()).setFragment(1);
            }
        });

        return view;
    }
}
