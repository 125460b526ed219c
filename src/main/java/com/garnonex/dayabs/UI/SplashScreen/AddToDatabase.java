/*
 * Fills the database with the preset content off the main thread. onPreExecute and onPostExecute
 * notify the delegate on the UI thread, and doInBackground runs the three seeding helpers between
 * them.
 */
package com.garnonex.dayabs.UI.SplashScreen;

import android.content.Context;
import android.os.AsyncTask;

import com.garnonex.dayabs.UI.SplashScreen.Helper.AddChallenges;
import com.garnonex.dayabs.UI.SplashScreen.Helper.AddExercises;
import com.garnonex.dayabs.UI.SplashScreen.Helper.AddWorkouts;

public class AddToDatabase extends AsyncTask<Void, Void, Void>
{
    private Context context;
    /**
     * Must be set before execute(), since both callbacks call it; SplashScreen sets itself here.
     */
    public AddToDatabaseInterface delegate = null;

    public AddToDatabase(Context context)
    {
        this.context = context;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        delegate.loadingStarted();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        //add all the contents
        new AddExercises(context);
        new AddWorkouts(context);
        new AddChallenges(context);

        return null;
    }

    @Override
    protected void onPostExecute(Void params)
    {
        super.onPostExecute(params);
        delegate.loadingFinished();
    }
}
