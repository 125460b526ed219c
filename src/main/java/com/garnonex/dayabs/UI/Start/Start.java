/*
 * Hosts the onboarding flow as numbered steps: 0 is the welcome screen, 1 and 2 are the goal and
 * fitness level questions, and 3 shows suggested challenges. setFragment swaps the chosen step
 * into the frame layout and records it, and onBackPressed walks the steps backwards. getChoose
 * queries the database with the answers stored by setGoal and setFitnessLevel. The database is
 * opened in onCreate before the first step is shown, and it is closed together with the billing
 * helper in onDestroy.
 */
package com.garnonex.dayabs.UI.Start;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garnonex.dayabs.Database.DatabaseController;
import com.garnonex.dayabs.Helpers.Billing.BillingHelper;
import com.garnonex.dayabs.Helpers.ChangeFragment;
import com.garnonex.dayabs.Objects.ChallengeObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Start.Choose.ChooseFragment;
import com.garnonex.dayabs.UI.Start.Suggested.SuggestedFragment;
import com.garnonex.dayabs.UI.Start.Suggested.SuggestedPage;
import com.garnonex.dayabs.UI.Start.Welcome.WelcomeFragment;

import java.util.ArrayList;

public class Start extends AppCompatActivity {
    public static final int ACTIVITY_CODE = 0;

    /**
     * Stays false until setIsPro copies the subscription state from the billing helper. Suggested
     * pages read it through getIsPro.
     */
    private boolean isPro = false;
    private FrameLayout frameLayout; //view where fragments will be shown
    private ChangeFragment changeFragmentHelper;
    private BillingHelper billingHelper;
    private DatabaseController db;

    private Button buttonSkip;

    private int fitnessLevel;
    private int goal;
    /**
     * Current step, updated by every setFragment call. Back navigation and the upgrade result both
     * use it to decide which step to show.
     */
    private int which;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //make the status bar translucent
        //for devices that are running off android lollipop or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set before super.onCreate and setContentView so the window flag is already in place
            // when the layout is attached.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        db = new DatabaseController(this);
        // Opened before the first step is shown, because the suggested step reads challenges
        // through getDb and getChoose.
        db.open();

        billingHelper = new BillingHelper(this,ACTIVITY_CODE);

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout_startActivity);
        buttonSkip = (Button) findViewById(R.id.button_skip_startActivity);

        changeFragmentHelper = new ChangeFragment(frameLayout,getSupportFragmentManager());

        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start.this,Main.class));
                finish();
            }
        });

        // The intent extra picks the starting step. Without it the flow begins at the welcome
        // screen (0).
        setFragment(getIntent().getIntExtra("which",0));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
        billingHelper.onDestroy();
    }

    public DatabaseController getDb(){
        return db;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        if (requestCode == SuggestedPage.UPGRADE_CODE && resultCode == Activity.RESULT_OK){
            // After a successful upgrade, the current step is built again so its pages are created
            // anew and check getIsPro again.
            setFragment(which);
        }
    }

    public void setFragment(int which){
        this.which = which;
        // Values outside 0 to 3 are still recorded in which, but no fragment is swapped in.
        switch (which){

            case 0 :
                changeFragmentHelper.changeFragment(new WelcomeFragment());
                break;

            case 1  :
            case 2 :
                Fragment fragment = new ChooseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("which" , which);
                fragment.setArguments(bundle);
                changeFragmentHelper.changeFragment(fragment);
                break;

            case 3 :
                changeFragmentHelper.changeFragment(new SuggestedFragment());
                break;

        }
    }

    @Override
    public void onBackPressed() {

        switch (which){
            case 0 :
                super.onBackPressed();
                break;

            case 1 :
                // If the activity was opened directly at a later step, back from the goal question
                // leaves the activity instead of showing the welcome screen.
                if (getIntent().getIntExtra("which" , 0) != 0)
                    super.onBackPressed();
                else
                    setFragment(0);
                break;

            case 2  :
                setFragment(1);
                break;

            case 3 :
                setFragment(2);
                break;

        }
    }

    public void setGoal(int goal){
        this.goal = goal;
    }

    public void setFitnessLevel(int fitnessLevel){
        // Any value above 1 is stored as 1, so 2 becomes 1.
        this.fitnessLevel = fitnessLevel > 1 ? 1 : fitnessLevel;
    }

    public ArrayList<ChallengeObject> getChoose(){
        // Each call queries the database afresh with the stored goal and fitness level.
        // SuggestedFragment and every SuggestedPage call it separately.
        ArrayList<ChallengeObject> objects = db.getChallengesMethods().getObjects(goal,fitnessLevel);

        //remove items from the array list starting from the last until arraylist size is less than or equal to two
        while (objects.size() > 2){
            objects.remove(objects.size() - 1);
        }

        // With five matches only the first two are returned. With two or fewer, the list is
        // returned as queried.
        return objects;

    }

    public void setIsPro(){
        // isPro changes only when this method is called, taking whatever the billing helper
        // reports at that moment.
        isPro = billingHelper.getIsSub();
        Log.e("StartActivity","isPro");
    }

    public boolean getIsPro(){
        return isPro;
    }

}
