/*
 * Looks up the views of one agenda session row by resource id within the given source, casts each
 * to its field type and stores it in AgendaViewHolder's public fields. unbind sets all seventeen
 * fields back to null. Every lookup is required, so a row layout without one of these ids fails
 * the bind, and the quoted string names the field involved. The lookups do not depend on each
 * other, so their order only follows the declarations.
 */
package com.norrilio.gevx2016.agenda;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class AgendaViewHolder$$ViewBinder<T extends AgendaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.session_list_item_root, "field 'root'");
    target.root = finder.castView(view, R.id.session_list_item_root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tv_day_and_month, "field 'tvDayAndMonth'");
    target.tvDayAndMonth = finder.castView(view, R.id.tv_day_and_month, "field 'tvDayAndMonth'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llDivider, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.llDivider, "field 'llDivider'");
    // Here the field name differs from the id. The ids llHeaderListSessions and tvSessions are
    // also used by the search fragment's layout, but the lookup is searched within this row's
    // source, so each row gets its own header views.
    view = finder.findRequiredView(source, R.id.llHeaderListSessions, "field 'llHeaderSessions'");
    target.llHeaderSessions = finder.castView(view, R.id.llHeaderListSessions, "field 'llHeaderSessions'");
    view = finder.findRequiredView(source, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    target.llHeaderDivider = finder.castView(view, R.id.llHeaderDivider, "field 'llHeaderDivider'");
    view = finder.findRequiredView(source, R.id.tvSessions, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvSessions, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    // The title text view is found under the id fragment_page_header_title inside the row.
    view = finder.findRequiredView(source, R.id.fragment_page_header_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_page_header_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.iv_linkable, "field 'ivLinkable'");
    target.ivLinkable = finder.castView(view, R.id.iv_linkable, "field 'ivLinkable'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.icon_pin, "field 'ivIconPin'");
    target.ivIconPin = finder.castView(view, R.id.icon_pin, "field 'ivIconPin'");
    view = finder.findRequiredView(source, R.id.rlvListItem1, "field 'rlvListItem1'");
    target.rlvListItem1 = finder.castView(view, R.id.rlvListItem1, "field 'rlvListItem1'");
    view = finder.findRequiredView(source, R.id.rlvListItem2, "field 'rlvListItem2'");
    target.rlvListItem2 = finder.castView(view, R.id.rlvListItem2, "field 'rlvListItem2'");
    // Both spacing fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.session_list_space_1, "field 'spacing1'");
    target.spacing1 = view;
    view = finder.findRequiredView(source, R.id.session_list_space_2, "field 'spacing2'");
    target.spacing2 = view;
  }

  /**
   * After this call the holder keeps no references to row views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.tvDayAndMonth = null;
    target.tvTime = null;
    target.llDivider = null;
    target.llHeaderSessions = null;
    target.llHeaderDivider = null;
    target.tvHeader = null;
    target.llMain = null;
    target.tvTitle = null;
    target.tvLocation = null;
    target.ivLinkable = null;
    target.ivBanner = null;
    target.ivIconPin = null;
    target.rlvListItem1 = null;
    target.rlvListItem2 = null;
    target.spacing1 = null;
    target.spacing2 = null;
  }
}
