/*
 * Connects each annotated field of a SpeakersViewHolder to the view with the matching id under the
 * source, and clears them again on unbind. bind looks up and casts one view per field, in
 * declaration order. unbind sets the same seven fields back to null so the holder no longer refers
 * to the views.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.widget.CircleImageView;

public class SpeakersViewHolder$$ViewBinder<T extends SpeakersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given field when the id is absent, so every
    // row layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.llHeaderListSpeakers, "field 'llHeaderSpeakers'");
    // castView converts the found view to the field's declared type.
    target.llHeaderSpeakers = finder.castView(view, R.id.llHeaderListSpeakers, "field 'llHeaderSpeakers'");
    view = finder.findRequiredView(source, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    target.llHeaderDivider = finder.castView(view, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    view = finder.findRequiredView(source, R.id.tvSpeakers, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvSpeakers, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
  }

  @Override public void unbind(T target) {
    target.llHeaderSpeakers = null;
    target.llHeaderDivider = null;
    target.tvHeader = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvJobTitle = null;
    target.tvCompany = null;
  }
}
