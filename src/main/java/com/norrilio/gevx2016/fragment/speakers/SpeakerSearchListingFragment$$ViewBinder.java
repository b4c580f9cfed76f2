/*
 * Binds the views of a SpeakerSearchListingFragment's layout to its fields, and clears them again.
 * bind looks up each id in the given source and stores it in the matching field. unbind nulls the
 * same six fields so the fragment no longer holds those views.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class SpeakerSearchListingFragment$$ViewBinder<T extends SpeakerSearchListingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so each of
        // these six ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        // castView converts the found view to the field's type, so a different widget class under
        // that id fails here.
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        // mToolBar is declared as a plain View, so it is stored without castView.
        target.mToolBar = view;
        view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.llHeaderListSpeakers, "field 'llHeaderListSpeakers'");
        target.llHeaderListSpeakers = finder.castView(view, R.id.llHeaderListSpeakers, "field 'llHeaderListSpeakers'");
        view = finder.findRequiredView(source, R.id.tvSpeakers, "field 'tvSpeakerLabel'");
        target.tvSpeakerLabel = finder.castView(view, R.id.tvSpeakers, "field 'tvSpeakerLabel'");
        view = finder.findRequiredView(source, R.id.linearLayout2, "field 'llDivider'");
        target.llDivider = finder.castView(view, R.id.linearLayout2, "field 'llDivider'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.mToolBar = null;
        target.searchView = null;
        target.llHeaderListSpeakers = null;
        target.tvSpeakerLabel = null;
        target.llDivider = null;
    }
}
