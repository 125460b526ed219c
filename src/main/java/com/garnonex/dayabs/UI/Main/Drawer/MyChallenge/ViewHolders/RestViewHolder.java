/*
 * Fills a RecyclerView row in one of two ways. The no-argument setRow shows fixed rest-day strings
 * and hides the frame layout. The setRow that takes a workout shows that workout's name with a
 * done description and shows the frame layout. Both set the visibility, because a recycled holder
 * may still carry the other state.
 */
package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnonex.dayabs.Objects.WorkoutObject;
import com.garnonex.dayabs.R;

public class RestViewHolder extends RecyclerView.ViewHolder {

    private TextView textViewTitle;
    private TextView textViewDes;
    private FrameLayout frameLayout;

    public RestViewHolder(View itemView) {
        super(itemView);

        textViewTitle = itemView.findViewById(R.id.textView_title_mainMyChallengeRestRow);
        textViewDes = itemView.findViewById(R.id.textView_des_mainMyChallengeRestRow);
        frameLayout = itemView.findViewById(R.id.framelayout_mainMyChallengeRestRow);
    }

    public void setRow() {
        textViewTitle.setText(R.string.main_myChallenge_restDay);
        textViewDes.setText(R.string.main_myChallenge_restDayDes);
        frameLayout.setVisibility(View.GONE);
    }

    public void setRow(WorkoutObject workoutObject) {
        textViewTitle.setText(workoutObject.getName());
        textViewDes.setText(R.string.main_myChallenge_workoutDoneDes);
        frameLayout.setVisibility(View.VISIBLE);
    }
}
