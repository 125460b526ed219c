/*
 * Fills the My Challenge toolbar from the active challenge, which is read once when the toolbar is
 * constructed. It shows a week label, a row of indicators with one per challenge week, and a link
 * that opens the ViewSchedule activity. The context must be a Main, since the challenge is read
 * through its database.
 */
package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.ActiveObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.ViewSchedule.ViewSchedule;

public class MyChallengeToolbar {
    //UI Elements
    private View view;
    private TextView textViewWeek, textViewSchedule;
    private LinearLayout linearLayout;

    //Variables
    private Context context;

    //Constructor
    public MyChallengeToolbar(Context context, View view) {
        this.view = view;
        this.context = context;

        setup();
    }

    /**
     * Runs only from the constructor, so each instance adds its indicators to the layout exactly
     * once.
     */
    private void setup() {
        ActiveObject activeObject = ((Main) context).getDb().getActiveMethods().getObjectActive();

        textViewWeek = (TextView) view.findViewById(R.id.textView_week_mainMyChallangeToolbar);
        textViewSchedule = (TextView) view.findViewById(R.id.textView_viewSchedule_mainMyChallangeToolbar);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_mainMyChallangeToolbar);

        // The current week is stored zero-based, so index 0 is shown as week 1.
        textViewWeek.setText(String.format(context.getString(R.string.main_myChallenge_toolbar_week), "" + (activeObject.getCurrentWeek() + 1)));

        LayoutInflater inflater = LayoutInflater.from(context);
        View viewDay;
        ImageView imageView;
        // Each indicator is colored by its week's place relative to the current one: the current
        // week uses the light text color, earlier weeks the accent, and later weeks the light
        // accent. For example, with 4 weeks and current week 1 the colors run accent, text, light,
        // light.
        for (int i = 0; i < activeObject.getTotalWeeks(); i++){
            viewDay = inflater.inflate(R.layout.main_my_challenge_toolbar_indicator, null);

            imageView = (ImageView) viewDay.findViewById(R.id.imageView_mainMyChallengeToolbarIndicator);

            if (i == activeObject.getCurrentWeek()) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.textLightPrimary));
            } else if (activeObject.getCurrentWeek() > i) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorAccentLight));
            }

            linearLayout.addView(viewDay);
        }



        // The tap starts ViewSchedule with a plain intent that carries no extras.
        textViewSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ViewSchedule.class));
            }
        });

    }
}
