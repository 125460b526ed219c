/*
 * Drives the main drawer. It wires up the NavigationView and the toolbar toggle, and for each
 * drawer entry swaps the content fragment and an optional app-bar view. Drawer items map to
 * indices 0 to 5, and setFragment builds the matching screen through the ChangeFragment helper,
 * skipping a request for the screen already shown. It keeps the last MyChallenge, Workouts and
 * Exercises fragments and the logs toolbar so Main can reach them later. It must be built after
 * Main sets its content view and opens its database, because the constructor looks up views and
 * opens screen 0 at once, which queries the active challenge.
 */
package com.garnonex.dayabs.UI.Main;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.garnonex.dayabs.Helpers.ChangeFragment;
import com.garnonex.dayabs.Helpers.TutorialHelper;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Drawer.Challenges.Challenges;
import com.garnonex.dayabs.UI.Main.Drawer.Empty.Empty;
import com.garnonex.dayabs.UI.Main.Drawer.Exercises.Exercises;
import com.garnonex.dayabs.UI.Main.Drawer.Exercises.ExercisesToolbar;
import com.garnonex.dayabs.UI.Main.Drawer.Logs.Logs;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.MyChallenge;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.MyChallengeToolbar;
import com.garnonex.dayabs.UI.Main.Drawer.Settings.Settings;
import com.garnonex.dayabs.UI.Main.Drawer.Workouts.Workouts;

public class Navigation {
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private FrameLayout frameLayoutAppBarContainer;
    private FrameLayout frameLayoutContainer;
    private Toolbar toolbar;
    private Activity activity;
    private ChangeFragment changeFragmentHelper;
    /**
     * Index of the current screen. The -1 means none yet, so the constructor's setFragment(0)
     * always runs its switch.
     */
    private int which = -1;
    private LayoutInflater inflater;
    /**
     * These fields are set only when their screen is opened, replaced on each reopen, and null
     * before that.
     */
    private Workouts workoutsFragment;
    private Exercises exercisesFragment;
    private MyChallenge myChallengeFragment;
    /**
     * The logs app-bar view, exposed through getLogsToolbar.
     */
    private View logsToolbar;


    /**
     * Order matters here: the toolbar must become the support action bar before setFragment sets
     * titles through getSupportActionBar.
     */
    Navigation(Activity a) {
        activity = a;
        inflater = LayoutInflater.from(activity);
        navigationView = (NavigationView) a.findViewById(R.id.navigationView_main);
        drawerLayout = (DrawerLayout) a.findViewById(R.id.drawerLayout_main);
        frameLayoutAppBarContainer = (FrameLayout) a.findViewById(R.id.frameLayout_appBarContainer_main);
        frameLayoutContainer = (FrameLayout) a.findViewById(R.id.main_activity);
        // Fragments are swapped inside the main container using Main's support fragment manager.
        changeFragmentHelper = new ChangeFragment(frameLayoutContainer, ((Main) a).getSupportFragmentManager());
        toolbar = (Toolbar) a.findViewById(R.id.toolbar_main);
        ((Main) a).setSupportActionBar(toolbar);
        setup();
        setFragment(0);
        TutorialHelper th = new TutorialHelper(a);
        th.showDrawer(toolbar);
    }

