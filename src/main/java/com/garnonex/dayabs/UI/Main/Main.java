/*
 * Hosts the drawer app. It opens the database, the billing helper and the Navigation that swaps
 * drawer screens, and exposes them through getters. Fragments reach it by casting their context,
 * so they depend on being attached to this activity. Results from the upgrade, week-edit and
 * workout create/delete screens come back through onActivityResult, which either relaunches the
 * activity or refreshes the fragment Navigation kept for that screen. The pro flag stays false
 * until setIsPro copies it from the billing helper.
 */
package com.garnonex.dayabs.UI.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Helpers.Billing.BillingHelper;
import com.garnonex.dayabs.Helpers.DialogHelper;
import com.garnonex.dayabs.Helpers.TutorialHelper;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Start.Start;

public class Main extends AppCompatActivity {
    public static final int ACTIVITY_CODE = 1;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct.
     */
    public static int CODE_UPGRADE = 101;
    public final static int CODE_EDIT_WEEK = 102;
    public final static int CODE_CREATE_WORKOUT = 103;
    public final static int CODE_DELETE_WORKOUT = 104;
    private DatabaseController db;
    private Navigation navigation;
    private BillingHelper billingHelper;
    private boolean isPro = false;
    private boolean isChallengeFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Lollipop and newer, the translucent status flag is set before the content view is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        db = new DatabaseController(this);
        // The database is opened before Navigation is built, because Navigation's constructor
        // already queries the active challenge through getDb.
        db.open();
        billingHelper = new BillingHelper(this, ACTIVITY_CODE);
        // True when the database reports the active challenge finished, or when the launching
        // intent carries isFinished.
        isChallengeFinished = db.getActiveMethods().isChallengeFinished() || getIntent().getBooleanExtra("isFinished", false);
        navigation = new Navigation(this);
        SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);
        // The rate prompt appears only while the rateUs preference is unset and more than two
        // workout logs exist, so three logs are enough; the helper receives the preferences.
        if (!sharedPref.getBoolean("rateUs", false)) {
            if (db.getLogsMethods().getWorkoutLogs().size() > 2) {
                DialogHelper dialogHelper = new DialogHelper(this);
                dialogHelper.rateUs(sharedPref);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_UPGRADE && resultCode == Activity.RESULT_OK) {
            Intent finish = new Intent(getApplicationContext(), Main.class);
            // CLEAR_TOP relaunches Main after a successful upgrade so its screens are rebuilt.
            finish.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(finish);
        }
        if (requestCode == CODE_EDIT_WEEK && resultCode == Activity.RESULT_OK) {
            // Navigation stores these fragment references only once their screen has been opened.
            navigation.getMyChallengeFragment().updateAdapter();
        }
        if (requestCode == CODE_CREATE_WORKOUT && resultCode == Activity.RESULT_OK) {
            navigation.getWorkoutsFragment().updateList();
        }
        if (requestCode == CODE_DELETE_WORKOUT && resultCode == Activity.RESULT_OK) {
            navigation.getWorkoutsFragment().updateList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate; fragments must not use getDb after this point.
        db.close();
        billingHelper.onDestroy();
    }

    public DatabaseController getDb() {
        return db;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public boolean isChallengeFinished() {
        return isChallengeFinished;
    }

    public void setIsPro() {
        // Until this is called, isPro stays at its default of false.
        isPro = billingHelper.getIsSub();
    }

    public boolean getIsPro() {
        return isPro;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Screen 1 is Challenges, so the extra menu and its coach mark appear only there and only
        // for pro users.
        if(navigation.getWhich() == 1 && getIsPro()) {
            getMenuInflater().inflate(R.menu.main_challenges, menu);
            TutorialHelper th = new TutorialHelper(this);
            th.showCoach(navigation.getToolbar());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()){
            case R.id.menu_challenges_main:
                // Only this item is handled; any other item returns false.
                startActivity(new Intent(this, Start.class));
                result = true;
                break;
        }
        return result;
    }
}
