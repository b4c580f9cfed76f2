/*
 * Shows exhibitors as a tabbed pager with one page per company category. onCreate builds the
 * presenter over a new repository and service and starts a server load; onCreateView builds the
 * views and adapter and then loads the persisted copy. Each result reaches showExhibitors, which
 * adds a fallback category when there are none, hides the tabs for a single page and rebinds the
 * adapter. handleBackPress steps back one page when the container has nothing to pop.
 */
package com.norrilio.gevx2016.fragment.exhibitor.pagerlisting;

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
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.ViewPagerBackPressedListener;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorServiceApiImpl;
import com.norrilio.gevx2016.fragment.exhibitor.data.InMemoryExhibitorRepository;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.helper.ExhibitorHelper;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorViewPagerListingFragment extends BaseFragment
        implements ExhibitorPagerListingContract.View, ViewPagerBackPressedListener {

    private static final String KEY_TYPE = "type";
    private ExhibitorViewPagerAdapter mAdapter;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    private ExhibitorPagerListingPresenter mExhibitorPagerListingPresenter;
    private OnFragmentInteractionListener mListener;

    private ActigageFragmentFactory.Type mType;


    public ExhibitorViewPagerListingFragment() {
        // Required empty public constructor
    }

    public static ExhibitorViewPagerListingFragment newInstance(ActigageFragmentFactory.Type type) {
        ExhibitorViewPagerListingFragment fragment = new ExhibitorViewPagerListingFragment();
        Bundle args = new Bundle();
        // Only the ordinal is stored, so the lookup in onCreate depends on the Type constants
        // keeping their declaration order.
        args.putInt(KEY_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the presenter is built, and the same component is then handed on
        // to inject the service.
        getFragmentComponent().inject(this);

        if (getArguments() != null) {

            // Without arguments mType stays null and is passed as null to every page fragment.
            mType = ActigageFragmentFactory.Type.values()[getArguments().getInt(KEY_TYPE)];
        }
        // Each onCreate creates a new repository, so its in-memory cache lives only as long as
        // this presenter.
        mExhibitorPagerListingPresenter =
                new ExhibitorPagerListingPresenter(this,
                        new InMemoryExhibitorRepository(getString(R.string.event_id),
                                getFragmentComponent(),
                                new ExhibitorServiceApiImpl()));

        // The server result reaches showExhibitors, whose runnable uses the adapter and views that
        // onCreateView assigns.
        mExhibitorPagerListingPresenter.loadExhibitors(true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_view_pager, container, false);
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tab);
        mSlidingTabLayout.setCustomTabView(R.layout.layout_pager_title, R.id.tvTitle);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mAdapter = new ExhibitorViewPagerAdapter(getChildFragmentManager());
        applyThemeColors();

        // Runs again whenever the view is recreated, for example on return from the back stack, so
        // the new adapter is filled from the persisted copy without another server request.
        mExhibitorPagerListingPresenter.loadExhibitors(false);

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
    public void onResume() {
        super.onResume();
        mViewPager.requestLayout();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void popFragment() {

        getContainerFragment().popFragment();
    }

    public void replaceFragment(WebPageFragment webPageFragment, boolean addToBackStack) {

        getContainerFragment().replaceFragment(webPageFragment, addToBackStack);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        getContainerFragment().replaceFragment(fragment, addToBackStack);
    }

    @Override
    public void showExhibitors(final ExhibitorsContent exhibitorsContent) {
        // When the fragment is detached, getActivity() can return null, so the update is skipped.
        if (isAdded()) {

            // Views may only be changed on the UI thread; runOnUiThread runs the block at once if
            // already on it and otherwise posts it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CompanyCategory companyCategoryAll;

                    // With no categories, a synthetic first category is added so the pager still
                    // has one page. A null list is replaced with an empty one first, because add
                    // is called on the list.
                    if (hasNoCompanyCategories(exhibitorsContent)) {
                        if (exhibitorsContent.getCompanyCategories() == null) {
                            exhibitorsContent.setCompanyCategories(new ArrayList<CompanyCategory>());
                        }

                        companyCategoryAll = new CompanyCategory();
                        // The list is empty at this point, either originally or just replaced, so
                        // the check is true and the name set is "Exhibitors".
                        companyCategoryAll.setName(hasNoCompanyCategories(exhibitorsContent) ? "Exhibitors" : "ALL");
                        companyCategoryAll.setOrder(-1);
                        companyCategoryAll.setId("ALL");
                        companyCategoryAll.setType("exhibitor");
                        // The caller's list is changed in place; content from the in-memory
                        // repository is that repository's cached object, so a later call sees the
                        // category already present and adds no second one.
                        exhibitorsContent.getCompanyCategories().add(0, companyCategoryAll);
                    }
                    // One page, whether real or the added one, hides the tab strip; two or more
                    // leave its visibility as it was.
                    if (exhibitorsContent.getCompanyCategories() != null && exhibitorsContent.getCompanyCategories().size() == 1) {
                        mSlidingTabLayout.setVisibility(View.GONE);
                    }
                    // The adapter gets the data before it is set on the pager, because getCount
                    // and getPageTitle read data and would throw on null.
                    mAdapter.setData(exhibitorsContent);
                    mViewPager.setAdapter(mAdapter);
                    mSlidingTabLayout.setViewPager(mViewPager);
                    mAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    private boolean hasNoCompanyCategories(ExhibitorsContent exhibitorsContent) {
        return (exhibitorsContent.getCompanyCategories() == null || exhibitorsContent.getCompanyCategories().isEmpty());
    }

    /**
     * Returns true only when it moved the pager back. Example: on page 2 with an empty back stack
     * it selects page 1 and returns true; on page 0 it returns false so the press is handled
     * elsewhere.
     */
    @Override
    public boolean handleBackPress() {
        int backStackCount = ((BaseContainerFragment) getParentFragment()).getBackStackCount();
        if (backStackCount > 0) {
            //since the fragments are being popped then do not let the view pager handle backPress
            return false;
        } else {
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem > 0) {
                mViewPager.setCurrentItem(--currentItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Throws ClassCastException if the parent is not an ExhibitorContainerFragment; popFragment
     * and both replaceFragment methods go through this cast.
     */
    public ExhibitorContainerFragment getContainerFragment() {
        return ((ExhibitorContainerFragment) getParentFragment());
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Holds the whole content and cuts one page's share out of it in getItem; setData must be
     * called before the pager asks for counts or titles.
     */
    private class ExhibitorViewPagerAdapter extends FragmentStatePagerAdapter {

        private ExhibitorsContent data;

        public ExhibitorViewPagerAdapter(FragmentManager fm) {

            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // The page's category is picked by position from the list ExhibitorHelper returns,
            // which is recomputed for each page.
            List<CompanyCategory> companyCategories = ExhibitorHelper.extractExhibitorCategories(data.getCompanyCategories());

            // The page gets only the companies ExhibitorHelper matches to this one category,
            // together with a one-element category list and its index.
            List<Company> companies = ExhibitorHelper.extractExhibitors(data.getCompanies(),
                    companyCategories.get(position));

            List<CompanyCategory> categories = new ArrayList<>();
            categories.add(companyCategories.get(position));
            ExhibitorsContent fragmentData = new ExhibitorsContent();
            fragmentData.setCompanyCategories(categories);
            fragmentData.setCompanies(companies);
            fragmentData.setIndex(position);
            // FragmentStatePagerAdapter calls getItem each time it creates a page fragment, so
            // this screen view is reported whenever page 0's fragment is created, with its
            // category name.
            if(position == 0){
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, ExhibitorListingFragment.class.getSimpleName(), fragmentData.getCompanyCategories().get(0).getName());
            }
            // With exactly one category the page gets the fixed title "Exhibitors".
            if(companyCategories != null && companyCategories.size() == 1){
                fragmentData.setTitle("Exhibitors");
            }
            return ExhibitorListingFragment.newInstance(fragmentData,1, mType);
        }

        @Override
        public int getCount() {

            // Falls back to one page for a null list; showExhibitors replaces a null list before
            // it sets the adapter, so this branch is not reached from there.
            return data.getCompanyCategories() != null ? data.getCompanyCategories().size() : 1;
        }

        public void setData(ExhibitorsContent data) {

            this.data = data;
        }

        /**
         * Example: page 1 is titled with the name of the second category in the list, such as the
         * first real one after the added category.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            return data.getCompanyCategories().get(position).getName();
        }
    }
}
