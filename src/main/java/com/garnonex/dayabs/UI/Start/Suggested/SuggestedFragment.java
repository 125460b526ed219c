/*
 * Shows the suggested challenges from Start.getChoose as swipeable pages with a row of dot
 * indicators, one dot per challenge. The whole view fades in after a short delay. The pager's
 * adapter is fed one SuggestedPage per challenge, and a page change listener recolors the dots so
 * only the selected page's dot uses the highlight color.
 */
package com.garnonex.dayabs.UI.Start.Suggested;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnonex.dayabs.Helpers.ViewPagerAdapter;
import com.garnonex.dayabs.Objects.ChallengeObject;
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Start.Start;

import java.util.ArrayList;

public class SuggestedFragment extends Fragment {

    private ViewPager viewPager;
    private LinearLayout linearLayout;

    private ViewPagerAdapter adapter;
    private ArrayList<ChallengeObject> arrayList;
    /**
     * One indicator per page, in page order, so index i matches pager position i in the listener.
     */
    private ArrayList<ImageView> arrayListIndicator = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_suggested_fragment,container,false);

        // Fades the whole screen in over 300 ms after a 500 ms delay, the same timing the question
        // steps use before their sequence starts.
        view.setAlpha(0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0,1);
        objectAnimator.setDuration(300);
        objectAnimator.setStartDelay(500);
        objectAnimator.start();

        // Used here only for its size, which fixes the number of pages and dots. Each page fetches
        // its own challenge again.
        arrayList = ((Start) getContext()).getChoose();

        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_startSuggested);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager_startSuggested);

        //the pages are nested fragments, so the adapter uses getChildFragmentManager()
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        
        for (int i = 0; i<arrayList.size();i++){
            adapter.setFragment(new SuggestedPage());
            View viewIndicator = inflater.inflate(R.layout.start_suggested_page_indicator,null);
            arrayListIndicator.add((ImageView) viewIndicator.findViewById(R.id.imageView_startSuggestedIndicator));
            linearLayout.addView(viewIndicator);

        }

        viewPager.setAdapter(adapter);
        // The guard avoids indexing an empty list when no challenge matched. In that case the
        // pager has no pages and no dot is highlighted.
        if (!arrayList.isEmpty())
            arrayListIndicator.get(0).setColorFilter(ContextCompat.getColor(getContext(),R.color.textLightPrimary));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every dot is recolored on each selection, so the previous highlight is cleared
                // without tracking which page was selected before.
                for (int i = 0; i < arrayListIndicator.size(); i++){

                    if (i == position)
                        arrayListIndicator.get(i).setColorFilter(ContextCompat.getColor(getContext(),R.color.textLightPrimary));
                    else
                        arrayListIndicator.get(i).setColorFilter(ContextCompat.getColor(getContext(),R.color.colorIcon));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Equal left and right padding with clipping turned off lets the edges of neighbouring
        // pages show beside the current one.
        viewPager.setClipToPadding(false);
        viewPager.setPadding((int)getContext().getResources().getDimension(R.dimen.start_suggestedFragment_viewPagerPadding),0,(int)getContext().getResources()
                .getDimension(R.dimen.start_suggestedFragment_viewPagerPadding),0);

        return view;
    }
}
