/*
 * Binds one agenda row of a RecyclerView from a list of sessions, or binds a footer row when the
 * list entry is null. For a session, bind wires the click to the listener. Then handleVisibility
 * picks which header, date, icon and spacer views show from the ListingConfig flags.
 * populateTextInfo fills in venue, date, time range and title. Last, handleColoring applies theme
 * colors and either a banner image or a per-row palette. Two small caches of tinted link and pin
 * icons live on the binder and are shared by every row it binds, so one instance should serve the
 * whole list.
 */
package com.norrilio.gevx2016.agenda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.common.DrawableUtil;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.SessionDateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AgendaViewHolderBinder implements ViewHolderBinder {
    // Tinted icon caches: index 0 for alternate coloring, index 1 otherwise
    private Drawable[] linkIcons = new Drawable[2];
    /**
     * Uses the same two-slot scheme as linkIcons, for the location pin icon; each slot fills the
     * first time a row with that coloring is bound.
     */
    private Drawable[] pinIcons = new Drawable[2];
    private Drawable bookmarkSelectorDrawable;

    @Override
    public void bind(Context context, RecyclerView.ViewHolder holder, List<? extends Searchable> objectList, final int position, ListingConfig config, final BaseItemClickListener baseItemClickListener) {
        final AgendaViewHolder viewHolder = (AgendaViewHolder) holder;
        List<Session> recordList = (ArrayList<Session>) objectList;
        final Session record = recordList.get(position);

        if (record != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An adapter listener receives both the session and its position; any other
                    // listener receives only the session through onItemClicked.
                    if (baseItemClickListener instanceof AgendaListingFragment.SessionListAdapter.OnItemClickListener) {
                        AgendaListingFragment.SessionListAdapter.OnItemClickListener adapterListener = ((AgendaListingFragment.SessionListAdapter.OnItemClickListener) baseItemClickListener);
                        if (adapterListener != null) {
                            adapterListener.onItemClick(record, position);
                        }
                    } else {
                        baseItemClickListener.onItemClicked(record);
                    }

                }
            });
            // The same object as record.
            Session formattedSessionForDisplay = recordList.get(position);

            handleVisibility(position, config, viewHolder, record);

            populateTextInfo(viewHolder, record, formattedSessionForDisplay);


            // Must run after populateTextInfo: when the session has no banner, the title span set
            // here replaces the one populateTextInfo set, using the row's own palette.
            handleColoring(context, position, config, viewHolder, record);


        } else {
            // A null record marks the footer item
            viewHolder.rlvListItem1.setVisibility(View.GONE);
            viewHolder.rlvListItem2.setVisibility(View.VISIBLE);
            // Footer clicks reach only an adapter listener; for any other listener type, a footer
            // click does nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baseItemClickListener instanceof AgendaListingFragment.SessionListAdapter.OnItemClickListener) {
                        AgendaListingFragment.SessionListAdapter.OnItemClickListener adapterListener = ((AgendaListingFragment.SessionListAdapter.OnItemClickListener) baseItemClickListener);
                        if (adapterListener != null) {
                            adapterListener.onFooterClick();
                        }
                    }
                }
            });

        }


    }

    /**
     * Dividers always take the primary theme color; the header text uses the secondary color in
     * child listings and the primary color otherwise.
     */
    private void handleColoring(Context context, int position, ListingConfig config, AgendaViewHolder viewHolder, Session record) {
        ThemeManager.getInstance().applyBGColorToView(viewHolder.llDivider, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyBGColorToView(viewHolder.llHeaderDivider, ThemeManager.ThemeColor.Primary);

        if (config.isChild()) {
            ThemeManager.getInstance().applyTextColor(viewHolder.tvHeader, ThemeManager.ThemeColor.Secondary);
        } else {
            ThemeManager.getInstance().applyTextColor(viewHolder.tvHeader, ThemeManager.ThemeColor.Primary);
        }

        // With a banner, the image is sized to the measured height of the row content and darkened
        // by a black filter of alpha 50 out of 255. The content background is then cleared so the
        // image shows behind the text.
        if (!ValidationUtil.isEmpty(record.banner)) {
            int height = Utils.getMeasuredHeight(context, viewHolder.llMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivBanner.getLayoutParams();
            layoutParams.height = height;
            viewHolder.ivBanner.setLayoutParams(layoutParams);
            viewHolder.ivBanner.setColorFilter(Color.argb(50, 0, 0, 0));
            ImageLoader.getInstance().displayImage(record.banner, viewHolder.ivBanner);
            viewHolder.llMain.setBackgroundColor(Color.TRANSPARENT);

        } else {
            // Without a banner, the coloring list from the session config picks the row palette.
            // With two or more entries, even positions use entry 0 and odd positions use entry 1,
            // so position 5 gives 5 % 2 = 1. With a single entry, every row uses entry 0.
            int numberOfColors = Config.Session.getSessionConfig("aseanstom").
                    getSessionItemColoringConfig(ThemeManager.getInstance()).size();

            int colorPosition = 0;


            if (numberOfColors > 1) {
                colorPosition = (position) % 2;
            }
            Log.d("COLOR_POSITION", "handleColoring: color position: " + colorPosition);
            Config.Session.SessionConfig.SessionItemColoringConfig coloringConfig
                    = Config.Session.getSessionConfig("aseanstom").
                    getSessionItemColoringConfig(ThemeManager.getInstance()).get(colorPosition);


            handleAlternatingColors(viewHolder, record.title, coloringConfig);


        }
    }

    private void populateTextInfo(AgendaViewHolder viewHolder, Session record, Session formattedSessionForDisplay) {
        // Venue and title are upper-cased directly, so both must be non-null for a session row.
        viewHolder.tvLocation.setText(record.venue.toUpperCase());


        viewHolder.tvDayAndMonth.setText(formattedSessionForDisplay.getMonthDayDateFormat());

        // When the offset start and end times compare equal, only the start time is shown;
        // otherwise both are joined as "start - end".
        if (record.getRealStartDateWithOffset().compareTo(record.getRealEndDateWithOffset()) == 0) {
            viewHolder.tvTime.setText(SessionDateFormatter.convertToSessionTime(record, SessionDateFormatter.Target.START));
        } else {
            viewHolder.tvTime.setText(
                    String.format("%s - %s", SessionDateFormatter.convertToSessionTime(record, SessionDateFormatter.Target.START),
                            SessionDateFormatter.convertToSessionTime(record, SessionDateFormatter.Target.END)));
        }

        // The title is highlighted with the background text color of the first coloring entry;
        // handleColoring may later replace this span with one from the row's own palette.
        Spannable titleSpan = new SpannableString(record.title.toUpperCase());
        Config.Session.SessionConfig.SessionItemColoringConfig coloringConfig
                = Config.Session.getSessionConfig("aseanstom").getSessionItemColoringConfig(ThemeManager.getInstance()).get(0);
        titleSpan.setSpan(new BackgroundColorSpan(coloringConfig.backgroundTextColor),
                0, record.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvTitle.setText(titleSpan);
    }

    private void handleVisibility(int position, ListingConfig config, AgendaViewHolder viewHolder, Session record) {
        // A hidden header stays hidden everywhere. A shown header always appears on the first row,
        // and on later rows it appears only in search results.
        if (!config.shouldShowHeader()) {
            viewHolder.llHeaderSessions.setVisibility(View.GONE);

        } else if (config.shouldShowHeader() && position == 0) {
            viewHolder.llHeaderSessions.setVisibility(View.VISIBLE);


        } else {
            viewHolder.llHeaderSessions.setVisibility(config.fromSearch() ? View.VISIBLE : View.GONE);
        }


        // The date shows only in search or speaker listings. The main layout is made visible and
        // the footer layout hidden because a recycled holder may last have shown the footer.
        viewHolder.tvDayAndMonth.setVisibility(config.fromSearch() || config.isFromSpeakers() ? View.VISIBLE : View.GONE);
        viewHolder.rlvListItem1.setVisibility(View.VISIBLE);
        viewHolder.rlvListItem2.setVisibility(View.GONE);

        // Minimized rows drop the link icon and both spacers and shrink the title to 13 scaled
        // pixels; otherwise the link icon follows the session's linkable flag.
        if (config.shouldMinimize()) {
            viewHolder.ivLinkable.setVisibility(View.GONE);
            viewHolder.spacing1.setVisibility(View.GONE);
            viewHolder.spacing2.setVisibility(View.GONE);
            viewHolder.tvTitle.setTextSize(13);
        } else {
            viewHolder.ivLinkable.setVisibility(record.linkable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies one palette to the row: background color, title highlight and title color, and a
     * single detail color shared by the date, time and venue.
     */
    private void handleAlternatingColors(AgendaViewHolder viewHolder,
                                         String recordText, Config.Session.SessionConfig.SessionItemColoringConfig coloringConfig) {
        viewHolder.llMain.setBackgroundColor(coloringConfig.backgroundViewColor);

        Spannable titleSpan = new SpannableString(recordText.toUpperCase());
        titleSpan.setSpan(new BackgroundColorSpan(coloringConfig.backgroundTextColor),
                0, recordText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvTitle.setText(titleSpan);
        viewHolder.tvTitle.setTextColor(coloringConfig.foregroundTitleTextColor);
        viewHolder.tvDayAndMonth.setTextColor(coloringConfig.foregroundDetailTextColor);
        Log.d("COLOR_DEBUG", "handleAlternatingColors: foreground: " + coloringConfig.foregroundDetailTextColorString);
        viewHolder.tvTime.setTextColor(coloringConfig.foregroundDetailTextColor);
        viewHolder.tvLocation.setTextColor(coloringConfig.foregroundDetailTextColor);

        // Slot 0 holds icons for alternate palettes and slot 1 holds the rest. The tinted copy is
        // made once from the view's current drawable and then reused for every later row with the
        // same isAlternate flag.
        if (linkIcons[coloringConfig.isAlternate ? 0 : 1] == null)
            linkIcons[coloringConfig.isAlternate ? 0 : 1] = DrawableUtil.changeColor(coloringConfig.linkIconColor,
                    viewHolder.ivLinkable.getDrawable());
        viewHolder.ivLinkable.setImageDrawable(linkIcons[coloringConfig.isAlternate ? 0 : 1]);

        // The pin icon is cached the same way, with one tinted drawable per isAlternate slot.
        if (pinIcons[coloringConfig.isAlternate ? 0 : 1] == null) {
            Log.d("ALTERNATE_PIN", "handleAlternatingColors: isAlternate?:"
                    + coloringConfig.isAlternate + " color:"
                    + coloringConfig.locationPinIconColor);
            pinIcons[coloringConfig.isAlternate ? 0 : 1] = DrawableUtil.changeColor(coloringConfig.locationPinIconColor,
                    viewHolder.ivIconPin.getDrawable());
        }
        viewHolder.ivIconPin.setImageDrawable(pinIcons[coloringConfig.isAlternate ? 0 : 1]);
    }
}
