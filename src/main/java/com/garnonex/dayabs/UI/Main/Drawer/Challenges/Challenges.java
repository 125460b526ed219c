/*
 * Shows each challenge as a swipeable page, with a row of dot indicators under the pager.
 * onCreateView asks the database for the challenge count and adds one ChallengesPage and one dot
 * for each challenge. As the user swipes, the dot for the selected page is highlighted. Pages are
 * numbered from 0 and challenge ids from 1, so when a challenge is active the pager opens on page
 * id minus one.
 */
package com.garnonex.dayabs.UI.Main.Drawer.Challenges;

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
import com.garnonex.dayabs.R;
import com.garnonex.dayabs.UI.Main.Main;

import java.util.ArrayList;

public class Challenges extends Fragment {
    private ViewPager pager;
    private LinearLayout linearLayout;
    /**
     * Dots in page order, so dot i belongs to pager position i. The list is cleared in each
     * onCreateView so a recreated view keeps no dots from an earlier one.
     */
    private ArrayList<ImageView> arrayListIndicator = new ArrayList<>();
    private ViewPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_challenges_fragment, container, false);
        setHasOptionsMenu(true);
        ((Main) getContext()).getNavigation().getChangeFragmentHelper().fadeIn(view);
        pager = (ViewPager) view.findViewById(R.id.viewPager_mainChallenges);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_mainChallenges);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        arrayListIndicator.clear();
        for (int i = 0; i < ((Main) getContext()).getDb().getChallengesMethods().getCount(); i++) {
            adapter.setFragment(new ChallengesPage());
            View viewIndicator = inflater.inflate(R.layout.start_suggested_page_indicator, null);
            arrayListIndicator.add((ImageView) viewIndicator.findViewById(R.id.imageView_startSuggestedIndicator));
            linearLayout.addView(viewIndicator);
        }
        pager.setAdapter(adapter);
        // The pager starts at position 0, so the first dot is colored here; onPageSelected only
        // fires on later changes.
        arrayListIndicator.get(0).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is recolored on each selection: the selected one gets the primary
                // color and all others get the icon color.
                for (int i = 0; i < arrayListIndicator.size(); i++) {
                    if (i == position) {
                        arrayListIndicator.get(i).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    } else {
                        arrayListIndicator.get(i).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorIcon));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Equal left and right padding with clipping turned off lets the neighbouring pages show
        // at the edges.
        pager.setClipToPadding(false);
        pager.setPadding((int) getContext().getResources().getDimension(R.dimen.start_suggestedFragment_viewPagerPadding), 0, (int) getContext().getResources().getDimension(R.dimen.start_suggestedFragment_viewPagerPadding), 0);
        if(((Main)getContext()).getDb().getActiveMethods().isActive()) {
            // The listener is registered before this jump, so the dots follow it. For example, an
            // active challenge with id 3 opens page 2.
            pager.setCurrentItem(((Main)getContext()).getDb().getActiveMethods().getObjectActive().getChallengeId() - 1);
        }
        return view;
    }
}
