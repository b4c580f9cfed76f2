/*
 * Maps a search result view type to its row layout and holder, and separately to the binder that
 * fills it, for sessions, speakers, exhibitors and sponsors. Both methods compare the int against
 * SearchableType ordinals in the same order. A new type must therefore be added to both, or
 * creating or binding its rows throws SearchTypeNotSupportedException.
 */
package com.norrilio.gevx2016.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.agenda.AgendaViewHolder;
import com.norrilio.gevx2016.agenda.AgendaViewHolderBinder;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorViewHolder;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorViewHolderBinder;
import com.norrilio.gevx2016.fragment.speakers.SpeakersViewHolder;
import com.norrilio.gevx2016.fragment.speakers.SpeakersViewHolderBinder;
import com.norrilio.gevx2016.fragment.sponsor.SponsorViewHolder;
import com.norrilio.gevx2016.fragment.sponsor.SponsorViewHolderBinder;
import com.norrilio.gevx2016.helper.model.ViewHolderBinder;

public class SearchViewHolderHelper {

    /**
     * Inflates with attachToRoot false, leaving RecyclerView to attach the view. Any int not equal
     * to one of the four ordinals, such as 4 or -1, throws.
     */
    public static RecyclerView.ViewHolder build(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Example: viewType 1 equals SPEAKER.ordinal(), so a SpeakersViewHolder over
        // view_speaker_list_item is built.
        if (Searchable.SearchableType.SESSION.ordinal() == viewType) {
            viewHolder = new AgendaViewHolder(inflater.inflate(R.layout.view_session_list_item_1, viewGroup, false));

        } else if (Searchable.SearchableType.SPEAKER.ordinal() == viewType) {
            viewHolder = new SpeakersViewHolder(inflater.inflate(R.layout.view_speaker_list_item, viewGroup, false));

        }else if (Searchable.SearchableType.EXHIBITOR.ordinal() == viewType) {
            viewHolder = new ExhibitorViewHolder(inflater.inflate(R.layout.fragment_exhibitor_item_listing, viewGroup, false));

        }else if (Searchable.SearchableType.SPONSOR.ordinal() == viewType) {
            viewHolder = new SponsorViewHolder(inflater.inflate(R.layout.fragment_sponsor_item_listing, viewGroup, false));

        }else {
            throw new SearchTypeNotSupportedException("Toolbar item type not supported.");
        }

        return viewHolder;
    }

    /**
     * A new binder object is created on every call, so each SearchAdapter bind allocates one
     * rather than reusing a shared instance.
     */
    public static ViewHolderBinder binder(int viewType) {
        ViewHolderBinder viewHolderBinder;

        if (Searchable.SearchableType.SESSION.ordinal() == viewType) {
            viewHolderBinder = new AgendaViewHolderBinder();
        } else if (Searchable.SearchableType.SPEAKER.ordinal() == viewType) {
            viewHolderBinder = new SpeakersViewHolderBinder();
        }else if (Searchable.SearchableType.EXHIBITOR.ordinal() == viewType) {
            viewHolderBinder = new ExhibitorViewHolderBinder();
        }else if (Searchable.SearchableType.SPONSOR.ordinal() == viewType) {
            viewHolderBinder = new SponsorViewHolderBinder();
        }
        else  {
            throw new SearchTypeNotSupportedException("Toolbar item type not supported.");
        }

        return viewHolderBinder;
    }
}
