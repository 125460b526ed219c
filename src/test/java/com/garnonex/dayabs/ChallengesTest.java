/*
 * Drives the challenges pager in Main. page() switches to the challenges section when needed,
 * moves the ViewPager to the challenge's position and returns that page's view. start() clicks the
 * page's start button and returns the Main that follows, so tests can inspect the run it created.
 * The tests cover page contents, the upgrade offer on a pro challenge, and replacing an active run
 * only after a confirmation dialog.
 */
package com.garnonex.dayabs;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.MyChallenge;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChallengesTest extends AppTestCase {

    /**
     * Opens the challenges section on the page of the given challenge.
     */
    static View page(Main main, int challengeId) {
        // A getWhich() of 1 is the challenges section, as MainTest's drawer loop asserts, so the
        // drawer is used only when another section is showing.
        if (main.getNavigation().getWhich() != 1) {
            drawer(main, R.id.drawer_challenges);
        }
        Fragment challenges = main.getSupportFragmentManager().findFragmentById(R.id.main_activity);
        ((ViewPager) challenges.getView().findViewById(R.id.viewPager_mainChallenges)).setCurrentItem(challengeId - 1);
        idleFor(1000);
        // Challenge ids start at 1 while pager positions start at 0, so challenge 3 is position 2.
        // The page fragment is found by the "android:switcher:<pager id>:<position>" tag that the
        // pager's adapter gives it.
        return challenges.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_mainChallenges + ":" + (challengeId - 1)).getView();
    }

    /**
     * The returned Main comes from next() after the click, not from the one passed in, so callers
     * read state from the new activity.
     */
    static Main start(Main main, int challengeId) {
        page(main, challengeId).findViewById(R.id.button_start_startSuggestedPage).performClick();
        return next(main, Main.class);
    }

    @Test
    public void pagerShowsEveryChallengeWithItsDetailsAndDots() {
        Main main = startApp();
        View page = page(main, 1);
        View section = main.findViewById(R.id.main_activity);
        // Six challenges in the pager, matched by six indicator dots in the layout beneath it.
        assertEquals(6, ((ViewPager) section.findViewById(R.id.viewPager_mainChallenges)).getAdapter().getCount());
        assertEquals(6, ((ViewGroup) section.findViewById(R.id.linearLayout_mainChallenges)).getChildCount());
        assertEquals(main.getString(R.string.challenges_1_des), text(page, R.id.textView_des_startSuggestedPage));
        assertEquals("10 min", text(page, R.id.textView_workouts_startSuggestedPage));
        assertEquals("3 weeks", text(page, R.id.textView_duration_startSuggestedPage));

        View last = page(main, 6);
        assertEquals("15 min", text(last, R.id.textView_workouts_startSuggestedPage));
        assertEquals("5 weeks", text(last, R.id.textView_duration_startSuggestedPage));
    }

    @Test
    public void startingAFreeChallengeBuildsItsScheduleAndOpensMyChallenge() {
        Main main = start(startApp(), 1);
        ActiveObject active = main.getDb().getActiveMethods().getObjectActive();
        assertEquals(1, active.getChallengeId());
        // Challenge 1 yields nine schedule rows, the same count ChallengeRunTest asserts for every
        // start weekday.
        assertEquals(9, main.getDb().getScheduleMethods().getSchedule(active.getId()).size());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_activity) instanceof MyChallenge);
        assertEquals("My challenge", main.getSupportActionBar().getTitle());
    }

    @Test
    public void aProChallengeOffersUpgradeToAUserWhoIsNotPro() {
        Main main = startApp();
        View page = page(main, 2);
        // Challenge 2 hides its start button for a user who is not pro and shows an upgrade button
        // instead; clicking it must start the Upgrade activity.
        assertEquals(View.GONE, page.findViewById(R.id.button_start_startSuggestedPage).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_upgrade_startSuggestedPage).getVisibility());
        page.findViewById(R.id.button_upgrade_startSuggestedPage).performClick();
        assertEquals(Upgrade.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theActiveChallengeIsMarkedAndStartingAnotherAsksFirst() {
        // After challenge 1 starts, its own page button reads "Active" and is disabled, so it
        // cannot be started twice.
        Main main = start(startApp(), 1);
        int firstRun = main.getDb().getActiveMethods().getObjectActive().getId();
        Button active = page(main, 1).findViewById(R.id.button_start_startSuggestedPage);
        assertEquals("Active", active.getText().toString());
        assertFalse(active.isEnabled());

        page(main, 3).findViewById(R.id.button_start_startSuggestedPage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is still open the active run is unchanged, so switching only happens on
        // the positive button.
        assertEquals(1, main.getDb().getActiveMethods().getObjectActive().getChallengeId());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Main reopened = next(main, Main.class);
        assertEquals(3, reopened.getDb().getActiveMethods().getObjectActive().getChallengeId());
        // After the switch, the replaced run is found at index 1 of the challenge logs, now
        // inactive and still carrying the first run's id.
        assertFalse(reopened.getDb().getLogsMethods().getChallengesLogs().get(1).getIsActive());
        assertEquals(firstRun, reopened.getDb().getLogsMethods().getChallengesLogs().get(1).getId());
    }
}
