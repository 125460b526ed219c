/*
 * Feeds a fixed settings list to a RecyclerView, where position 0 is a header and every later
 * position is a row. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder maps the position into the string resource arrays.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnonex.dayabs.R;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0, ROW = 1;

    private LayoutInflater inflater;
    private Context context;
    private int[] arrayHeader = new int[]{R.string.main_settings_header_other};
    /**
     * The title and description arrays are read with the same index, so they must keep the same
     * length and order. The item count uses the title array's length.
     */
    private int[] arrayTitles = new int[]{R.string.main_settings_contactUs, R.string.main_settings_rateUs};
    private int[] arrayDes = new int[]{R.string.main_settings_contactUs_des, R.string.main_settings_rateUs_des};

    SettingsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, so positions 1 and up are rows and arrayHeader is read only
        // at index 0.
        if (position == 0) {
            return HEADER;
        }
        return ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADER:
                View viewHeader = inflater.inflate(R.layout.main_settings_header_row, parent, false);
                holder = new SettingsHeaderViewHolder(context, viewHeader);
                break;
            case ROW:
                View viewRow = inflater.inflate(R.layout.main_settings_row, parent, false);
                holder = new SettingsViewHolder(context, viewRow);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER:
                SettingsHeaderViewHolder holderHeader = (SettingsHeaderViewHolder) holder;
                holderHeader.setRow(arrayHeader[position]);
                break;
            case ROW:
                SettingsViewHolder holderRow = (SettingsViewHolder) holder;
                // Rows start at position 1, so position 1 reads index 0 (contact) and position 2
                // reads index 1 (rate).
                holderRow.setRow(arrayTitles[position - 1], arrayDes[position - 1]);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One header plus two titles gives 3 items, at positions 0 to 2.
        return arrayHeader.length + arrayTitles.length;
    }
}
