package com.garnonex.dayabs;

import com.garnonex.dayabs.UI.Main.Main;

import org.junit.Test;

/**
 * Starts the app in its host as a phone's launcher does and prints what Main shows. Run it with
 * the README's start command; the test run leaves it out.
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() {
        Main main = startApp();
        System.out.println("Main: " + main.getSupportActionBar().getTitle());
        for (String text : texts(main.findViewById(R.id.main_activity))) {
            System.out.println("  " + text);
        }
    }
}
