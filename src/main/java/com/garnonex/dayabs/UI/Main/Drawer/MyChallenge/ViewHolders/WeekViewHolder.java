package com.garnonex.dayabs.UI.Main.Drawer.MyChallenge.ViewHolders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.EditWeek.EditWeek;
import com.garnonex.dayabs.UI.Main.Main;

public class WeekViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    /**
     * The listener needs no row data, so it is set once here. Main.CODE_EDIT_WEEK lets the
     * activity pick out the EditWeek result.
     */
    public WeekViewHolder(final Activity activity, View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.textView_mainMyChallengeWeekRow);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(activity, EditWeek.class), Main.CODE_EDIT_WEEK);
            }
        });
    }
}
