package com.garnonex.dayabs.UI.Main.Drawer.Workouts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garnonex.dayabs.Helpers.CircularAnim;
import com.garnonex.dayabs.Helpers.TutorialHelper;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;

/**
 * Drawer screen listing workouts. The hosting context is cast to Main throughout, so it only works
 * inside that activity.
 */
public class Workouts extends Fragment
{
    //view
    private RecyclerView recyclerView;
    private FloatingActionButton fab;

    //adapter
    private WorkoutsAdapter adapter;

    //tutorial
    private Handler handlerFab = new Handler();
    /**
     * Runs once, 700 ms after setup. It shows the add-workout tutorial anchored to the FAB, then
     * shows the FAB.
     */
    private Runnable runnableFab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //inflate the layout
        final View view = inflater.inflate(R.layout.main_workouts_exercise_logs_fragment, container, false);

        ((Main)getContext()).getNavigation().getChangeFragmentHelper().fadeIn(view);

        setupViews(view);

        return view;
    }

    private void setupViews(final View view)
    {
        //init the recycler view and set it up
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_mainWorkoutsExercisesLogs);

        fab = (FloatingActionButton) view.findViewById(R.id.fab_mainWorkoutsExercisesLogs);

        adapter = new WorkoutsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //show the tutorial and the fab after a short delay
        runnableFab = new Runnable()
        {
            @Override
            public void run()
            {
                //show the tutorial
                TutorialHelper th = new TutorialHelper(getActivity());
                th.showAddWorkout(view, fab);

                fab.show();
            }
        };
        handlerFab.postDelayed(runnableFab, 700);


        //fab on click
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The circular reveal runs first, and CreateWorkout starts only when it ends.
                // Because it is started through Main, the Main.CODE_CREATE_WORKOUT result arrives
                // at Main's onActivityResult, not at this fragment's directly.
                CircularAnim.fullActivity(getActivity(), fab).colorOrImageRes(R.color.colorAccent).go(new CircularAnim.OnAnimationEndListener()
                {
                    @Override
                    public void onAnimationEnd()
                    {
                        ((Main) getContext()).startActivityForResult(new Intent(getContext(), CreateWorkout.class), Main.CODE_CREATE_WORKOUT);
                    }
                });
            }
        });

        //recycler view listener, hides the fab while scrolling and shows it again when idle
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy < 0 && fab.isShown())
                    fab.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // Brings the FAB back whenever scrolling stops, whichever way the list moved.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    fab.show();

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Pro users never see the upgrade bar. The click listener is attached only for non-pro
        // users.
        if(((Main)getContext()).getIsPro())
            ((RelativeLayout)view.findViewById(R.id.relativeLayout_mainUpgradeButton)).setVisibility(View.GONE);
        else
        {
            //init the buttons
            Button buttonUpgrade = (Button) view.findViewById(R.id.button_mainUpgradeButton);

            //upgrade button
            buttonUpgrade.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Started through Main, so the Main.CODE_UPGRADE result reaches Main's
                    // onActivityResult.
                    getActivity().startActivityForResult(new Intent(getContext(), Upgrade.class), Main.CODE_UPGRADE);
                }
            });
        }
    }

    /**
     * Reloads the rows from the database. Only valid after onCreateView has created the adapter.
     */
    public void updateList()
    {
        adapter.updateList();
    }
}
