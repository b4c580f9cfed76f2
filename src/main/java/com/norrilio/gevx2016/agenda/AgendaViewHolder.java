/*
 * Holds the views of one session row for a RecyclerView adapter and binds them in the constructor.
 * The adapter then reads and changes them through public fields instead of looking them up for
 * each row.
 */
package com.norrilio.gevx2016.agenda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;

public class AgendaViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.session_list_item_root) public ViewGroup root;
  @Bind(R.id.tv_day_and_month) public TextView tvDayAndMonth;
  @Bind(R.id.tv_time) public TextView tvTime;
  @Bind(R.id.llDivider) public LinearLayout llDivider;
  /**
   * Each row carries its own section header and header divider views, so a row can show a header
   * above its content.
   */
  @Bind(R.id.llHeaderListSessions) public LinearLayout llHeaderSessions;
  @Bind(R.id.llHeaderDivider) public LinearLayout llHeaderDivider;
  @Bind(R.id.tvSessions) public TextView tvHeader;
  @Bind(R.id.ll_main) public LinearLayout llMain;
  @Bind(R.id.fragment_page_header_title) public TextView tvTitle;
  @Bind(R.id.tv_location) public TextView tvLocation;
  @Bind(R.id.iv_linkable) public ImageView ivLinkable;
  @Bind(R.id.iv_banner) public ImageView ivBanner;
  @Bind(R.id.icon_pin) public ImageView ivIconPin;
  @Bind(R.id.rlvListItem1) public RelativeLayout rlvListItem1;
  @Bind(R.id.rlvListItem2) public RelativeLayout rlvListItem2;
  @Bind(R.id.session_list_space_1)
  public View spacing1;
  @Bind(R.id.session_list_space_2)
  public View spacing2;

  public AgendaViewHolder(View view) {
    super(view);
    // Fills every @Bind field from the row view when the holder is created, so a missing id fails
    // during construction and not later when the row is displayed.
    ButterKnife.bind(this, view);
  }
}
