/*
 * Shows a workout clock in a TextView and refreshes it about once a second through a Handler. The
 * constructor starts the stopwatch at once, so time counts from construction, not from the first
 * onResume. Each onResume call starts a chain of posts that repeats itself, and onPause removes
 * every pending post of the runnable.
 */
package com.garnonex.dayabs.UI.Workout;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.garnonex.dayabs.R;

import java.util.concurrent.TimeUnit;

/**
 * Timer for Workout
 */
public class WorkoutTimer {


    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
                textViewTime.setText(stopwatch.getElapsedTimeMin());
            // Posts itself again, so the display keeps updating until onPause removes it.
            handler.postDelayed(runnable, 1000);

        }
    };
    private Stopwatch stopwatch = new Stopwatch();
    private TextView textViewTime;
    Handler handler;

    public WorkoutTimer(Activity activity) {
        textViewTime = activity.findViewById(R.id.textView_time_workout);
        stopwatch.start();
        // A Handler built without a Looper uses the calling thread's looper, so the runnable runs
        // on the thread that built this object.
        handler = new Handler();
    }

    public void onResume() {
        runnable.run();
    }

    public void onPause() {
        handler.removeCallbacks(runnable);
    }

    public int getTime(){
       return stopwatch.getTime();
    }


    /**
     * Timer here
     */
    public class Stopwatch {
        private long startTime = 0L;
        private long stopTime = 0L;
        private boolean running = false;
        private long currentTime = 0L;
        private boolean isStarted = false;

        public void start() {
            isStarted = true;
            startTime = System.currentTimeMillis();
            running = true;
        }

        public String getElapsedTimeMin() {
            String out = "";
            if (running) {
                // Minutes are not wrapped into hours, so 125000 ms shows "02:05" and 61 minutes
                // shows "61:00". The clock is read once, so both parts come from one instant.
                long elapsed = System.currentTimeMillis() - startTime;
                out = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(elapsed),
                        TimeUnit.MILLISECONDS.toSeconds(elapsed) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))

                );

            }
            // Returns an empty string if start() was never called.
            return  out;
        }

        /**
         * Gives elapsed milliseconds since start() and, unlike getElapsedTimeMin, does not check
         * running.
         */
        public int getTime() {
            return (int)(System.currentTimeMillis() - startTime);

        }

    }
}