    private void setup() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The switch maps each drawer id to its screen index; for example, drawer_logs
                // maps to 4. An id not listed changes no screen but still closes the drawer.
                item.setChecked(true);
                switch (item.getItemId()) {
                    case R.id.drawer_myChallenge:
                        setFragment(0);
                        break;
                    case R.id.drawer_challenges:
                        setFragment(1);
                        break;
                    case R.id.drawer_workouts:
                        setFragment(2);
                        break;
                    case R.id.drawer_exercises:
                        setFragment(3);
                        break;
                    case R.id.drawer_logs:
                        setFragment(4);
                        break;
                    case R.id.drawer_settings:
                        setFragment(5);
                        break;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            // Passing 0 keeps the toggle icon from animating while the drawer slides
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, 0);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toggle icon with the drawer's current open state.
        actionBarDrawerToggle.syncState();
        header_setup();
    }

    private void header_setup() {
        View view = navigationView.inflateHeaderView(R.layout.main_drawer_header);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setFragment(int whichFragment) {
        // Reselecting the current screen does nothing, so its fragment and app-bar view are not
        // rebuilt; tapping Logs twice builds one Logs fragment.
        if (which != whichFragment) {
            // The previous screen's app-bar view is removed first, so at most one custom app-bar
            // view is shown.
            frameLayoutAppBarContainer.removeAllViews();
            which = whichFragment;
            switch (whichFragment) {
                case 0:
                    ((Main) activity).getSupportActionBar().setTitle(activity.getString(R.string.main_drawer_myChallenge));
                    // With no active challenge, an Empty fragment with "which" set to 0 takes its
                    // place and no app-bar view is added.
                    if (((Main) activity).getDb().getActiveMethods().isActive()) {
                        myChallengeFragment = new MyChallenge();
                        changeFragmentHelper.changeFragment(myChallengeFragment);
                        View viewMyChallenge = inflater.inflate(R.layout.main_my_challenge_toolbar, null);
                        frameLayoutAppBarContainer.addView(viewMyChallenge);
                        // The toolbar helper gets the activity and the inflated view; its instance
                        // is not stored.
                        new MyChallengeToolbar(activity, viewMyChallenge);
                    } else {
                        Empty emptyMyChallenge = new Empty();
                        Bundle bundleMyChallenge = new Bundle();
                        bundleMyChallenge.putInt("which", 0);
                        emptyMyChallenge.setArguments(bundleMyChallenge);
                        changeFragmentHelper.changeFragment(emptyMyChallenge);
                    }
                    break;
                case 1:
                    changeFragmentHelper.changeFragment(new Challenges());
                    ((Main) activity).getSupportActionBar().setTitle(activity.getString(R.string.main_drawer_challenges));
                    break;
                case 2:
                    workoutsFragment = new Workouts();
                    changeFragmentHelper.changeFragment(workoutsFragment);
                    ((Main) activity).getSupportActionBar().setTitle(activity.getString(R.string.main_drawer_workouts));
                    break;
                case 3:
                    exercisesFragment = new Exercises();
                    changeFragmentHelper.changeFragment(exercisesFragment);
                    ((Main) activity).getSupportActionBar().setTitle(activity.getString(R.string.main_drawer_exercises));
                    View viewExercises = inflater.inflate(R.layout.main_exercises_toolbar, null);
                    frameLayoutAppBarContainer.addView(viewExercises);
                    new ExercisesToolbar(activity, viewExercises);
                    break;
                case 4:
                    // The logs toolbar is added before the Logs fragment is swapped in and is kept
                    // in logsToolbar.
                    logsToolbar = inflater.inflate(R.layout.main_logs_toolbar, null);
                    frameLayoutAppBarContainer.addView(logsToolbar);
                    changeFragmentHelper.changeFragment(new Logs());
                    ((Main) activity).getSupportActionBar().setTitle(activity.getString(R.string.main_drawer_logs));
                    break;
                case 5:
                    changeFragmentHelper.changeFragment(new Settings());
                    ((Main) activity).getSupportActionBar().setTitle(activity.getString(R.string.main_drawer_settings));
                    break;
            }
        }
    }

    /**
     * Each of these getters returns the instance from the last time that screen was opened, or
     * null if it never was.
     */
    public MyChallenge getMyChallengeFragment() {
        return myChallengeFragment;
    }

    public Workouts getWorkoutsFragment() {
        return workoutsFragment;
    }

    public Exercises getExercises() {
        return exercisesFragment;
    }

    public ChangeFragment getChangeFragmentHelper() {
        return changeFragmentHelper;
    }

    public View getLogsToolbar() {
        return logsToolbar;
    }

    /**
     * Returns 0 to 5 for the current screen, or -1 before the first setFragment; Main checks for 1
     * to show the Challenges menu.
     */
    public int getWhich() {
        return which;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
