/*
 * Fills a speaker row for a list of speaker and group pairs, showing a section header with the
 * upper-cased group name on the first row of each group. It only compares a row with the one
 * before it. Items of the same group must therefore be adjacent for each group to get a single
 * header. Clicks go to the speaker listener with the bind-time position, or to onItemClicked for
 * other listeners.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpeakersWithGroupViewHolderBinder {
    public void bind(RecyclerView.ViewHolder viewHolder, final List<SpeakerWithGroup> items, final int position, final BaseItemClickListener baseItemClickListener) {
        final SpeakersViewHolder holder = (SpeakersViewHolder) viewHolder;
        SpeakerWithGroup item = items.get(position);
        final Speaker speaker = items.get(position).getSpeaker();
        Group group = items.get(position).getGroup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (baseItemClickListener instanceof SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener) {
                    SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener onItemClickListener = (SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener) baseItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(speaker, position);
                    }
                } else {
                    baseItemClickListener.onItemClicked(speaker);
                }

            }
        });
        // Example: group ids a, a, b, B give headers on rows 0 and 2 only, since row 3 matches b
        // ignoring case.
        if (position == 0) {
            showHeaderWithTitle(holder, item, true);
        } else {
            Group prevGroup = items.get(position - 1).getGroup();
            if (prevGroup.id.equalsIgnoreCase(group.id)) {
                showHeaderWithTitle(holder, item, false);
            } else {
                showHeaderWithTitle(holder, item, true);
            }
        }
        ThemeManager.getInstance().applyBGColorToView(holder.llHeaderDivider, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(holder.tvHeader, ThemeManager.ThemeColor.Secondary);
        // displayImage binds the load to holder.ivPhoto, and the library replaces any earlier
        // request for that view.
        ImageLoader.getInstance().displayImage(speaker.avatar, holder.ivPhoto);
        holder.tvName.setText(String.format("%s %s", speaker.firstName, speaker.lastName));
        holder.tvJobTitle.setText(speaker.jobTitle);
        holder.tvCompany.setText(speaker.company);
    }

    private void showHeaderWithTitle(SpeakersViewHolder holder, SpeakerWithGroup item, boolean show) {
        holder.llHeaderSpeakers.setVisibility(show ? View.VISIBLE : View.GONE);
        // The title is set even when the header is hidden.
        holder.tvHeader.setText(item.getGroup().name.toUpperCase());
    }
}
