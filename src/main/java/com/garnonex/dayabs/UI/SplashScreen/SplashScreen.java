package com.garnonex.dayabs.UI.SplashScreen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class SplashScreen extends AppCompatActivity implements AddToDatabaseInterface
{
    //db
    private DatabaseController db;
    private AddToDatabase addToDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        db = new DatabaseController(this);
        db.open();

        // An empty challenges table marks first launch. If any challenge exists, seeding is
        // skipped entirely.
        if(db.getChallengesMethods().getCount() == 0)
        {
            //first launch, fill the database with the default content
            addToDatabase = new AddToDatabase(this);
            addToDatabase.delegate = this;
            // Main starts from loadingFinished once seeding ends, so the splash stays up for the
            // whole insert.
            addToDatabase.execute();
        }
        else
            loadingFinished();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // While seeding still runs, loadingFinished closes the database once it ends.
        if(addToDatabase == null || addToDatabase.getStatus() == AsyncTask.Status.FINISHED)
            db.close();
    }

    @Override
    public void loadingStarted()
    {
    }

    @Override
    public void loadingFinished()
    {
        // The screen was left during seeding, so its onDestroy left the database open.
        if(isFinishing())
            db.close();
        startActivity(new Intent(this, Main.class));
        finish();
    }

    /**
     * Read by the seeding helpers, which cast their context to SplashScreen.
     */
    public DatabaseController getDb()
    {
        return db;
    }
}
