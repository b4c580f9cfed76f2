/*
 * Binds a list of MenuItems to rows built from layout_item_more. Each row shows the item's name
 * and an icon. The icon is loaded asynchronously at 70×70 into a NonViewAware target, then copied
 * into the row's ImageView and tinted with the event's base colour. A row click hands the row's
 * root view to the listener, which turns it back into a position and calls getItem.
 */
package com.norrilio.gevx2016.submenu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.common.DrawableUtil;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.model.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class SubMenuListingAdapter extends RecyclerView.Adapter<SubMenuListingAdapter.SubMenuItemViewHolder> {

    private List<MenuItem> mMenuItemList;
    private OnSubMenuItemClickListener mOnSubMenuItemClickListener;

    /**
     * The list is held as given and is read directly by getItemCount, getItem and
     * onBindViewHolder.
     */
    public SubMenuListingAdapter(List<MenuItem> menuItemList, OnSubMenuItemClickListener onSubMenuItemClickListener) {
        this.mMenuItemList = menuItemList;
        this.mOnSubMenuItemClickListener = onSubMenuItemClickListener;
    }

    @Override
    public SubMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_more, parent, false);
        return new SubMenuItemViewHolder(view, mOnSubMenuItemClickListener);
    }

    @Override
    public void onBindViewHolder(final SubMenuItemViewHolder holder, int position) {
        final MenuItem menuItem = mMenuItemList.get(position);
        // NonViewAware means the loader does not bind to an ImageView, so the bitmap has to be set
        // by hand in onLoadingComplete below.
        final ImageSize targetSize = new ImageSize(70, 70);
        final ImageAware imageAware = new NonViewAware(targetSize, ViewScaleType.CROP);
        ImageLoader.getInstance().displayImage(menuItem.getIcon(), imageAware, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                holder.mIcon.setImageBitmap(loadedImage);
                // Tints the drawable that was just set. Color.parseColor throws
                // IllegalArgumentException if the base colour string cannot be parsed.
                DrawableUtil.changeColor(Color.parseColor(ThemeManager.getInstance().getEventConfig(ActigageApplication.context).getBaseColour()), holder.mIcon.getDrawable());

            }
        });

        // The name is written only when the item, its name and the title view are all non-null;
        // otherwise the row's text is left as it was.
        if (menuItem != null && menuItem.getName() != null) {
            if (holder.mName != null) {
                holder.mName.setText(menuItem.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMenuItemList.size();
    }

    /**
     * Used by the fragment after it maps a clicked row view to its position.
     */
    public MenuItem getItem(int position) {
        return mMenuItemList.get(position);
    }


    /**
     * Receives the clicked row's root view, not a position, so the receiver must resolve which
     * item it was.
     */
    public interface OnSubMenuItemClickListener {
        void onSubMenuItemClick(View view);
    }

    static class SubMenuItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public ImageView mIcon;

        public SubMenuItemViewHolder(View itemView, final OnSubMenuItemClickListener onSubMenuItemClickListener) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.more_item_title);
            // The listener is attached once, when the holder is created, and stays in place as the
            // holder is rebound to other items.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubMenuItemClickListener.onSubMenuItemClick(itemView);
                }
            });
        }
    }
}
