/*
 * Fills one speaker row from a list of Speaker items. It wires the click to the listener, decides
 * header visibility from the ListingConfig, themes the header, and shows the avatar, name, job
 * title and company. Avatars load asynchronously through ImageLoader. The view's tag records which
 * avatar the row currently wants, so late results for a recycled row are ignored. An empty avatar
 * shows the config's default profile bitmap instead.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.search.Searchable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SpeakersViewHolderBinder implements ViewHolderBinder {
    @Override
    public void bind(Context context, RecyclerView.ViewHolder viewHolder, final List<? extends Searchable> items, final int position, final ListingConfig listingConfig, final BaseItemClickListener baseItemClickListener) {
        final SpeakersViewHolder holder = (SpeakersViewHolder) viewHolder;
        // The items must be an ArrayList of Speaker, since the cast is to ArrayList; any other
        // list type throws ClassCastException.
        List<Speaker> speakers = (ArrayList) items;
        final Speaker speaker = speakers.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The fragment's listener gets the speaker and its position; any other listener
                // gets onItemClicked. A null listener fails the instanceof check and throws on the
                // onItemClicked call.
                if (baseItemClickListener instanceof SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener) {
                    SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener onItemClickListener = (SpeakersListViewFragment.SpeakerListAdapter.OnItemClickListener) baseItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(speaker, position);
                        return;
                    }
                    return;
                }
                baseItemClickListener.onItemClicked(speaker);
            }
        });
        // The header shows only when both shouldShowHeader and fromSearch are true; any other
        // combination hides it.
        if (!listingConfig.shouldShowHeader()) {
            holder.llHeaderSpeakers.setVisibility(View.GONE);
        } else {
            holder.llHeaderSpeakers.setVisibility(listingConfig.fromSearch() ? View.VISIBLE : View.GONE);
        }
        ThemeManager.getInstance().applyBGColorToView(holder.llHeaderDivider, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(holder.tvHeader, ThemeManager.ThemeColor.Primary);
        // Circle cropping is turned on only for entries whose isSpeaker is false.
        holder.ivPhoto.setEnableCircleCrop(!speaker.isSpeaker);
        // The view remembers the avatar it now shows, so a late image for an earlier row is dropped.
        holder.ivPhoto.setTag(speaker.avatar);
        if (speaker.avatar == null || speaker.avatar.isEmpty()) {
            // No request is made here, and an earlier request on this holder no longer matches the
            // tag, so it cannot overwrite this bitmap.
            holder.ivPhoto.setImageBitmap(listingConfig.getDefaultUserProfile());
        } else {
            // loadImage is not tied to the view, so each result is used only while the holder
            // still shows the row it was loaded for.
            ImageLoader.getInstance().loadImage(speaker.avatar, new SimpleImageLoadingListener() {
                // Nothing is set while loading, so a recycled row keeps its previous image until
                // the result arrives.
                public void onLoadingStarted(String imageUri, View view) {
                }

                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load falls back to the default profile only if the row still wants
                    // this URI.
                    if (imageUri.equals(holder.ivPhoto.getTag())) {
                        holder.ivPhoto.setImageBitmap(listingConfig.getDefaultUserProfile());
                    }
                }

                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (imageUri.equals(holder.ivPhoto.getTag())) {
                        holder.ivPhoto.setImageBitmap(loadedImage);
                    }
                }
            });
        }
        holder.tvName.setText(String.format("%s %s", speaker.firstName, speaker.lastName));
        holder.tvJobTitle.setText(speaker.jobTitle);
        holder.tvCompany.setText(speaker.company);
    }
}
