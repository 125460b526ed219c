/*
 * Shows one suggested challenge: its description, workout count, duration and image, plus either a
 * start button or an upgrade button. The "pager_position" argument picks the page's entry from the
 * list returned by Start.getChoose. Starting plays a circular reveal, then records the challenge
 * as active and moves to the main screen. Upgrading opens the upgrade screen for a result that
 * Start handles.
 */
package com.garnonex.dayabs.UI.Start.Suggested;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.dayabs.Helpers.CircularAnim;
import com.garnonex.dayabs.Objects.ChallengeObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Start.Start;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SuggestedPage extends Fragment {

    /**
     * Request code that Start.onActivityResult checks to recognise a return from the upgrade
     * screen.
     */
    public static int UPGRADE_CODE = 101;
    private ArrayList<ChallengeObject> arrayList;

    private TextView textViewDes;
    private TextView textViewWorkouts;
    private TextView textViewDuration;
    private ImageView imageView;
    private Button buttonStart;
    private Button buttonUpgrade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_suggested_page,container,false);
        
        textViewDes = (TextView) view.findViewById(R.id.textView_des_startSuggestedPage);
        textViewWorkouts = (TextView) view.findViewById(R.id.textView_workouts_startSuggestedPage);
        textViewDuration = (TextView) view.findViewById(R.id.textView_duration_startSuggestedPage);
        buttonStart = (Button) view.findViewById(R.id.button_start_startSuggestedPage);
        buttonUpgrade = (Button) view.findViewById(R.id.button_upgrade_startSuggestedPage);

        imageView = (ImageView) view.findViewById(R.id.imageView_startSuggestedPage);

        // Re-queried here rather than passed in. The position argument indexes into this list.
        arrayList = ((Start) getContext()).getChoose();

        setPage(arrayList.get(getArguments().getInt("pager_position")));

        return view;
    }

    private void setPage(final ChallengeObject challengeObject) {
        textViewDes.setText(challengeObject.getDescription());
        textViewWorkouts.setText(challengeObject.getWorkoutDuration());
        textViewDuration.setText(challengeObject.getDuration());

        // Glide treats the Integer as a drawable resource id and shows the placeholder until the
        // bitmap is ready.
        Glide.with(getContext())
                .load(Integer.valueOf(challengeObject.getImage()))
                .asBitmap()
                .placeholder(R.drawable.place_holder_exercise)
                .into(imageView);

        if (!challengeObject.getIsPro() || ((Start)getContext()).getIsPro()){
            buttonUpgrade.setVisibility(View.GONE);
            buttonStart.setVisibility(View.VISIBLE);
            //if challenge isn't pro or the user is pro let it start
            buttonStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reveal grows from the button to cover the activity in the accent color.
                    // The database write and the navigation wait until it ends.
                    CircularAnim.fullActivity(getActivity(), buttonStart)
                            .colorOrImageRes(R.color.colorAccent)
                            .go(new CircularAnim.OnAnimationEndListener() {
                                @Override
                                public void onAnimationEnd() {
                                    //mark the chosen challenge as active in the database
                                    ((Start)getContext()).getDb().getActiveMethods().insert(challengeObject.getId());
                                    getContext().startActivity(new Intent(getContext(), Main.class));
                                    // Finishing Start closes the onboarding flow, so back from the
                                    // main screen does not return to it.
                                    getActivity().finish();
                                }
                            });
                }
            });
        }else{
            // Pro challenge for a non-pro user: only the upgrade button is offered.
            buttonUpgrade.setVisibility(View.VISIBLE);
            buttonStart.setVisibility(View.GONE);

            buttonUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launched through Start, with UPGRADE_CODE marking the result that Start
                    // waits for.
                    getActivity().startActivityForResult(new Intent(getContext() , Upgrade.class),UPGRADE_CODE);
                }
            });
        }
    }
}
