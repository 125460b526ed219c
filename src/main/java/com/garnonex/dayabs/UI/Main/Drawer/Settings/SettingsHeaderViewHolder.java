/*
 * Holds the title view of a settings header row and fills it from a string resource id, resolved
 * through the stored context.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.R;

public class SettingsHeaderViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView textViewTitle;

    public SettingsHeaderViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        textViewTitle = itemView.findViewById(R.id.textView_mainSettingsHeaderRow);
    }

    /**
     * title is a string resource id, not text.
     */
    public void setRow(int title) {
        textViewTitle.setText(context.getString(title));
    }
}
