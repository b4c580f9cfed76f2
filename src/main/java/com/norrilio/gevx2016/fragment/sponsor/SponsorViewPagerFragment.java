/*
 * Shows a swipeable pager of company detail pages for a list of sponsors, opening on one chosen
 * sponsor. newInstance stores the content and the chosen company as strings in the arguments, and
 * onCreate parses them back with Gson. onCreateView then hands the companies to a state pager
 * adapter and moves to the chosen company's index. Back presses step the pager one page left while
 * the parent container's back stack is empty. Navigation calls go to the parent fragment, which is
 * cast to SponsorContainerFragment or BaseContainerFragment.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.ViewPagerBackPressedListener;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.google.gson.Gson;

import java.util.List;

/**
 * Use the {@link SponsorViewPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SponsorViewPagerFragment extends Fragment implements ViewPagerBackPressedListener {

    private static final String KEY_SPONSORS_CONTENT = "sponsor_content";
    private static final String KEY_SPONSOR = "sponsor";
    private OnFragmentInteractionListener mListener;
    private ViewPager mViewPager;
    private SponsorViewPagerAdapter mAdapter;
    private SponsorsContent sponsorsContent;
    private Company sponsor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parsing requires the strings written by newInstance to be JSON that Gson can read.
            // onCreateView uses sponsorsContent unconditionally, so the fragment has to be created
            // with these arguments.
            sponsorsContent = new Gson().fromJson(getArguments().getString(KEY_SPONSORS_CONTENT), SponsorsContent.class);
            sponsor = new Gson().fromJson(getArguments().getString(KEY_SPONSOR), Company.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sponsor_view_pager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // Uses the child fragment manager because the detail pages are nested inside this
        // fragment.
        mAdapter = new SponsorViewPagerAdapter(getChildFragmentManager());
        mAdapter.setData(sponsorsContent.getCompanies());
        mViewPager.setAdapter(mAdapter);

        // indexOf relies on Company.equals, since the parsed sponsor is a separate object from the
        // list's entries. A -1 from a failed match leaves the pager on the first page, because
        // ViewPager clamps negative indices to zero.
        int sponsorIndex = sponsorsContent.getCompanies().indexOf(sponsor);
        mViewPager.setCurrentItem(sponsorIndex);

        applyThemeColors();

        return view;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private void applyThemeColors() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host listener on detach so the fragment holds no reference to it afterwards.
        mListener = null;
    }

    public void popFragment() {
        getContainerFragment().popFragment();
    }

    public void replaceWith(Fragment newFragment) {
        getContainerFragment().replaceFragment(newFragment, true);
    }

    @Override
    public boolean handleBackPress() {
        boolean isHandled = false;

        // With entries on the container's back stack, returns false so the container handles the
        // press. Otherwise, from page 3 back goes to page 2 and returns true, and on page 0 it
        // returns false.
        if (((BaseContainerFragment) getParentFragment()).getBackStackCount() > 0) {
            isHandled = false;

        } else {
            int currentItem = mViewPager.getCurrentItem();

            if (currentItem > 0) {
                mViewPager.setCurrentItem(--currentItem);
                isHandled = true;
            } else {
                isHandled = false;
            }
        }

        return isHandled;
    }

    public SponsorContainerFragment getContainerFragment() {
        return (SponsorContainerFragment) this.getParentFragment();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static SponsorViewPagerFragment newInstance(SponsorsContent sponsorsContent, Company sponsor) {
        SponsorViewPagerFragment fragment = new SponsorViewPagerFragment();
        Bundle args = new Bundle();
        // Relies on toString of SponsorsContent and Company producing the JSON that onCreate
        // parses back.
        args.putString(KEY_SPONSORS_CONTENT, sponsorsContent.toString());
        args.putString(KEY_SPONSOR, sponsor.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a CompanyDetailFragment for a position only when the pager asks for it. setData must
     * run before setAdapter, otherwise the count is zero.
     */
    private class SponsorViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<Company> data;

        public SponsorViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CompanyDetailFragment.newInstance(data.get(position));
        }


        @Override
        public int getCount() {
            // Reports zero pages while no list has been set, so the pager shows nothing rather
            // than failing.
            return (data != null) ? data.size() : 0;
        }

        public void setData(List<Company> data) {
            this.data = data;
        }
    }
}
