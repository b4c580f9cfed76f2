/*
 * Wires the session detail fragment's eleven view fields to views in an inflated layout, then
 * clears them again. bind looks up each view by resource id in source through the Finder, casts it
 * to the field's type and stores it on the target. unbind sets the same fields back to null, so
 * bind must run before any of them is read, and nothing may read them after unbind.
 */
package com.norrilio.gevx2016.agenda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

import org.apmem.tools.layouts.FlowLayout;

public class SessionDetailFragment$$ViewBinder<T extends com.norrilio.gevx2016.agenda.SessionDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that error message. castView likewise fails when the found view is not of the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.session_detail_banner_img_view, "field 'mBannerImgView'");
        target.mBannerImgView = finder.castView(view, R.id.session_detail_banner_img_view, "field 'mBannerImgView'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.fragment_page_header_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.fragment_page_header_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.tags_view, "field 'tagsView'");
        target.tagsView = finder.castView(view, R.id.tags_view, "field 'tagsView'");
        view = finder.findRequiredView(source, R.id.btn_bookmark, "field 'btnBookmark'");
        target.btnBookmark = finder.castView(view, R.id.btn_bookmark, "field 'btnBookmark'");
        view = finder.findRequiredView(source, R.id.text_view_check, "field 'tvCheck'");
        target.tvCheck = finder.castView(view, R.id.text_view_check, "field 'tvCheck'");
        // The divider and the parent view are declared as plain View fields, so the found view is
        // stored without a cast.
        view = finder.findRequiredView(source, R.id.bookmark_divider, "field 'bookmarkDividerView'");
        target.bookmarkDividerView = view;
        view = finder.findRequiredView(source, R.id.ll_session_detail, "field 'parentView'");
        target.parentView = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mBannerImgView = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.tvDescription = null;
    target.tagsView = null;
    target.btnBookmark = null;
    target.tvCheck = null;
    target.bookmarkDividerView = null;
    target.parentView = null;
  }
}
