/*
 * Generated ButterKnife binder for the search fragment. It finds the recycler view, toolbar,
 * search view, header layout, exhibitors label and divider by id in the inflated root and assigns
 * each to the fragment's matching field. Every lookup is required, so a missing id fails with the
 * quoted field name. The toolbar field is a plain View, so it is assigned without a cast. Unbind
 * nulls every field, so the fragment keeps no views after teardown.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class ExhibitorSearchListingFragment$$ViewBinder<T extends ExhibitorSearchListingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.llHeaderListExhibitors, "field 'llHeaderListExhibitors'");
    target.llHeaderListExhibitors = finder.castView(view, R.id.llHeaderListExhibitors, "field 'llHeaderListExhibitors'");
    view = finder.findRequiredView(source, R.id.tvExhibitors, "field 'tvExhibitorLabel'");
    target.tvExhibitorLabel = finder.castView(view, R.id.tvExhibitors, "field 'tvExhibitorLabel'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.linearLayout2, "field 'llDivider'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mToolBar = null;
    target.searchView = null;
    target.llHeaderListExhibitors = null;
    target.tvExhibitorLabel = null;
    target.llDivider = null;
  }
}
