/*
 * Holds the views of one speaker row: an optional section header with its divider and title, plus
 * photo, name, job title and company.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.widget.CircleImageView;

public class SpeakersViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.llHeaderListSpeakers)
    LinearLayout llHeaderSpeakers;
    @Bind(R.id.llHeaderDivider)
    LinearLayout llHeaderDivider;
    @Bind(R.id.tvSpeakers)
    TextView tvHeader;
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_job_title)
    TextView tvJobTitle;
    @Bind(R.id.tv_company)
    TextView tvCompany;

    public SpeakersViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means all seven fields are set before any binder touches the
        // holder.
        ButterKnife.bind(this, itemView);
    }
}
