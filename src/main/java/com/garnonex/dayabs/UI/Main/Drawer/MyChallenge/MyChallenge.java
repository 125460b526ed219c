/*
 * Fragment that lists the active challenge's current week. It inflates its layout, runs the
 * navigation fade-in on the new view, and attaches a MyChallengeAdapter with a vertical linear
 * layout. The adapter is created only in onCreateView, so updateAdapter must not be called before
 * that has run.
 */
package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class MyChallenge extends Fragment {
    private RecyclerView recyclerView;
    private MyChallengeAdapter adapter;
    private ActiveObject activeObject;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_my_challenge_fragment, container, false);
        ((Main) getContext()).getNavigation().getChangeFragmentHelper().fadeIn(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_mainMyChallenge);
        // The adapter reads the active challenge and its week from the database right here in its
        // constructor.
        adapter = new MyChallengeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    /**
     * Makes the adapter reload the current week from the database and redraw every row.
     */
    public void updateAdapter(){
        adapter.updateEdit();
    }
}
