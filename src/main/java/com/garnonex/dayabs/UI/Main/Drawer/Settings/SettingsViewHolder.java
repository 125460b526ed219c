/*
 * Binds a settings row's title and description from string resource ids. It also sets a click that
 * acts on the row's adapter position: position 1 opens an email chooser and position 2 opens the
 * app URL. The actions follow the position, not the strings passed in, so they depend on the
 * adapter's row order.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garnonex.dayabs.R;

public class SettingsViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView textViewTitle;
    private TextView textViewDes;

    public SettingsViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        textViewTitle = itemView.findViewById(R.id.textView_title_mainSettingsRow);
        textViewDes = itemView.findViewById(R.id.textView_des_mainSettingsRow);
    }

    public void setRow(int title, int des) {
        textViewTitle.setText(context.getString(title));
        textViewDes.setText(context.getString(des));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click at any position other than 1 or 2 has no effect.
                switch (getAdapterPosition()) {
                    case 1:
                        // ACTION_SENDTO with a mailto URI targets email apps only, and the subject
                        // is filled with the app name.
                        Intent intent = new Intent(
                                Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "contact@mail.example", null)
                        );
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(intent, "Choose an Email client:"));
                        break;
                    case 2:
                        // The link comes from a string resource, so the target page can change
                        // without touching this code.
                        Uri uri = Uri.parse(context.getString(R.string.app_url));
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }
}
