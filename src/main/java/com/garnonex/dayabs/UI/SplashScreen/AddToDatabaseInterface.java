/*
 * Callbacks that AddToDatabase makes on the UI thread around its seeding.
 */
package com.garnonex.dayabs.UI.SplashScreen;

public interface AddToDatabaseInterface
{
    void loadingStarted();
    void loadingFinished();
}
