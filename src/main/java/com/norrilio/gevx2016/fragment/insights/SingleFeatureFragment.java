/*
 * Shows one featured item as a page with its banner image, title and description. The item is
 * passed in the arguments as a JSON string and parsed with Gson in onCreate, before onCreateView
 * reads its fields. A tap on the banner or on the bottom area asks the parent InsightsFragementTab
 * to open the item's detail page, but only when the item has a link. An optional listener receives
 * URIs from onButtonPressed and is cleared on detach.
 */
package com.norrilio.gevx2016.fragment.insights;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.utils.OnTapSwipeListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A fragment showing a single featured item; tapping its banner or bottom
 * area opens the item's detail page.
 */
public class SingleFeatureFragment extends Fragment {

    /**
     * Bundle key for the item's JSON text.
     */
    private static final String KEY_FEATURED_ITEM = "FEATURED_ITEM";

    private FeaturedItem featuredItem;

    private OnFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SingleFeatureFragment() {
    }

    public static SingleFeatureFragment newInstance(FeaturedItem featuredItem) {
        SingleFeatureFragment fragment = new SingleFeatureFragment();
        Bundle args = new Bundle();
        // onCreate parses this string as FeaturedItem JSON with Gson, so the item's toString must
        // produce that JSON for the round trip to work.
        args.putString(KEY_FEATURED_ITEM, featuredItem.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, featuredItem stays null and onCreateView would fail when it reads
            // the banner.
            featuredItem = new Gson().fromJson(getArguments().getString(KEY_FEATURED_ITEM),
                    FeaturedItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_feature, container, false);

        // The banner is loaded from its URL by Universal Image Loader, which sets the image when
        // loading finishes.
        ImageLoader.getInstance().displayImage(featuredItem.banner,
                (ImageView) view.findViewById(R.id.iv_banner));

        ((TextView) view.findViewById(R.id.fragment_page_header_title)).setText(featuredItem.title);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(featuredItem.desc);
        // Both touch areas use the same tap handler; the superclass onTap runs first, then
        // navigation, and swipes are left to OnTapSwipeListener.
        view.findViewById(R.id.rl_bottom).setOnTouchListener(new OnTapSwipeListener(getActivity()){
            @Override
            public void onTap() {
                super.onTap();
                moveToFeatureDetail();
            }
        });
        view.findViewById(R.id.iv_banner).setOnTouchListener(new OnTapSwipeListener(getActivity()){
            @Override
            public void onTap() {
                super.onTap();
                moveToFeatureDetail();
            }
        });

        return view;
    }

    private void moveToFeatureDetail() {
        // Items without a link are not tappable through to a detail page; the tap is silently
        // ignored.
        if(featuredItem.link != null){
            getInsightsFragementTab().moveFeaturedDetail(featuredItem);
        }
    }

    /**
     * Forwards the URI only while a listener is set; after onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for passing interactions in this fragment to a listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The cast requires the parent to be InsightsFragementTab; any other parent throws
     * ClassCastException, and a fragment with no parent gets null.
     */
    public InsightsFragementTab getInsightsFragementTab()
    {
        return (InsightsFragementTab)getParentFragment();
    }

}
