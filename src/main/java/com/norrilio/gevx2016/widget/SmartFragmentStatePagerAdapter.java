package com.norrilio.gevx2016.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * FragmentStatePagerAdapter that remembers the fragment it holds at each position, so callers can
 * reach a live page (back handling, deep links) without creating a new one.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();
    private FragmentInstantiatedListener mFragmentInstantiatedListener;

    public SmartFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stored after super returns, so the map holds whichever fragment the pager actually uses,
        // restored or newly made. A repeat call for the same position replaces the entry.
        mRegisteredFragments.put(position, fragment);
        // Called only after the put, so the listener can already reach the new page through
        // getRegisteredFragment.
        if (mFragmentInstantiatedListener != null) {
            mFragmentInstantiatedListener.onFragmentInstantiated();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped as the pager lets the page go, so getRegisteredFragment returns null for it from
        // then on.
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment currently shown or kept at this position, or null if the pager has none there.
     */
    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }

    /**
     * The listener is told each time the pager instantiates (or restores) a page.
     */
    public void registerOnFragmentInstantiatedListener(FragmentInstantiatedListener listener) {
        mFragmentInstantiatedListener = listener;
    }

    public interface FragmentInstantiatedListener {
        void onFragmentInstantiated();
    }
}
