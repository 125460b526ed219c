/*
 * Opens the database in onCreate and closes it in onDestroy, and the adapter reads through getDb
 * while it is open. The drag helper hands each reorder to the adapter. Done calls finishEdit
 * before it sets RESULT_OK and finishes. The up arrow leaves without finishEdit and without
 * setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.garnonex.dayabs.UI.EditWeek;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Helpers.RecyclerViewDrag.SimpleItemTouchHelperCallback;
import com.garnonex.dayabs.R;

/**
 * The current week's days, which a long press drags into another order. Done saves the new days
 * and returns RESULT_OK, so Main reloads My challenge.
 */
public class EditWeek extends AppCompatActivity {

    private DatabaseController db;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private EditWeekAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_week_activity);

        // A single controller, opened for the activity's whole life and shared with the adapter.
        db = new DatabaseController(this);
        db.open();

        toolbar = (Toolbar) findViewById(R.id.toolbar_editWeek);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_editWeek);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.editWeek_title);

        // The database must already be open, because the adapter reads through getDb() in its
        // constructor.
        adapter = new EditWeekAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must come after setAdapter, because attach casts the list's current adapter to
        // ItemTouchHelperAdapter.
        SimpleItemTouchHelperCallback.attach(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The only close, so the database stays open until the screen is destroyed.
        db.close();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_week, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean answer = true;

        switch (item.getItemId()){
            case android.R.id.home:
                // Leaves without finishEdit, so a new order is not saved.
                onBackPressed();
                break;
            case R.id.menu_done_editWeek:
                // Runs before finish, while the database is still open, because onDestroy closes
                // it.
                adapter.finishEdit();
                setResult(RESULT_OK);
                finish();
                break;
            default:
                // Items other than home and done go to the superclass, and its answer is returned.
                answer = super.onOptionsItemSelected(item);
        }

        return answer;
    }

    /**
     * The adapter reads data through this accessor.
     */
    public DatabaseController getDb() {
        return db;
    }
}
