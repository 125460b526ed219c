/*
 * Walks the Start activity's onboarding steps (welcome, goal, fitness level, then a pager of
 * suggested challenges) by clicking views inside whichever fragment fills
 * frameLayout_startActivity at the time. step waits and then returns that fragment's view, choose
 * taps an option on a choice step, and suggestion reaches one pager page through the step's child
 * fragment manager. The tests check how many options each step offers, which challenge
 * descriptions are suggested, and where the start, upgrade, back and skip controls lead.
 */
package com.garnonex.dayabs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Start.Start;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OnboardingTest extends AppTestCase {

    private static View step(Start start) {
        // The wait lets the fragment swap begun by the last click finish first, so the returned
        // view belongs to the new step and not the one being replaced.
        idleFor(3000);
        Fragment fragment = start.getSupportFragmentManager().findFragmentById(R.id.frameLayout_startActivity);
        return fragment.getView();
    }

    /**
     * Picks the option at the position on the goal or fitness level step.
     */
    private static void choose(Start start, int position) {
        ViewGroup options = step(start).findViewById(R.id.linearLayout_startChooseFragment);
        options.getChildAt(position).findViewById(R.id.imageView_startChooseView).performClick();
    }

    private static View suggestion(Start start, int position) {
        Fragment suggested = start.getSupportFragmentManager().findFragmentById(R.id.frameLayout_startActivity);
        // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>", so a
        // page's fragment can be found by position without touching the adapter.
        return suggested.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_startSuggested + ":" + position).getView();
    }

    @Test
    public void welcomeGoalAndLevelLeadToTwoSuggestionsThatStart() {
        startApp();
        // Built with an empty intent, Start opens on the welcome step, whose button leads on to
        // the goal step.
        Start start = Robolectric.buildActivity(Start.class, new Intent()).setup().get();
        step(start).findViewById(R.id.button_startWelcome).performClick();
        ViewGroup goals = step(start).findViewById(R.id.linearLayout_startChooseFragment);
        assertEquals(2, goals.getChildCount());
        choose(start, 1);
        ViewGroup levels = step(start).findViewById(R.id.linearLayout_startChooseFragment);
        assertEquals(3, levels.getChildCount());
        assertEquals("Advanced", text(levels.getChildAt(2), R.id.textView_startChooseView));
        // The highest level is taken as the middle one.
        choose(start, 2);

        View page = step(start);
        // The suggestion step shows one indicator child per suggested challenge, and here there
        // are two.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.linearLayout_startSuggested)).getChildCount());
        assertEquals(start.getString(R.string.challenges_3_des), text(suggestion(start, 0), R.id.textView_des_startSuggestedPage));
        assertEquals(start.getString(R.string.challenges_4_des), text(suggestion(start, 1), R.id.textView_des_startSuggestedPage));

        suggestion(start, 0).findViewById(R.id.button_start_startSuggestedPage).performClick();
        Main main = next(start, Main.class);
        // Starting page 0 makes challenge 3 the active run, which matches the challenges_3
        // description shown on that page.
        assertEquals(3, main.getDb().getActiveMethods().getObjectActive().getChallengeId());
    }

    @Test
    public void aProSuggestionOffersUpgradeAndSkipGoesToMain() {
        startApp();
        // With "which" set to 1 there is no welcome step, so the first choose() already answers
        // the goal step.
        Start start = Robolectric.buildActivity(Start.class, new Intent().putExtra("which", 1)).setup().get();
        choose(start, 0);
        choose(start, 0);
        // step() is called only for its wait, so the suggestion pager is built before its pages
        // are read.
        step(start);
        assertEquals(start.getString(R.string.challenges_2_des), text(suggestion(start, 1), R.id.textView_des_startSuggestedPage));
        // For a user who is not pro, the challenge 2 page hides its start button and offers the
        // upgrade button instead.
        assertEquals(View.GONE, suggestion(start, 1).findViewById(R.id.button_start_startSuggestedPage).getVisibility());
        suggestion(start, 1).findViewById(R.id.button_upgrade_startSuggestedPage).performClick();
        assertEquals(Upgrade.class.getName(), shadowOf(start).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Back returns from the suggestions to the level step, which has three options.
        start.onBackPressed();
        assertEquals(3, step(start).<ViewGroup>findViewById(R.id.linearLayout_startChooseFragment).getChildCount());
        // The skip button belongs to the activity and not to a step fragment, and it goes straight
        // to Main.
        start.findViewById(R.id.button_skip_startActivity).performClick();
        assertEquals(Main.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
