/*
 * Shows the sub-menu items of one menu id. onCreate builds an in-memory repository over a new
 * service API, wraps it in a presenter, and asks for a non-forced load. onCreateView installs an
 * empty adapter and asks for a forced load. Results come back through showSubMenus, which swaps in
 * a new adapter on the UI thread. A click maps the row view to a position, then to a MenuItem,
 * then through the presenter to moveToSubMenuItem. That method has the parent container replace
 * this listing with the item's fragment.
 */
package com.norrilio.gevx2016.submenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.submenu.data.InMemorySubMenuItemsRepository;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApi;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApiImpl;
import com.norrilio.gevx2016.submenu.data.SubMenuRepository;

import java.util.ArrayList;
import java.util.List;

public class SubMenuListingFragment extends BaseFragment implements SubMenuListingContract.View, SubMenuListingAdapter.OnSubMenuItemClickListener {
    private static final String ARG_MENU_ID = "menu-id";
    private static final String ARG_TYPE = "type";

    private RecyclerView mSubMenuListingItems;
    private SubMenuListingAdapter mAdapter;
    private RecyclerView.LayoutManager mManager;
    private SubMenuListingPresenter mSubMenuListingPresenter;

    private String mMenuId = null;
    private ActigageFragmentFactory.Type mType = null;

    public static SubMenuListingFragment newInstance(ActigageFragmentFactory.Type type, String menuId) {
        SubMenuListingFragment fragment = new SubMenuListingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MENU_ID, menuId);
        args.putInt(ARG_TYPE, type.ordinal());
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before getFragmentComponent is handed to the repository below.
        getFragmentComponent().inject(this);

        if (getArguments() != null) {
            mMenuId = getArguments().getString(ARG_MENU_ID);
            mType = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];
        }

        // The presenter must exist before onCreateView, which calls it again.
        SubMenuRepository subMenuRepository = new InMemorySubMenuItemsRepository(getFragmentComponent(), mMenuId, getSubMenuItemsServiceApiImpl());
        mSubMenuListingPresenter = new SubMenuListingPresenter(subMenuRepository, this);
        mSubMenuListingPresenter.onSubMenusLoad(mMenuId, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_menu_listing, container, false);
        //findViews & setAdapter
        mSubMenuListingItems = (RecyclerView) rootView.findViewById(R.id.sub_menu_listing_items);

        // An empty adapter is installed so the list has one before any data arrives.
        mAdapter = new SubMenuListingAdapter(new ArrayList<>(), this);
        mSubMenuListingItems.setAdapter(mAdapter);

        mManager = new LinearLayoutManager(getContext());
        mSubMenuListingItems.setLayoutManager(mManager);
        // Forces a reload each time the view is created.
        mSubMenuListingPresenter.onSubMenusLoad(mMenuId, true);

        return rootView;
    }

    //-- View Interface
    @Override
    public void showSubMenus(List<MenuItem> subMenus) {
        // Results that arrive after the fragment is detached are dropped.
        if(isAdded()) {
            // The thread the result arrives on is not fixed here, so the adapter swap is posted to
            // the UI thread.
            getParentFragment().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the whole adapter instead of updating the old one. The new adapter
                    // holds the presenter's list as given.
                    mAdapter = new SubMenuListingAdapter(subMenus, SubMenuListingFragment.this);
                    mSubMenuListingItems.setAdapter(mAdapter);
                }
            });
        }
    }

    @Override
    public void onSubMenuItemClick(View view) {
        // Asks the layout manager for the adapter position of the clicked row view. For example,
        // the third row yields 2, which getItem then resolves to its MenuItem.
        int position = mManager.getPosition(view);
        MenuItem menuItem = mAdapter.getItem(position);
        mSubMenuListingPresenter.onSubMenuItemClick(menuItem);
    }

    @Override
    public void moveToSubMenuItem(MenuItem menuItem) {
        // The cast assumes the parent is a SubMenuContainerFragment. The item's fragment is always
        // built with type MORE and replaced with true as the second argument.
        SubMenuContainerFragment subMenuContainerFragment = (SubMenuContainerFragment) getParentFragment();
        subMenuContainerFragment.replaceFragment(ActigageFragmentFactory.newFragmentInstance(menuItem, ActigageFragmentFactory.Type.MORE), true);
    }

    @Override
    public boolean isBackable() {
        // Back navigation is allowed only when the listing was opened with type MORE.
        return mType == ActigageFragmentFactory.Type.MORE;
    }

    /**
     * Returns a new instance on each call; it is called once, from onCreate.
     */
    private SubMenuItemsServiceApi getSubMenuItemsServiceApiImpl() {
        return new SubMenuItemsServiceApiImpl();
    }
}
