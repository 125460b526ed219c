/*
 * Builds a BillingHelper with this screen's code. The subscribe button runs the purchase through
 * the helper and waits for its answer before it either finishes with RESULT_OK or shows a notice.
 * onDestroy releases the billing connection that the helper holds.
 */
package com.garnonex.dayabs.UI.Upgrade;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.garnonex.dayabs.Helpers.Billing.BillingHelper;
import com.garnonex.dayabs.R;

/**
 * Offers the pro subscription. A completed purchase returns RESULT_OK; otherwise the user stays
 * here and is told so.
 */
public class Upgrade extends AppCompatActivity {
    /**
     * Passed to BillingHelper, which compares it with Main's and Start's codes to choose which
     * screen to notify.
     */
    public static final int ACTIVITY_CODE = 2;

    private BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_activity);

        billingHelper = new BillingHelper(this, ACTIVITY_CODE);

        findViewById(R.id.button_subscribe_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // purchase returns whether it completed, and on success it also marks the helper
                // as subscribed.
                if (billingHelper.purchase()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(Upgrade.this, R.string.upgrade_notCompleted, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the store connection that the helper opened in its constructor.
        billingHelper.onDestroy();
    }
}
