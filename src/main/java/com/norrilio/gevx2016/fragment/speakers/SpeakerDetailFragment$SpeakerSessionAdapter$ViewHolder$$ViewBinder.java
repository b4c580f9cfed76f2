/*
 * Connects the nine views of one session list row to a SpeakerSessionAdapter.ViewHolder for
 * ButterKnife. bind finds each required id in the row view and casts it to the field's type, and
 * unbind sets the same nine fields back to null. The ViewHolder constructor calls ButterKnife.bind
 * on its item view, so every row layout it inflates must contain all nine ids.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class SpeakerDetailFragment$SpeakerSessionAdapter$ViewHolder$$ViewBinder<T extends SpeakerDetailFragment.SpeakerSessionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The title field reads fragment_page_header_title and the divider field reads linearLayout2,
    // so renaming either id in the row layout must be matched here.
    view = finder.findRequiredView(source, R.id.fragment_page_header_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_page_header_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.llHeaderListSessions, "field 'llHeaderListSessions'");
    target.llHeaderListSessions = finder.castView(view, R.id.llHeaderListSessions, "field 'llHeaderListSessions'");
    // The session label comes from id tvSessions even though its field is tvSessionLabel. This
    // field and the divider both feed the header that the adapter shows only on the first row.
    view = finder.findRequiredView(source, R.id.tvSessions, "field 'tvSessionLabel'");
    target.tvSessionLabel = finder.castView(view, R.id.tvSessions, "field 'tvSessionLabel'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.linearLayout2, "field 'llDivider'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvTitle = null;
    target.llMain = null;
    target.ivBanner = null;
    target.llHeaderListSessions = null;
    target.tvSessionLabel = null;
    target.llDivider = null;
  }
}
