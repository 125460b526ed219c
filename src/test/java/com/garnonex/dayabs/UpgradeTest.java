package com.garnonex.dayabs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Start.Start;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import store.billing.StoreBillingTestAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeTest extends AppTestCase {

    @Test
    public void aUserWhoIsNotProSeesUpgradeBarsAndTheStoreDoesNotCompleteThePurchase() {
        Main main = startApp();
        assertFalse(main.getIsPro());
        drawer(main, R.id.drawer_exercises);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout_mainUpgradeButton).getVisibility());
        drawer(main, R.id.drawer_workouts);
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout_mainUpgradeButton).getVisibility());
        main.findViewById(R.id.button_mainUpgradeButton).performClick();

        Upgrade upgrade = next(main, Upgrade.class);
        upgrade.findViewById(R.id.button_subscribe_upgrade).performClick();
        assertEquals(upgrade.getString(R.string.upgrade_notCompleted), ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());

        drawer(main, R.id.drawer_challenges);
        assertNull(((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.menu_challenges_main));
    }

    @Test
    public void aProUserGetsTheChallengesMenuAndThePurchaseCompletes() {
        StoreBillingTestAccess.setPaid(true);
        Main main = startApp();
        assertTrue(main.getIsPro());
        drawer(main, R.id.drawer_workouts);
        assertEquals(View.GONE, main.findViewById(R.id.relativeLayout_mainUpgradeButton).getVisibility());

        View page = ChallengesTest.page(main, 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_start_startSuggestedPage).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.button_upgrade_startSuggestedPage).getVisibility());
        MenuItem menu = ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.menu_challenges_main);
        main.onOptionsItemSelected(menu);
        assertEquals(Start.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Upgrade upgrade = Robolectric.buildActivity(Upgrade.class, new Intent()).setup().get();
        upgrade.findViewById(R.id.button_subscribe_upgrade).performClick();
        assertTrue(upgrade.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
    }
}
