/*
 * Shows one onboarding question, either the goal or the fitness level depending on the "which"
 * argument, as a title, a description and one tappable row per string in the matching resource
 * array. Tapping a row reports its index to the hosting Start activity and asks it to show step
 * which + 1. Every animator built in onCreateView goes into one list, and animate plays that list
 * in order, so the title, the description and then each row fade in one after another.
 */
package com.garnonex.dayabs.UI.Start.Choose;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Start.Start;

import java.util.ArrayList;

public class ChooseFragment extends Fragment {

    /**
     * Holds the inflated rows in the same order as arrayChoose, so index i in both lists refers to
     * the same choice, and i is the value reported when that row is tapped.
     */
    private ArrayList<View> arrayListViews = new ArrayList<>();
    /**
     * Filled in display order: title first, description second, then one animator per row. animate
     * plays them in exactly this order.
     */
    private ArrayList<Animator> animatorArrayList = new ArrayList<>();
    private String[] arrayChoose;

    private TextView textViewTitle;
    private TextView textViewDes;
    private LinearLayout linearLayout;

    /**
     * Step number read from the arguments and kept as a field so the click listeners can read it
     * when a row is tapped later.
     */
    private int which;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_choose_fragment,container,false);

        //which == 1 is take goal and which == 2 is take fitnessLevel
        which = getArguments().getInt("which");

        textViewTitle = (TextView) view.findViewById(R.id.textView_title_startChooseFragment);
        textViewDes = (TextView) view.findViewById(R.id.textView_des_startChooseFragment);

        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_startChooseFragment);

        textViewTitle.setAlpha(0f);
        textViewDes.setAlpha(0f);

        ObjectAnimator objectAnimatorTitle = ObjectAnimator.ofFloat(textViewTitle,"alpha",0,1);
        objectAnimatorTitle.setDuration(300);
        animatorArrayList.add(objectAnimatorTitle);

        ObjectAnimator objectAnimatorDes = ObjectAnimator.ofFloat(textViewDes,"alpha",0,1);
        objectAnimatorDes.setDuration(300);
        animatorArrayList.add(objectAnimatorDes);

        switch (which){

            case 1 :
                textViewTitle.setText(R.string.start_goal);
                textViewDes.setText(R.string.start_goal_des);
                arrayChoose = getContext().getResources().getStringArray(R.array.start_goal);
                break;

            case 2 :
                textViewTitle.setText(R.string.start_fitnessLevel);
                textViewDes.setText(R.string.start_fitnessLevel_des);
                arrayChoose = getContext().getResources().getStringArray(R.array.start_fitnessLevel);
                break;
        }

        //add one hidden option view per choice and queue its fade-in
        for (int i = 0; i < arrayChoose.length; i++){

            // Inflated with a null parent so that addView on the next line attaches it. The row
            // sits at position i in both arrayListViews and linearLayout.
            arrayListViews.add(inflater.inflate(R.layout.start_choose_view,null));
            linearLayout.addView(arrayListViews.get(i));
            final int finalI = i;
            ((ImageView) arrayListViews.get(i).findViewById(R.id.imageView_startChooseView))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            switch (which){
                                case 1 :
                                   ((Start) getContext()).setGoal(finalI);
                                    break;

                                case 2 :
                                    ((Start) getContext()).setFitnessLevel(finalI > 1 ? 1 : finalI);
                                    break;

                            }

                            //which + 1 will always be 2 and above because which starts from 1
                            ((Start) getContext()).setFragment(which + 1);
                        }
                    });

            ((TextView) arrayListViews.get(i).findViewById(R.id.textView_startChooseView)).setText(arrayChoose[i]);
            // Starts invisible so the row does not flash on screen before its turn in the
            // sequence.
            arrayListViews.get(i).setAlpha(0f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrayListViews.get(i),"alpha",0,1);
            objectAnimator.setDuration(300);
            animatorArrayList.add(objectAnimator);

        }

        animate();

        return view;
    }

    /**
     * Plays the collected fades one after another after a 500 ms delay. With three rows there are
     * five 300 ms fades, so the last row is fully shown about 2000 ms after start.
     */
    private void animate(){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorArrayList);
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }

}
