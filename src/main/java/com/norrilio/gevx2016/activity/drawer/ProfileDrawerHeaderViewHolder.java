/*
 * Holds the title view of a drawer header row, which shows the item name in upper case and pushes
 * the first header down by a density-scaled top margin. Clicks on the row never toggle expansion.
 */
package com.norrilio.gevx2016.activity.drawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.model.MenuItem;

public class ProfileDrawerHeaderViewHolder extends ParentViewHolder {

    private TextView mTextViewTitle;

    public ProfileDrawerHeaderViewHolder(final View itemView) {
        super(itemView);

        mTextViewTitle = (TextView)itemView.findViewById(R.id.text_view_profile_drawer_header);

    }

    public void bind(MenuItem menuItem, int position) {
        mTextViewTitle.setText(menuItem.getName().toUpperCase());

        // if this is first "tag header" of list
        // add additional top margin to move the header down
        if (position == 0) {
            // The cast assumes the title's parent in nav_header is a LinearLayout. The 32 is in
            // dp: at density 2.0 the top margin is (int)(32 * 2.0) = 64 pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTextViewTitle.getLayoutParams();
            float density = mTextViewTitle.getContext().getResources().getDisplayMetrics().density;
            params.setMargins(0,(int) (32 * density),0,0);

            mTextViewTitle.setLayoutParams(params);
        }
    }

    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        return false;
    }
}
