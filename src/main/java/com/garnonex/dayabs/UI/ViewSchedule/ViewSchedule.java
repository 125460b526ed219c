/*
 * Opens the database for the activity's whole life and sets up the toolbar with an up arrow. The
 * list is filled by an adapter that reads through getDb, and the database is closed in onDestroy.
 * This screen inflates no options menu, so only the home item is handled.
 */
package com.garnonex.dayabs.UI.ViewSchedule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.R;

/**
 * The active challenge's schedule, one row per week.
 */
public class ViewSchedule extends AppCompatActivity {

    private DatabaseController db;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ViewScheduleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_schedule_activity);

        db = new DatabaseController(this);
        // Must be open before the adapter is built, and it is closed only in onDestroy, so rows
        // bound while the screen lives can read it.
        db.open();

        toolbar = (Toolbar) findViewById(R.id.toolbar_viewSchedule);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_viewSchedule);

        setSupportActionBar(toolbar);
        // The arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.viewSchedule_title);

        // The database must already be open, because the adapter reads through getDb() in its
        // constructor.
        adapter = new ViewScheduleAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closed after super.onDestroy, and nothing here reads it afterwards.
        db.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button.
            onBackPressed();
            return true;
        }
        // Any other item goes to the superclass, and its answer is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter and its holders read data through this accessor.
     */
    public DatabaseController getDb() {
        return db;
    }
}
