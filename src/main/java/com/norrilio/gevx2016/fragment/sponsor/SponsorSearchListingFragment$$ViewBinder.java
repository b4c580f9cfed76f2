/*
 * Wires the search fragment's six annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. findRequiredView stops binding when an id is missing,
 * giving the field name in its message. castView converts the found view to each field's declared
 * type.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class SponsorSearchListingFragment$$ViewBinder<T extends com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recycler view that shows the filtered sponsor list.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // No cast is needed here, because the toolbar field is declared as a plain View.
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.llHeaderListSponsors, "field 'llHeaderListSponsors'");
    target.llHeaderListSponsors = finder.castView(view, R.id.llHeaderListSponsors, "field 'llHeaderListSponsors'");
    view = finder.findRequiredView(source, R.id.tvSponsors, "field 'tvSponsorLabel'");
    target.tvSponsorLabel = finder.castView(view, R.id.tvSponsors, "field 'tvSponsorLabel'");
    // The divider field is bound from the linearLayout2 id.
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.linearLayout2, "field 'llDivider'");
  }

  @Override public void unbind(T target) {
    // Clearing every field lets the fragment drop its references to the views once they are
    // destroyed.
    target.recyclerView = null;
    target.mToolBar = null;
    target.searchView = null;
    target.llHeaderListSponsors = null;
    target.tvSponsorLabel = null;
    target.llDivider = null;
  }
}
