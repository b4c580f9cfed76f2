// Stand-in for com.android.caij.autoslideviewpager.AutoSlideViewPageAdapter (not served here): a
// PagerAdapter whose pages are plain views that subclasses build by position.
package com.android.caij.autoslideviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class AutoSlideViewPageAdapter extends PagerAdapter {
    public abstract int getPageCount();

    public abstract View instantiatePageItem(int position);

    public CharSequence getCurrentPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = instantiatePageItem(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt on notifyDataSetChanged, since the data behind them may be replaced whole. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getCurrentPageTitle(position);
    }
}
