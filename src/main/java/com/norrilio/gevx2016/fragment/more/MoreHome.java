package com.norrilio.gevx2016.fragment.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nekocode.badge.BadgeDrawable;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.DrawableUtil;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.events.MoreHomeWrapper;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.TabItem;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.utils.RecyclerItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreHome extends BaseFragment implements NotificationRepository.NotificationCountUpdateListener {
    @Inject Bus eventBus;
    @Inject WebApiController mWebApiController;
    @Inject NotificationRepository mNotificationRepository;

    private RecyclerView recyclerView;
    private List<TabItem> tabItems = new ArrayList<>();

    private MoreAdapter adapter;

    public MoreHome() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        eventBus.register(this);
        mNotificationRepository.registerNotificationCountChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.requestLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_more_home, container, false);
        initialize(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNotificationRepository.unregisterNotificationCountChangeListener(this);
        eventBus.unregister(this);
    }

    private void initialize(View v){
        recyclerView = (RecyclerView)v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        try{
            tabItems = MenuManager.getInstance().getMoreTabItems();
            adapter = new MoreAdapter(getActivity(), tabItems);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    getMoreFragmentTab().changeFragment(position);
                }
            }));

        }catch (IllegalStateException e){

        }
    }

    @Subscribe
    public void onListTabItemReceived(MoreHomeWrapper moreHomeWrapper){
        if(adapter != null){
            adapter.updateMoreAdapter(moreHomeWrapper.tabItems);
            adapter.notifyDataSetChanged();
        }
    }

    public MoreFragmentTab getMoreFragmentTab(){
        return (MoreFragmentTab)getParentFragment();
    }

    @Nullable @Override protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Nullable @Override protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Nullable @Override protected View getToolbarView() {
        return null;
    }

    @Override
    public void onUnreadCountUpdated(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No adapter before the view is built or when the items could not be read.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

        private List<TabItem> tabItems = new ArrayList<>();
        private LayoutInflater inflater;

        public MoreAdapter(Context context, List<TabItem> tabItems) {
            this.tabItems = tabItems;
            inflater = LayoutInflater.from(context);
        }

        public void updateMoreAdapter(List<TabItem> tabItems){
            this.tabItems = tabItems;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.layout_item_more, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            TabItem item = tabItems.get(position);
            holder.textView.setText(item.getTitle());
            if(!Utils.IsNullOrEmpty(item.getIconUrl())){
                try {
                    ImageSize targetSize = new ImageSize(90, 90);
                    ImageAware imageAware = new NonViewAware(targetSize, ViewScaleType.CROP);
                    ImageLoader.getInstance().displayImage(item.getIconUrl(), imageAware, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            holder.icon.setImageBitmap(loadedImage);
                            DrawableUtil.changeColor(Color.parseColor(ThemeManager.getInstance().getEventConfig(ActigageApplication.context).getBaseColour()), holder.icon.getDrawable());

                            String resName = getMoreFragmentTab().getMoreMenuItems().get(position).getLink().resourceName;
                            if (resName != null) {
                                if (resName.equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.NOTIFICATIONS.getResourceName())) {
                                    mNotificationRepository.getUnreadNotifications(new NotificationRepository.NotificationCallback<Integer>() {
                                        @Override
                                        public void onReceived(Integer unreadCount) {
                                            int num = unreadCount != null ? unreadCount : 0;
                                            if (num > 0) {
                                                BadgeDrawable drawable = new BadgeDrawable.Builder()
                                                        .type(BadgeDrawable.TYPE_NUMBER)
                                                        .number(num)
                                                        .build();
                                                holder.badge.setText(drawable.toSpannable());
                                                holder.badge.setVisibility(View.VISIBLE);
                                            } else {
                                                holder.badge.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                } else {
                                    holder.badge.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            return tabItems.size() != 0 ? tabItems.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView textView;
            private final TextView badge;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView)itemView.findViewById(R.id.icon);
                textView = (TextView)itemView.findViewById(R.id.more_item_title);
                badge = (TextView)itemView.findViewById(R.id.more_item_badge);
            }
        }
    }
}
