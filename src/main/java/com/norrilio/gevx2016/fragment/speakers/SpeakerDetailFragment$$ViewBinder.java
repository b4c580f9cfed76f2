/*
 * Connects the views of the speaker detail layout to the fields of a SpeakerDetailFragment for
 * ButterKnife. bind looks up each required view id in the source and casts it to the field's type,
 * and unbind clears the same seven fields. ButterKnife.bind(this, rootView) in the fragment runs
 * bind, so all seven ids must exist in the inflated layout.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.widget.CircleImageView;

import org.apmem.tools.layouts.FlowLayout;

public class SpeakerDetailFragment$$ViewBinder<T extends SpeakerDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and names the field in its message. The
    // description view is cast to the WebView field tvInfo, not to a TextView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_description, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.interests_view, "field 'mTagsView'");
    target.mTagsView = finder.castView(view, R.id.interests_view, "field 'mTagsView'");
  }

  @Override public void unbind(T target) {
    // Nulling every reference lets the views be released once the target lets go of its layout.
    target.recyclerView = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvCompany = null;
    target.tvInfo = null;
    target.mTagsView = null;
  }
}
