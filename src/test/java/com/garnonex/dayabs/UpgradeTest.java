/*
 * Checks what Main shows to users who are and are not pro, and the Upgrade purchase flow, with
 * StoreBillingTestAccess.setPaid controlling what the store reports. For a user who is not pro,
 * upgrade bars show on the exercises and workouts pages and the challenges menu item is absent. A
 * subscribe tap before payment only shows a toast, and after payment Upgrade finishes and Main is
 * started again with FLAG_ACTIVITY_CLEAR_TOP. For a pro user the bars are gone, the challenge page
 * shows start instead of upgrade, and the challenges menu item opens Start.
 */
package com.garnonex.dayabs;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Start.Start;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import store.billing.StoreBillingTestAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeTest extends AppTestCase {

    @Test
    public void aUserWhoIsNotProSeesUpgradeBarsUntilThePurchaseCompletes() {
        Main main = startApp();
        assertFalse(main.getIsPro());
        drawer(main, R.id.drawer_exercises);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout_mainUpgradeButton).getVisibility());
        drawer(main, R.id.drawer_workouts);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout_mainUpgradeButton).getVisibility());
        drawer(main, R.id.drawer_challenges);
        // findItem returns null when the toolbar menu does not contain the item.
        assertNull(((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.menu_challenges_main));
        drawer(main, R.id.drawer_workouts);
        main.findViewById(R.id.button_mainUpgradeButton).performClick();

        // Upgrade is started for a result, and the intent is kept so that its result can be handed
        // back to Main later.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Upgrade upgrade = open(intent, Upgrade.class);
        upgrade.findViewById(R.id.button_subscribe_upgrade).performClick();
        assertEquals(upgrade.getString(R.string.upgrade_notCompleted), ShadowToast.getTextOfLatestToast());
        // While the store reports no payment, Upgrade shows the toast and stays open.
        assertFalse(upgrade.isFinishing());

        // Once the store completes the purchase, Main is built again with the pro state.
        StoreBillingTestAccess.setPaid(true);
        upgrade.findViewById(R.id.button_subscribe_upgrade).performClick();
        assertTrue(upgrade.isFinishing());
        // Upgrade's own result code is passed on to Main, which answers by starting itself again.
        shadowOf(main).receiveResult(intent, shadowOf(upgrade).getResultCode(), null);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The Main built from that new intent reads the pro state at creation.
        assertTrue(open(again, Main.class).getIsPro());
    }

    @Test
    public void aProUserGetsTheChallengesMenuAndProChallenges() {
        // setPaid is called before startApp, so Main is pro from its first build.
        StoreBillingTestAccess.setPaid(true);
        Main main = startApp();
        assertTrue(main.getIsPro());
        drawer(main, R.id.drawer_workouts);
        assertEquals(View.GONE, main.findViewById(R.id.relativeLayout_mainUpgradeButton).getVisibility());

        View page = ChallengesTest.page(main, 2);
        // On this challenge page the pro user gets the start button and no upgrade button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_start_startSuggestedPage).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.button_upgrade_startSuggestedPage).getVisibility());
        MenuItem menu = ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.menu_challenges_main);
        // onOptionsItemSelected is called directly with the item taken from the toolbar menu.
        main.onOptionsItemSelected(menu);
        assertEquals(Start.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
