/*
 * Tutorial of six pages in a ViewPager, with a circle indicator that follows page changes. The
 * skip button records in MarkerManager that the tutorial was seen and swaps in the main menu. A
 * back press also swaps in the main menu but records nothing. Neither transaction is put on the
 * back stack, so the tutorial cannot be returned to with back.
 */
package app.map;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.manager.MarkerManager;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.view.CirclePageIndicator;

public class TutorialFragment extends Fragment implements View.OnClickListener {
    
    private ViewPager pager;
    private PagerAdapter pagerAdapter;


    public TutorialFragment() {
    }

    
    /**
     * Marks the tutorial as shown before leaving, so the flag is set even if the transaction is
     * delayed.
     */
    private void openMain() {

        MarkerManager.getInstance(getActivity()).setTutorialShown();

        MainFragment mainFragment = new MainFragment();

        android.app.FragmentManager fragmentManager = getActivity().getFragmentManager();
        android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_fragment_holder, mainFragment).commit();    //Open main menu
    }



    /**
     * Always returns true, so the caller treats back as handled here.
     */
    public boolean handleBackPressed() {
        Log.e("TutorialFragment", "onBackPressed");
        MainFragment mainFragment = new MainFragment();

        android.app.FragmentManager fragmentManager = getFragmentManager();
        android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_fragment_holder, mainFragment).commit();
        return true;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tutorial_skip_btn:
                openMain();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tutorial, container, false);


        pager = rootView.findViewById(R.id.tutorial_viewpager);
        // The pages are nested fragments, so they are managed by the child fragment manager.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager());

        pager.setAdapter(pagerAdapter);

        CirclePageIndicator indicator = rootView.findViewById(R.id.splash_indicator);

        // The page count of 6 must agree with getCount in TutorialPagerAdapter.
        indicator.setPageCount(6, 0);
        pager.setOnPageChangeListener(indicator);

        rootView.findViewById(R.id.tutorial_skip_btn).setOnClickListener(this);


        return rootView;
    }


    private class TutorialPagerAdapter extends FragmentPagerAdapter {

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh page is built for each position, and the index travels through its
            // arguments.
            TutorialItemFragment f = new TutorialItemFragment();
            f.setItemIndex(position);
            return f;
        }
    }

}
