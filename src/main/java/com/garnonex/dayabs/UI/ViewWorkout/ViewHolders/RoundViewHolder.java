/*
 * Binds a round header row in the workout list. It shows the round number through a format string
 * and hides the divider above round 1 only.
 */
package com.garnonex.dayabs.UI.ViewWorkout.ViewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.R;

public class RoundViewHolder extends RecyclerView.ViewHolder{

    private Context context;
    private View divider;
    private TextView textView;

    public RoundViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        textView = (TextView) itemView.findViewById(R.id.textView_viewWorkoutRoundRow);
        divider = itemView.findViewById(R.id.divider_viewWorkoutRoundRow);
    }

    public void setRow (int currentRound) {
        // Round 1 gets no divider. Any other round makes the divider visible again, because the
        // holder may have been reused from round 1.
        if(currentRound == 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        textView.setText(String.format(context.getString(R.string.viewWorkout_round), currentRound + ""));
    }
}
