/*
 * Opens the app's SQLite database through DatabaseHelper and builds one set of table-access
 * objects that all share the same helper and open database handle. Callers create the controller
 * with a Context, call open() once, fetch access objects through the getters, and call close()
 * when done. Some access objects receive others in their constructors, so open() builds them in
 * dependency order.
 */
package com.garnonex.dayabs.Database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garnonex.dayabs.Database.Methods.Content.ChallengesMethods;
import com.garnonex.dayabs.Database.Methods.Content.ChallengesWorkoutsMethods;
import com.garnonex.dayabs.Database.Methods.Content.ExerciseFocusMethod;
import com.garnonex.dayabs.Database.Methods.Content.ExercisesMethods;
import com.garnonex.dayabs.Database.Methods.Content.WorkoutExercisesMethod;
import com.garnonex.dayabs.Database.Methods.Content.WorkoutsMethods;
import com.garnonex.dayabs.Database.Methods.User.ActiveMethods;
import com.garnonex.dayabs.Database.Methods.User.LogsMethods;
import com.garnonex.dayabs.Database.Methods.User.ScheduleMethods;

public class DatabaseController {
    private Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase sqLiteDatabase;

    private WorkoutsMethods workoutsMethods;
    private ExercisesMethods exercisesMethods;

    private WorkoutExercisesMethod workoutExercisesMethod;
    private ChallengesMethods challengesMethods;

    private ChallengesWorkoutsMethods challengesWorkoutsMethods;
    private ActiveMethods activeMethods;
    private ScheduleMethods scheduleMethods;
    private LogsMethods logsMethods;


    /**
     * Only passed into ExercisesMethods during open(); no getter exposes it.
     */
    private ExerciseFocusMethod exerciseFocusMethod;

    /**
     * Only stores the Context and opens nothing, so open() must run first: until then every getter
     * returns null and close() has no dbHelper to close.
     */
    public DatabaseController(Context context){
        this.context = context;
    }

    /**
     * Returns this so construction and opening can be chained, as in new
     * DatabaseController(ctx).open().
     */
    public DatabaseController open() throws SQLException
    {
        dbHelper = new DatabaseHelper(context);
        // On first use, when the database file has no schema yet, this triggers
        // DatabaseHelper.onCreate. It throws an SQLiteException, a subclass of SQLException, if
        // the database cannot be opened.
        sqLiteDatabase = dbHelper.getWritableDatabase();

        challengesMethods = new ChallengesMethods(context, dbHelper, sqLiteDatabase);
        workoutsMethods = new WorkoutsMethods(context, dbHelper, sqLiteDatabase);
        exerciseFocusMethod = new ExerciseFocusMethod(context, dbHelper, sqLiteDatabase);
        // ExerciseFocusMethod must exist before this line and ExercisesMethods before the next,
        // since each is handed to the following constructor. Likewise, workoutsMethods and
        // challengesWorkoutsMethods feed ScheduleMethods, which together with challengesMethods
        // feeds ActiveMethods.
        exercisesMethods = new ExercisesMethods(context, dbHelper, sqLiteDatabase, exerciseFocusMethod);
        workoutExercisesMethod = new WorkoutExercisesMethod(context, dbHelper, sqLiteDatabase, exercisesMethods);
        challengesWorkoutsMethods = new ChallengesWorkoutsMethods(context, dbHelper, sqLiteDatabase);
        scheduleMethods = new ScheduleMethods(context, dbHelper, sqLiteDatabase, workoutsMethods,challengesWorkoutsMethods);
        activeMethods = new ActiveMethods(context, dbHelper, sqLiteDatabase, challengesMethods, scheduleMethods);
        logsMethods = new LogsMethods(context, dbHelper, sqLiteDatabase);
        return this;
    }

    public void close()
    {
        // Closing the helper closes the shared SQLiteDatabase, so access objects fetched earlier
        // must not be used afterwards.
        dbHelper.close();
    }

    public ChallengesMethods getChallengesMethods() {
        return challengesMethods;
    }

    public WorkoutsMethods getWorkoutsMethods() {
        return workoutsMethods;
    }

    public WorkoutExercisesMethod getWorkoutExercisesMethod() {
        return workoutExercisesMethod;
    }

    public ExercisesMethods getExercisesMethods() {
        return exercisesMethods;
    }

    public ChallengesWorkoutsMethods getChallengesWorkoutsMethods() {
        return challengesWorkoutsMethods;
    }

    public ActiveMethods getActiveMethods() {
        return activeMethods;
    }

    public ScheduleMethods getScheduleMethods() {
        return scheduleMethods;
    }

    public LogsMethods getLogsMethods() {
        return logsMethods;
    }
}
