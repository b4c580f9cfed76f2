/*
 * Shows a swipeable pager of company detail pages that opens at the chosen company, and reports a
 * screen view with the company name for each page shown. newInstance stores the company list and
 * the chosen company as strings in the arguments. onCreate parses them back with Gson, and
 * onCreateView builds the pager from them. The inner adapter makes one CompanyDetailFragment per
 * company. Navigation requests go through the parent fragment, which must be an
 * ExhibitorContainerFragment.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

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
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * Use the {@link ExhibitorViewPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExhibitorViewPagerFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String KEY_EXHIBITORS_CONTENT = "exhibitors_content";
    private static final String KEY_EXHIBITOR = "exhibitor";
    private OnFragmentInteractionListener mListener;
    private ViewPager mViewPager;
    private ExhibitorViewPagerAdapter mAdapter;
    private ExhibitorsContent mExhibitorsContent;
    private Company exhibitor;

    public ExhibitorViewPagerFragment() {
        // Required empty public constructor
    }

    public static ExhibitorViewPagerFragment newInstance(ExhibitorsContent exhibitorsContent, Company exhibitor) {
        ExhibitorViewPagerFragment fragment = new ExhibitorViewPagerFragment();
        Bundle args = new Bundle();
        // Both values are stored through toString and read back with Gson.fromJson. Their toString
        // must therefore produce JSON that Gson maps to ExhibitorsContent and Company.
        args.putString(KEY_EXHIBITORS_CONTENT, exhibitorsContent.toString());
        args.putString(KEY_EXHIBITOR, exhibitor.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            mExhibitorsContent = new Gson().fromJson(getArguments().getString(KEY_EXHIBITORS_CONTENT), ExhibitorsContent.class);
            exhibitor = new Gson().fromJson(getArguments().getString(KEY_EXHIBITOR), Company.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_view_pager, container, false);
        mViewPager = (ViewPager)view.findViewById(R.id.pager);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mAdapter   = new ExhibitorViewPagerAdapter(getChildFragmentManager());

        // The data is set first, so getCount already sees the list when the pager takes the
        // adapter.
        mAdapter.setData(mExhibitorsContent.getCompanies());
        mViewPager.setAdapter(mAdapter);
        // indexOf compares with Company.equals against the parsed copy. The chosen company must be
        // in the list, because get(index) below fails on -1. For companies [A, B, C] with B
        // chosen, index is 1 and page 1 opens.
        int index = mExhibitorsContent.getCompanies().indexOf(exhibitor);
        mViewPager.setCurrentItem(index);

        // The first page is reported here directly, because the page listener is added only after
        // setCurrentItem.
        AnalyticsTrackerUtil.sendScreenViewReport(mTracker, ExhibitorViewPagerFragment.class.getSimpleName(), mExhibitorsContent.getCompanies().get(index).getCompanyName());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each later page selection reports the company at that position; swiping from B
                // to C reports C.
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, ExhibitorViewPagerFragment.class.getSimpleName(), mExhibitorsContent.getCompanies().get(position).getCompanyName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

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
        // Dropping the listener makes onButtonPressed do nothing after detach.
        mListener = null;
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    protected View getToolbarView() {
        return null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Creates detail fragments on demand through getItem. FragmentStatePagerAdapter may destroy
     * pages that are out of view and rebuild them later through getItem.
     */
    private class ExhibitorViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<Company> data;

        public ExhibitorViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CompanyDetailFragment.newInstance(data.get(position));
        }

        @Override
        public int getCount() {
            // Returns 0 until setData supplies a list.
            return data != null ? data.size() : 0;
        }

        public void setData(List<Company> data) {
            this.data = data;
        }
    }

    public void popFragment() {
        getContainerFragment().popFragment();
    }

    public void replaceWith(Fragment fragment) {
        getContainerFragment().replaceFragment(fragment, true);
    }

    public ExhibitorContainerFragment getContainerFragment() {
        // The cast fails unless this fragment sits inside an ExhibitorContainerFragment, and
        // popFragment and replaceWith rely on it.
        return (ExhibitorContainerFragment)getParentFragment();
    }
}
