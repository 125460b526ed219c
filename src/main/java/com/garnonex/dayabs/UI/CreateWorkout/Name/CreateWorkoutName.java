/*
 * Collects the workout name as the first step of workout creation, hosted by a CreateWorkout
 * activity that every cast here assumes. On creation it either restores a name the activity
 * already holds, filling the field, or, when none is held, focuses the field and raises the
 * keyboard after a 900 ms delay. Pressing Enter, or an outside call to namingFinished, checks the
 * text. A non-empty name is saved to the activity and the flow moves to fragment 1, while empty
 * text shows an error and refocuses the field.
 */
package com.garnonex.dayabs.UI.CreateWorkout.Name;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.CreateWorkout.CreateWorkout;

public class CreateWorkoutName extends Fragment {

    /**
     * Stays null if the fragment had no activity in onCreateView, so every keyboard call checks it
     * for null first.
     */
    InputMethodManager imm;
    private EditText editText;
    private TextInputLayout textInputLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_workout_name_fragment, container, false);
        // The view is faded in only when the activity already holds a name; a first visit shows it
        // without the fade.
        if (!((CreateWorkout) getContext()).getName().isEmpty() ) {
            ((CreateWorkout) getContext()).getChangeFragmentHelper().fadeIn(view);
        }

        editText = view.findViewById(R.id.editText_createWorkoutNamePage);
        textInputLayout = view.findViewById(R.id.textInputLayout_createWorkoutNamePage);

        if (getActivity() != null){
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (getActivity() != null) {
            if (((CreateWorkout) getContext()).getName().isEmpty()) {
                textInputLayout.setHintAnimationEnabled(true);
                final Handler handler = new Handler();
                // The runnable checks the activity again because the fragment may be detached by
                // the time it runs 900 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        if (getActivity()!=null && imm!=null){
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }, 900);
            } else {
                textInputLayout.setHintAnimationEnabled(false);
                editText.setText(((CreateWorkout) getContext()).getName());
            }
        }

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press calls namingFinished
                // once. Returning true consumes that event, and other keys fall through to default
                // handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    namingFinished();
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    public void closeSoftInput() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Returns whether the step completed. The name is stored in the activity before the keyboard
     * is hidden and before setFragment(1) switches steps.
     */
    public boolean namingFinished() {
        if (editText.getText().length() > 0) {
            ((CreateWorkout) getContext()).setName(editText.getText().toString());
            closeSoftInput();
            ((CreateWorkout) getContext()).setFragment(1);
            return true;
        }else{
            setError();
            return false;
        }
    }

    /**
     * Shows the error text on the input layout and reopens the keyboard on the field, with the
     * same activity and null checks as the delayed focus in onCreateView.
     */
    public void setError() {
        textInputLayout.setError(getContext().getString(R.string.createWorkout_name_error));
        editText.requestFocus();
        if (getActivity() != null && imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
