/*
 * Opens the settings page from Main's drawer and checks its three rows (an "Other" header, Contact
 * us and Rate us) and the intents the last two start. Contact us wraps a mailto ACTION_SENDTO
 * intent in a chooser, so the test takes the inner intent out of EXTRA_INTENT before checking its
 * scheme and subject. Rate us starts ACTION_VIEW on the app_url string.
 */
package com.garnonex.dayabs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garnonex.dayabs.UI.Main.Main;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    @Test
    public void contactUsOffersAMailAppAndRateUsOpensTheAppsAddress() {
        Main main = startApp();
        drawer(main, R.id.drawer_settings);
        RecyclerView list = list(main.findViewById(R.id.main_activity), R.id.recyclerView_mainWorkoutsExercisesLogs);
        assertEquals(3, list.getAdapter().getItemCount());
        // texts gives every text in the row, and the header row carries only its one label.
        assertEquals(Arrays.asList("Other"), texts(row(list, 0)));
        assertEquals("Contact us", texts(row(list, 1)).get(0));
        assertEquals("Rate us", texts(row(list, 2)).get(0));

        row(list, 1).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent as its EXTRA_INTENT parcelable.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Day Abs", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        row(list, 2).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(main.getString(R.string.app_url), rate.getDataString());
    }
}
