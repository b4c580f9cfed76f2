/*
 * Hosts the sub-menu listing as a child fragment. It reads the menu id and type from its arguments
 * in onCreate. When the type is MORE, it turns on the default-fragment setting and the main back
 * button. Once its view exists, it places a SubMenuListingFragment for the same type and menu id
 * as its first child. The listing later casts its parent to this class to swap in the fragment of
 * the chosen item.
 */
package com.norrilio.gevx2016.submenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab;

import java.util.List;

public class SubMenuContainerFragment extends BaseContainerFragment {

    private static final String TAG = "SMCF";
    private static final String ARG_MENU_ID = "menu-id";
    private static final String ARG_TYPE = "type";

    private String mMenuId = null;
    private ActigageFragmentFactory.Type mType = null;


    /**
     * The type is stored as its ordinal and rebuilt from values() in onCreate, so both sides
     * depend on the same enum constant order.
     */
    public static SubMenuContainerFragment newInstance(ActigageFragmentFactory.Type type, String menuId) {
        SubMenuContainerFragment fragment = new SubMenuContainerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MENU_ID, menuId);
        args.putInt(ARG_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty, so nothing is injected into this container.
     */
    @Override
    protected void injectComponent(FragmentComponent component) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both fields stay null and neither flag is set.
        if (getArguments() != null) {
            mMenuId = getArguments().getString(ARG_MENU_ID);
            mType = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];
            // Both flags come from the same check. For example, MORE sets both to true and any
            // other type sets both to false.
            setWithDefaultFragment(mType == ActigageFragmentFactory.Type.MORE);
            updateMainBackButton(mType == ActigageFragmentFactory.Type.MORE);
        }
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container's own view is just this inflated layout, and the listing is placed as a
        // child once the view exists.
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view gets a fresh listing. The listing
        // passes true for this same second argument when it navigates, while this first child uses
        // false.
        replaceFragment(SubMenuListingFragment.newInstance(mType, mMenuId), false);
    }

    /**
     * The cast throws ClassCastException if the parent is not a MoreFragmentTab.
     */
    public MoreFragmentTab getContainerFragment() {
        return (MoreFragmentTab) getParentFragment();
    }
}
