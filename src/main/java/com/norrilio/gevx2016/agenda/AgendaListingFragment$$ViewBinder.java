/*
 * Binds AgendaListingFragment's view fields to views in its layout. bind looks up each required id
 * in source and casts the result to the target field's type. unbind clears the same five fields so
 * the fragment stops holding views.
 */
package com.norrilio.gevx2016.agenda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class AgendaListingFragment$$ViewBinder<T extends com.norrilio.gevx2016.agenda.AgendaListingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The id tv_date is stored in mTitleTV, so the field and id names differ.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.tv_date, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.llUnderline, "field 'llUnderline'");
    target.llUnderline = finder.castView(view, R.id.llUnderline, "field 'llUnderline'");
    view = finder.findRequiredView(source, R.id.fragment_agenda_listing_previous, "field 'mPreviousHint'");
    target.mPreviousHint = finder.castView(view, R.id.fragment_agenda_listing_previous, "field 'mPreviousHint'");
    view = finder.findRequiredView(source, R.id.fragment_agenda_listing_next, "field 'mNextHint'");
    target.mNextHint = finder.castView(view, R.id.fragment_agenda_listing_next, "field 'mNextHint'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same set as bind assigns, so any field added to bind must also be
    // cleared here.
    target.recyclerView = null;
    target.mTitleTV = null;
    target.llUnderline = null;
    target.mPreviousHint = null;
    target.mNextHint = null;
  }
}
