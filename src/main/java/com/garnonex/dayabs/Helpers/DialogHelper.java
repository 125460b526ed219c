/*
 * Builds confirmation AlertDialogs for one activity, each from title and message strings with the
 * same positive and negative labels. Declining only cancels the dialog, except in rateUs, where it
 * also stores a flag. Confirming either finishes the activity, activates a challenge and restarts
 * Main, or opens the app's URL. Both buttons are tinted colorPrimary after the dialog is shown.
 */
package com.garnonex.dayabs.Helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class DialogHelper {

    private Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * title and message are string resource ids resolved with getString. Confirming finishes the
     * host activity; declining only closes the dialog.
     */
    public void show(int title, int message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(title));
        builder.setMessage(activity.getString(message));
        builder.setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the buttons only after show(), so this tinting must stay below
        // alertDialog.show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    /**
     * The host activity must be a Main, because the confirm callback casts it to reach the
     * database. buttonStart and challengeId are final so the anonymous listeners can capture them.
     */
    public void showActivateChallenge(int title, int message, final Button buttonStart, final int challengeId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(title));
        builder.setMessage(activity.getString(message));
        builder.setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A circular reveal grows from buttonStart to fill the activity in colorAccent.
                // Only when it ends is the challenge inserted, a new Main started and this one
                // finished, so the insert always runs before the new Main starts.
                CircularAnim.fullActivity(activity, buttonStart)
                        .colorOrImageRes(R.color.colorAccent)
                        .go(new CircularAnim.OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                ((Main) activity).getDb().getActiveMethods().insert(challengeId);
                                activity.startActivity(new Intent(activity, Main.class));
                                activity.finish();
                            }
                        });
            }
        });
        builder.setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    /**
     * sharedPref is the store the "rateUs" flag is written to. Only declining sets the flag;
     * confirming opens app_url in a viewer and stores nothing.
     */
    public void rateUs(final SharedPreferences sharedPref) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.main_settings_rateUs));
        builder.setMessage(activity.getString(R.string.main_settings_rateUs_des));
        builder.setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Uri uri = Uri.parse(activity.getString(R.string.app_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("rateUs", true);
                // commit writes synchronously, so the flag is on disk before the dialog closes.
                editor.commit();
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

}
