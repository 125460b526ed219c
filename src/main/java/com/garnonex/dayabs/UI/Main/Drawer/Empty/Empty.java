/*
 * Shows a placeholder screen whose icon and message depend on whether the host Main activity
 * reports the challenge as finished. A finished challenge gets a trophy with the finished text;
 * otherwise it shows a calendar with the in-progress text.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Empty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

public class Empty extends Fragment {

  public Empty() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.main_empty_fragment,container,false);
    ImageView imageView = (ImageView) view.findViewById(R.id.imageView_mainEmpty);
    TextView textView   = (TextView) view.findViewById(R.id.textView_mainEmpty);

    // The cast assumes the fragment is attached to Main; any other host would throw
    // ClassCastException here.
    if (((Main)getContext()).isChallengeFinished()) {
      imageView.setImageResource(R.drawable.ic_trophy);
      textView.setText(R.string.main_empty_myChallenge_finished);
    } else {
      imageView.setImageResource(R.drawable.ic_calendar);
      textView.setText(R.string.main_empty_myChallenge);
    }
    return view;
  }
}
