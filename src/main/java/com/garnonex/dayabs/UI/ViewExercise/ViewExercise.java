/*
 * Shows one exercise on its own screen. onCreate opens a DatabaseController, looks up the exercise
 * by the "exerciseId" intent extra and passes it to setExercise. setExercise puts the exercise's
 * name in the toolbar title and loads its GIF through Glide. The database stays open for the
 * activity's lifetime and is closed in onDestroy.
 */
package com.garnonex.dayabs.UI.ViewExercise;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Objects.ExerciseObject;
import com.garnonex.dayabs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ViewExercise extends AppCompatActivity{

    private Toolbar toolbar;
    private ImageView imageView;
    private DatabaseController db;
    /**
     * Wraps imageView so Glide can play the loaded GIF drawable in it; it is created once in
     * onCreate, before setExercise uses it.
     */
    private GlideDrawableImageViewTarget glideDrawableImageViewTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_exercise_activity);

        db = new DatabaseController(this);
        db.open();

        imageView = (ImageView) findViewById(R.id.imageView_viewExercise);
        toolbar = (Toolbar) findViewById(R.id.toolbar_viewExercise);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        glideDrawableImageViewTarget = new GlideDrawableImageViewTarget(imageView);
        // setSupportActionBar must already have run, because setExercise writes the title through
        // getSupportActionBar.
        setExercise(db.getExercisesMethods().getObject(getIntent().getIntExtra("exerciseId", 0)));

    }

    public void setExercise(ExerciseObject exerciseObject){

        getSupportActionBar().setTitle(exerciseObject.getName());
        Glide.with(this).load(exerciseObject.getGif()).into(glideDrawableImageViewTarget);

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
            // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                answer = super.onOptionsItemSelected(item);
        }

        return answer;
    }

}
