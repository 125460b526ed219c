package com.garnonex.dayabs.Helpers.Billing;

import android.app.Activity;

import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Start.Start;

import store.billing.StoreBilling;

/**
 * Asks the store whether the user holds the pro subscription and hands the answer to the screen
 * that created it: Main or Start, chosen by the activity code. It also starts the purchase for the
 * upgrade screen.
 */
public class BillingHelper {
    public static final String SUBSCRIPTION_ID = "dayabs_pro";

    private StoreBilling storeBilling;
    private Activity activity;
    private boolean isSub = false;

    public BillingHelper(final Activity activity, final int activityCode) {
        this.activity = activity;
        storeBilling = new StoreBilling(activity);
        // The answer comes after the activity's onCreate has stored this helper, which setIsPro
        // reads.
        storeBilling.querySubscription(SUBSCRIPTION_ID, new StoreBilling.Listener() {
            @Override
            public void onSubscription(boolean held) {
                isSub = held;
                if (activityCode == Main.ACTIVITY_CODE) {
                    ((Main) activity).setIsPro();
                } else if (activityCode == Start.ACTIVITY_CODE) {
                    ((Start) activity).setIsPro();
                }
            }
        });
    }

    public boolean getIsSub() {
        return isSub;
    }

    /**
     * Returns whether the purchase completed.
     */
    public boolean purchase() {
        boolean completed = storeBilling.purchase(activity, SUBSCRIPTION_ID);
        isSub = isSub || completed;
        return completed;
    }

    public void onDestroy() {
        storeBilling.release();
    }
}
