/*
 * Shows a workout's details and exercise list, and lets the user start, edit or delete it.
 * onCreate opens the database, loads the workout named by the "workoutId" extra (1 if absent) and
 * builds a ViewWorkoutAdapter for the same id. The adapter reads the database through getDb.
 * Editing goes through CreateWorkout as a result request, and on success onActivityResult reloads
 * the workout and the adapter. The database is closed in onDestroy.
 */
package com.garnonex.dayabs.UI.ViewWorkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;
import com.garnonex.dayabs.UI.Workout.Workout;

public class ViewWorkout extends AppCompatActivity {

    /**
     * Request code for the edit screen; onActivityResult refreshes only when this code comes back
     * with RESULT_OK.
     */
    public static final int CODE_EDIT_WORKOUT = 101;

    private WorkoutObject workoutObject;
    private DatabaseController db;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ViewWorkoutAdapter adapter;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_workout_activity);

        db = new DatabaseController(this);
        db.open();

        toolbar = (Toolbar) findViewById(R.id.toolbar_viewWorkout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_viewWorkout);
        button = (Button) findViewById(R.id.button_start_viewWorkout);

        workoutObject = db.getWorkoutsMethods().getObject(getIntent().getIntExtra("workoutId", 1));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(workoutObject.getName());

        adapter = new ViewWorkoutAdapter(this, getIntent().getIntExtra("workoutId", 1));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ViewWorkout.this, Workout.class);
                intent.putExtra("workoutId", workoutObject.getId());
                // A schedule id is forwarded only when this screen received a non-zero one;
                // otherwise Workout gets no such extra.
                if(getIntent().getIntExtra("scheduleId", 0) != 0){

                    intent.putExtra("scheduleId", getIntent().getIntExtra("scheduleId", 0));

                }
                startActivity(intent);

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == CODE_EDIT_WORKOUT && resultCode == RESULT_OK){

            // Reads the workout again by the original intent id, so the title and the list show
            // what was saved in the edit screen.
            workoutObject = db.getWorkoutsMethods().getObject(getIntent().getIntExtra("workoutId", 1));
            getSupportActionBar().setTitle(workoutObject.getName());
            adapter.updateList();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        db.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean answer = true;

        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_edit_viewWorkout:

                Intent intent = new Intent(this, CreateWorkout.class);
                intent.putExtra("edit", workoutObject.getId());
                startActivityForResult(intent, CODE_EDIT_WORKOUT);

                break;
            case R.id.menu_delete_viewWorkout:

                // The workout's exercise entries are deleted before the workout itself, and
                // RESULT_OK is set for the caller before the screen closes.
                db.getWorkoutExercisesMethod().deleteWorkout(workoutObject.getId());
                db.getWorkoutsMethods().delete(workoutObject.getId());
                setResult(RESULT_OK);
                finish();

                break;
            default:
                answer = super.onOptionsItemSelected(item);
        }

        return answer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The edit and delete items are inflated only for custom workouts, so for other workouts
        // those cases in onOptionsItemSelected cannot be reached.
        if(workoutObject.getIsCustom()){

            getMenuInflater().inflate(R.menu.view_workout, menu);

        }

        return true;
    }

    /**
     * Shared database handle used by ViewWorkoutAdapter; it is open from onCreate until onDestroy
     * closes it.
     */
    public DatabaseController getDb() {
        return db;
    }

}
