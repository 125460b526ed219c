/*
 * Defines the app's SQLite schema as table-name, column-name and CREATE TABLE string constants,
 * and creates all nine tables the first time the database file is opened. The constants are
 * public, so a column renamed here changes every query built from that constant. Several tables
 * hold other rows' ids in plain INTEGER columns. No FOREIGN KEY or UNIQUE constraints are
 * declared, so SQLite does not check that a stored id matches a row elsewhere.
 */
package com.garnonex.dayabs.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * This is the file name the helper opens in the app's database directory; changing it starts a
     * separate, empty database.
     */
    public static final String DB_NAME = "PushFit_abs";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file. A higher value
     * routes to onUpgrade instead of onCreate, so edits to the CREATE strings reach existing
     * databases only through onUpgrade.
     */
    public static final int DB_VERSION = 1;


    //Exercises
    public static final String TABLE_EXERCISES = "exercises_table";
    /**
     * The _id name is what Android's CursorAdapter expects as the row id column. Every table here
     * uses it as an AUTOINCREMENT key, so ids of deleted rows are not handed out again.
     */
    public static final String EXERCISES_ID = "_id";
    public static final String EXERCISES_NAME = "name";
    public static final String EXERCISES_IMAGE = "image";
    public static final String EXERCISES_GIF= "gif";
    /**
     * Unlike most columns in this schema, focus has no NOT NULL, so an exercise row may leave it
     * empty.
     */
    public static final String EXERCISES_FOCUS= "focus";
    /**
     * BIT is not a native SQLite type; it gets NUMERIC affinity, so flags written as 0 or 1 are
     * stored and read back as integers.
     */
    public static final String EXERCISES_IS_EACH_SIDE = "is_each_side";


    /**
     * Concatenates to a statement such as create table exercises_table(_id INTEGER PRIMARY KEY
     * AUTOINCREMENT,name TEXT NOT NULL,...). The space before each type and the comma after each
     * column come from the literal pieces, so they must be kept when adding columns.
     */
    public static final String CREATE_EXERCISES_TABLE = "create table " + TABLE_EXERCISES + "(" +
            EXERCISES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            EXERCISES_NAME + " TEXT NOT NULL," +
            EXERCISES_IMAGE+ " TEXT NOT NULL," +
            EXERCISES_GIF+ " TEXT NOT NULL," +
            EXERCISES_FOCUS + " INTEGER," +
            EXERCISES_IS_EACH_SIDE + " BIT NOT NULL);";


    //Exercises Focus
    public static final String TABLE_EXERCISES_FOCUS = "exercises_focus_table";
    public static final String EXERCISES_FOCUS_ID = "_id";
    /**
     * Holds an exercise id as a plain integer; nothing enforces that it matches an exercises_table
     * row or that an exercise has only one focus row.
     */
    public static final String EXERCISES_FOCUS_EXERCISE_ID = "exercise_id";
    public static final String EXERCISES_FOCUS_1= "focus_1";
    public static final String EXERCISES_FOCUS_2= "focus_2";
    public static final String EXERCISES_FOCUS_3= "focus_3";


    public static final String CREATE_EXERCISES_FOCUS_TABLE = "create table " + TABLE_EXERCISES_FOCUS + "(" +
            EXERCISES_FOCUS_ID+ " INTEGER PRIMARY KEY AUTOINCREMENT," +
            EXERCISES_FOCUS_EXERCISE_ID + " INTEGER NOT NULL," +
            EXERCISES_FOCUS_1 + " BIT NOT NULL," +
            EXERCISES_FOCUS_2+ "  BIT NOT NULL," +
            EXERCISES_FOCUS_3 + " BIT NOT NULL);";



    //Workout Exercise
    public static final String TABLE_WORKOUT_EXERCISES = "workout_exercises_table";
    public static final String WORKOUT_EXERCISES_ID = "_id";
    public static final String WORKOUT_EXERCISES_WORKOUT_ID = "workout_id";
    public static final String WORKOUT_EXERCISES_EXERCISE_ID = "exercise_id";
    public static final String WORKOUT_EXERCISES_REPS = "reps";

    /**
     * Each row pairs one workout id with one exercise id and a rep count; the same pair may appear
     * more than once.
     */
    public static final String CREATE_WORKOUT_EXERCISES_TABLE = "create table " + TABLE_WORKOUT_EXERCISES + "(" +
            WORKOUT_EXERCISES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            WORKOUT_EXERCISES_WORKOUT_ID + " INTEGER NOT NULL," +
            WORKOUT_EXERCISES_EXERCISE_ID + " INTEGER NOT NULL," +
            WORKOUT_EXERCISES_REPS + " INTEGER NOT NULL);";


    //Workouts
    public static final String TABLE_WORKOUTS = "workouts_table";
    public static final String WORKOUTS_ID = "_id";
    public static final String WORKOUTS_NAME = "name";
    public static final String WORKOUTS_DESCRIPTION = "description";
    public static final String WORKOUTS_FOCUS = "focus";
    public static final String WORKOUTS_DURATION= "duration";
    public static final String WORKOUTS_LEVEL=  "level";
    public static final String WORKOUTS_ROUNDS= "rounds";
    public static final String WORKOUTS_IS_PRO = "is_pro";

    public static final String CREATE_WORKOUTS_TABLE = "create table " + TABLE_WORKOUTS + "(" +
            WORKOUTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            WORKOUTS_NAME+ " TEXT NOT NULL," +
            WORKOUTS_DESCRIPTION + " TEXT NOT NULL," +
            WORKOUTS_FOCUS + " INTEGER NOT NULL," +
            WORKOUTS_DURATION + " INTEGER NOT NULL," +
            WORKOUTS_LEVEL + " INTEGER NOT NULL," +
            WORKOUTS_ROUNDS + " INTEGER NOT NULL," +
            WORKOUTS_IS_PRO + " BIT NOT NULL);";


    //Challenges
    public static final String TABLE_CHALLENGES = "challenges_table";
    public static final String CHALLENGES_ID = "_id";
    public static final String CHALLENGES_IMAGE= "image";
    public static final String CHALLENGES_NAME = "name";
    public static final String CHALLENGES_DESCRIPTION = "description";
    public static final String CHALLENGES_DURATION= "duration";
    public static final String CHALLENGES_WORKOUT_DURATION = "workout_duration";
    public static final String CHALLENGES_GOAL=  "goal";
    public static final String CHALLENGES_FITNESS_LEVEL= "fitness_level";
    public static final String CHALLENGES_WEEKLY_WORKOUTS= "weekly_workouts";
    public static final String CHALLENGES_IS_PRO = "is_pro";

    public static final String CREATE_CHALLENGES_TABLE = "create table " + TABLE_CHALLENGES + "(" +
            CHALLENGES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CHALLENGES_IMAGE + " TEXT NOT NULL," +
            CHALLENGES_NAME+ " TEXT NOT NULL," +
            CHALLENGES_DESCRIPTION + " TEXT NOT NULL," +
            CHALLENGES_DURATION + " INTEGER NOT NULL," +
            CHALLENGES_WORKOUT_DURATION + " INTEGER NOT NULL," +
            CHALLENGES_GOAL + " INTEGER NOT NULL," +
            CHALLENGES_FITNESS_LEVEL + " INTEGER NOT NULL," +
            CHALLENGES_WEEKLY_WORKOUTS + " INTEGER NOT NULL," +
            CHALLENGES_IS_PRO + " BIT NOT NULL);";


    //Challenge Workout
    public static final String TABLE_CHALLENGE_WORKOUTS = "challenge_workouts_table";
    public static final String CHALLENGE_WORKOUTS_ID = "_id";
    public static final String CHALLENGE_WORKOUTS_CHALLENGE_ID = "challenge_id";
    public static final String CHALLENGE_WORKOUTS_WORKOUT_ID = "workout_id";

    /**
     * Links challenge ids to workout ids, one row per pair, with no column for ordering.
     */
    public static final String CREATE_CHALLENGES_WORKOUTS_TABLE = "create table " + TABLE_CHALLENGE_WORKOUTS + "(" +
            CHALLENGE_WORKOUTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CHALLENGE_WORKOUTS_CHALLENGE_ID + " INTEGER NOT NULL," +
            CHALLENGE_WORKOUTS_WORKOUT_ID + " INTEGER NOT NULL);";


    public static final String TABLE_ACTIVE = "active";
    public static final String ACTIVE_ID= "_id";
    public static final String ACTIVE_CHALLENGE_ID= "challenge_id";
    public static final String ACTIVE_DATE_STARTED = "date_started";
    public static final String ACTIVE_TOTAL_WEEKS = "total_weeks";
    public static final String ACTIVE_CURRENT_WEEK= "current_week";
    public static final String ACTIVE_CURRENT_DAY= "current_day";
    public static final String ACTIVE_IS_ACTIVE= "is_active";

    public static final String CREATE_ACTIVE_TABLE = "create table " + TABLE_ACTIVE + "(" +
            ACTIVE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            ACTIVE_CHALLENGE_ID+ " INTEGER NOT NULL," +
            ACTIVE_DATE_STARTED + " INTEGER NOT NULL," +
            ACTIVE_TOTAL_WEEKS + " INTEGER NOT NULL," +
            ACTIVE_CURRENT_WEEK + " INTEGER NOT NULL," +
            ACTIVE_CURRENT_DAY + " INTEGER NOT NULL," +
            ACTIVE_IS_ACTIVE + " BIT NOT NULL);";




    public static final String TABLE_SCHEDULE = "schedule";
    public static final String SCHEDULE_ID= "_id";
    public static final String SCHEDULE_ACTIVE_ID= "active_id";
    public static final String SCHEDULE_WEEK = "week";
    public static final String SCHEDULE_DAY = "day";
    public static final String SCHEDULE_CHALLENGE_WORKOUT= "challenge_workout";
    public static final String SCHEDULE_LOG_ID= "log_id";

    /**
     * challenge_workout is required but log_id may be null, so schedule rows can be inserted
     * without a log id.
     */
    public static final String CREATE_SCHEDULE_TABLE = "create table " + TABLE_SCHEDULE + "(" +
            SCHEDULE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            SCHEDULE_ACTIVE_ID+ " INTEGER NOT NULL," +
            SCHEDULE_WEEK + " INTEGER NOT NULL," +
            SCHEDULE_DAY + " INTEGER NOT NULL," +
            SCHEDULE_CHALLENGE_WORKOUT + " INTEGER NOT NULL," +
            SCHEDULE_LOG_ID + " INTEGER);";

    public static final String TABLE_LOGS = "logs";
    public static final String LOGS_ID = "_id";
    public static final String LOGS_WORKOUT_ID= "workout_id";
    public static final String LOGS_DATE = "date";
    public static final String LOGS_DURATION = "duration";
    public static final String LOGS_CUSTOM= "custom";

    /**
     * custom is the only nullable column in logs.
     */
    public static final String CREATE_LOGS_TABLE = "create table " + TABLE_LOGS + "(" +
            LOGS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            LOGS_WORKOUT_ID+ " INTEGER NOT NULL," +
            LOGS_DATE + " INTEGER NOT NULL," +
            LOGS_DURATION + " INTEGER NOT NULL," +
            LOGS_CUSTOM + " TEXT);";



    public DatabaseHelper(Context context) {
        // Passing null as the CursorFactory gives default cursors. Nothing is opened here: the
        // file is opened or created on the first getWritableDatabase or getReadableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EXERCISES_TABLE);
        db.execSQL(CREATE_EXERCISES_FOCUS_TABLE);
        db.execSQL(CREATE_WORKOUTS_TABLE);
        db.execSQL(CREATE_CHALLENGES_TABLE);
        db.execSQL(CREATE_WORKOUT_EXERCISES_TABLE);
        db.execSQL(CREATE_CHALLENGES_WORKOUTS_TABLE);
        db.execSQL(CREATE_ACTIVE_TABLE);
        db.execSQL(CREATE_SCHEDULE_TABLE);
        db.execSQL(CREATE_LOGS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
