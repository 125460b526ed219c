/*
 * Fills one challenge page with the description, workout and duration texts, an image, and either
 * a start button or an upgrade button. onCreateView adds one to the page's "pager_position"
 * argument to get a challenge id, then loads that challenge from the database through the host
 * Main activity. setPage picks the button to show. A pro-only challenge for a non-pro user leads
 * to the Upgrade screen. Otherwise start opens a confirmation dialog if a challenge is already
 * active, or else stores this one as active after a circular reveal and restarts Main.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Challenges;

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
import com.garnonex.dayabs.Helpers.DialogHelper;
import com.garnonex.dayabs.Objects.ChallengeObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.Upgrade.Upgrade;
import com.bumptech.glide.Glide;

public class ChallengesPage extends Fragment {
    private DialogHelper dialogHelper;

    private TextView textViewDes;
    private TextView textViewWorkouts;
    private TextView textViewDuration;
    private Button buttonStart;
    private Button buttonUpgrade;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.start_suggested_page, container, false);
        textViewDes = (TextView) v.findViewById(R.id.textView_des_startSuggestedPage);
        textViewWorkouts = (TextView) v.findViewById(R.id.textView_workouts_startSuggestedPage);
        textViewDuration = (TextView) v.findViewById(R.id.textView_duration_startSuggestedPage);
        buttonStart = (Button) v.findViewById(R.id.button_start_startSuggestedPage);
        buttonUpgrade = (Button) v.findViewById(R.id.button_upgrade_startSuggestedPage);
        imageView = (ImageView) v.findViewById(R.id.imageView_startSuggestedPage);
        dialogHelper = new DialogHelper(getActivity());
        // Position 0 maps to challenge id 1, which matches the offset Challenges uses when it
        // jumps to the active challenge.
        setPage(((Main)getContext()).getDb().getChallengesMethods().getObject(getArguments().getInt("pager_position") + 1));
        return v;
    }

    private void setPage(final ChallengeObject challengeObject) {
        textViewDes.setText(challengeObject.getDescription());
        textViewWorkouts.setText(challengeObject.getWorkoutDuration());
        textViewDuration.setText(challengeObject.getDuration());
        // getImage is parsed as an integer and given to Glide as a resource; the placeholder shows
        // until the bitmap loads.
        Glide.with(getContext()).load(Integer.valueOf(challengeObject.getImage())).asBitmap().placeholder(R.drawable.place_holder_exercise).into(imageView);
        // The upgrade path is taken only when the challenge needs pro and the user lacks it; a pro
        // challenge for a pro user falls through to the start branch.
        if (challengeObject.getIsPro() && !((Main)getContext()).getIsPro()) {
            buttonUpgrade.setVisibility(View.VISIBLE);
            buttonStart.setVisibility(View.GONE);
            buttonUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from the activity rather than the fragment, so the result reaches
                    // Main.onActivityResult, which relaunches Main on RESULT_OK.
                    getActivity().startActivityForResult(new Intent(getContext(), Upgrade.class), Main.CODE_UPGRADE);
                }
            });
        } else {
            // The challenge that is already active gets a disabled button labelled as active
            // instead of a start action.
            if (((Main)getContext()).getDb().getActiveMethods().getObjectActive().getChallengeId() ==  challengeObject.getId()) {
                buttonStart.setText(R.string.start_suggestedPage_active);
                buttonStart.setEnabled(false);
            }
            buttonUpgrade.setVisibility(View.GONE);
            buttonStart.setVisibility(View.VISIBLE);
            buttonStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When another challenge is running, the dialog helper receives the button and
                    // this challenge id and handles the switch; nothing is inserted here.
                    if (((Main)getContext()).getDb().getActiveMethods().isActive()) {
                        dialogHelper.showActivateChallenge(R.string.start_suggestedPage_dialog_title, R.string.start_suggestedPage_dialog_message, buttonStart, challengeObject.getId());
                    } else {
                        CircularAnim.fullActivity(getActivity(), buttonStart).colorOrImageRes(R.color.colorAccent).go(new CircularAnim.OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                ((Main)getActivity()).getDb().getActiveMethods().insert(challengeObject.getId());
                                getActivity().startActivity(new Intent(getActivity(), Main.class));
                                getActivity().finish();
                            }
                        });
                    }
                }
            });
        }
    }
}
