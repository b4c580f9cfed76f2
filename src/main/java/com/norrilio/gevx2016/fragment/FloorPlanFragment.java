/*
 * Shows a zoomable floor plan image: either an event floor plan with a company's pins drawn on it,
 * or a single map chosen by id. The factory methods pack the tab type and either a company (as
 * JSON) or a map id into the arguments. onCreate unpacks them and injects the controller and bus.
 * onCreateView registers on the bus and sends the floor plan request, the map request or both. The
 * matching @Subscribe handler picks a URL for showMap or showFloorPlan, which load it on the UI
 * thread. For companies, the loaded bitmap goes through showMarkers and putOverlay to gain pins.
 */
package com.norrilio.gevx2016.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;
import com.norrilio.gevx2016.events.MapResponseWrapper;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory.Type;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.FloorPlan;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FloorPlanFragment
        extends com.norrilio.gevx2016.fragment.BaseFragment
{
    private static final String TAG = FloorPlanFragment.class.getSimpleName();

    /**
     * Argument keys shared by the two factory methods and onCreate; a change here must be made on
     * both sides.
     */
    private static final String      ARG_TYPE     = "tab-type";
    private static final String      ARG_COMPANY  = "company";
    private static final String      ARG_MAP_ID   = "map-id";
    /**
     * Tab type restored from its ordinal; only MORE and SUBMENU send screen-view analytics.
     */
    private              Type        type;
    private              Company     company;
    private              String      mapId;
    private              ImageView   mImageView;
    /**
     * Zoom/pan helper, replaced each time an image finishes loading or a pin is drawn, and cleaned
     * up in onDestroyView.
     */
    private              PhotoViewAttacher  mAttacher;

    @Inject
    WebApiController mWebApiController;

    @Inject
    Bus mBus;

    /**
     * The type is stored by ordinal, so reordering Type constants changes what saved arguments
     * mean. The company is stored as its toString value, which onCreate parses with Gson, so it
     * must be Company JSON; a null company leaves the key absent.
     */
    public static Fragment newInstance(final Type type, final Company company) {
        FloorPlanFragment fragment = new FloorPlanFragment();
        Bundle            args     = new Bundle();
        args.putInt(ARG_TYPE, type.ordinal());
        if (company != null) {
            args.putString(ARG_COMPANY, company.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Map-id variant: a null id leaves the key absent, and onCreateView then requests the event's
     * floor plans instead of a single map.
     */
    public static Fragment newInstance(final Type type, final String mapId) {
        FloorPlanFragment fragment = new FloorPlanFragment();
        Bundle            args     = new Bundle();
        args.putInt(ARG_TYPE, type.ordinal());
        if (mapId != null) {
            args.putString(ARG_MAP_ID, mapId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These three hooks return null: no theming configs or toolbar view are supplied for this
     * screen.
     */
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    protected View getToolbarView() {
        return null;
    }

    @Override
    public
    void onCreate(@Nullable
    final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing type key reads as 0 and so restores the first Type constant.
            this.type = Type.values()[ getArguments().getInt(ARG_TYPE) ];
            String companyJson = getArguments().getString(ARG_COMPANY);

            if (companyJson != null) {
                company = new Gson().fromJson(companyJson, Company.class);
            }

            // Reads back null when the fragment was built with a company or a null map id.
            mapId = getArguments().getString(ARG_MAP_ID, null);
        }

        // Injection must come before register in onCreateView, since mBus is null until injected.
        getFragmentComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_floor_plan,
                container,
                false);
        // Kept as a field because both image loaders and putOverlay write into this view later,
        // from callbacks.
        mImageView = (ImageView) layoutView.findViewById(R.id.fragment_floor_plan_image);
        // Registered with each view and unregistered in onDestroyView, so a recreated view
        // receives the answers to its own requests.
        mBus.register(this);
        // Both requests may be sent if a fragment somehow has a company and a map id; each answer
        // arrives on its own event.
        // Without a map id a maps item shows the event's first floor plan.
        if (company != null || mapId == null) {
            mWebApiController.requestFloorPlan(getString(R.string.event_id));
        }

        if (mapId != null) {
            mWebApiController.requestMap(mapId);
        }

        return layoutView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment holding both a company and a map id sends two screen-view reports, one
        // labelled with each.
        if (isVisible() && isAdded() && (type == Type.MORE || type == Type.SUBMENU)) {
            // view is showing to the user of this fragment and current app is visible
            if (company != null) {
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker,
                        FloorPlanFragment.class.getSimpleName(),
                        company.getCompanyName());
            }
            if (mapId != null) {
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, FloorPlanFragment.class.getSimpleName(), mapId);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until an image has finished loading, so there is nothing to clean up if the view
        // goes away first.
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
        mBus.unregister(this);
    }

    @Subscribe
    public void onFloorPlanReceived(FloorPlanResponseWrapper floorPlanResponse) {
        // Failed responses are ignored and leave the image view empty.
        if (floorPlanResponse.getResponseStatus() == ResponseStatus.SUCCESS) {
            Log.i(TAG,
                    "onFloorPlanReceived floor plan response: " + new Gson().toJson(
                            floorPlanResponse));
            Log.i(TAG, "onFloorPlanReceived company: " + new Gson().toJson(company));
            List<FloorPlan> floorPlans = floorPlanResponse.getFloorPlans();
            // First branch: a plain maps item with no company and no map id shows the first plan,
            // with no pins. A company with an empty plan list falls through both branches and
            // shows nothing.
            if (floorPlans != null && !floorPlans.isEmpty() && company == null && mapId == null) {
                showMap(floorPlans.get(0).getMapUrl());
            } else if (floorPlans != null && !floorPlans.isEmpty() && company != null) {
                // Assumes the company has non-null pin locations; the break only leaves the
                // inner loop, so each pin whose map id matches loads and draws a plan again.
                for (Company.PinLocation pinLocation : company.getPinLocations()) {
                    for (FloorPlan floorPlan : floorPlans) {
                        // Ids are compared ignoring case, e.g. a plan id "Hall-A" matches a pin
                        // map id "hall-a".
                        if (floorPlan.getId().equalsIgnoreCase(pinLocation.getMapId())) {
                            showFloorPlan(floorPlan);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onMapResponseReceived(MapResponseWrapper mapResponseWrapper) {
        // Other map screens share the bus, so only the answer for this map id is shown.
        if (mapResponseWrapper.getResponseStatus() == ResponseStatus.SUCCESS
                && mapResponseWrapper.getBody().getId().equals(mapId)) {
            // Shown through showMap, so no pins are drawn and the image is not cached.
            showMap(mapResponseWrapper.getBody().getMapUrl());
        }
    }


    /**
     * The isAdded check guards getActivity; callers may arrive off the main thread, so view work
     * is posted to the UI thread.
     */
    private void showMap(final String mapUrl) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No scaling and no caching options; ImageScaleType.NONE loads the image at
                    // its own pixel size.
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().imageScaleType(
                            ImageScaleType.NONE);
                    ImageLoader.getInstance()
                            .displayImage(mapUrl, mImageView, builder.build(),
                                    new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(final String imageUri,
                                                final View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(final String imageUri,
                                                final View view,
                                                final FailReason failReason) {

                                        }

                                        @Override
                                        public void onLoadingComplete(final String imageUri,
                                                final View view,
                                                final Bitmap bitmap) {
                                            // The attacher is built only after the bitmap is in
                                            // the view, so zoom and pan apply to the loaded map.
                                            mAttacher = new PhotoViewAttacher(mImageView);
                                            mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        }

                                        @Override
                                        public void onLoadingCancelled(final String imageUri,
                                                final View view) {

                                        }
                                    });
                }
            });
        }
    }


    private void showFloorPlan(final FloorPlan floorPlan) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cached in memory and on disk. Scale type NONE keeps the bitmap at its source
                    // pixel size, so pin x/y values in showMarkers land on the intended pixels.
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(
                            true)
                            .cacheOnDisk(true)
                            .imageScaleType(ImageScaleType.NONE);
                    ImageLoader.getInstance()
                            .displayImage(floorPlan.getMapUrl(), mImageView, builder.build(),
                                    new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(final String imageUri,
                                                final View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(final String imageUri,
                                                final View view,
                                                final FailReason failReason) {

                                        }

                                        @Override
                                        public void onLoadingComplete(final String imageUri,
                                                final View view,
                                                final Bitmap bitmap) {
                                            // Loading finishes asynchronously; the fragment may
                                            // have been detached by then, and showMarkers needs
                                            // getResources.
                                            if (isAdded()) {
                                                showMarkers(bitmap);
                                            }
                                        }

                                        @Override
                                        public void onLoadingCancelled(final String imageUri,
                                                final View view) {

                                        }
                                    });
                }
            });
        }
    }


    /**
     * Each pin is drawn onto a copy of the map bitmap with the pins before it and set on the view,
     * so all pins stay visible.
     */
    private void showMarkers(Bitmap mapBitmap) {
        // Does nothing when there is no company or no pin list. The marker is decoded and scaled
        // again on every pass.
        if (company != null && company.getPinLocations() != null) {
            for (Company.PinLocation pinLocation : company.getPinLocations()) {
                Bitmap marker           = BitmapFactory.decodeResource(getResources(),
                        R.drawable.floor_plan_drop_pin);
                // Worked example: the marker is scaled to 240x204. halfMarkerWidth is 240/2 = 120,
                // and markerXOffset is (240 - 120)/2 = 60. A pin at (500, 400) is drawn with its
                // top-left at (440, 196), so its bottom edge sits on y = 400.
                Bitmap scaledMarker     = Bitmap.createScaledBitmap(marker, 240, 204, false);
                // The division is done on ints before widening to float, so an odd width would
                // lose its half pixel.
                float  halfMarkerWidth  = scaledMarker.getWidth() / 2;
                float  markerXOffset    = (scaledMarker.getWidth() - halfMarkerWidth) / 2;
                double markerlb_offsetX = pinLocation.getX() - markerXOffset;
                double markerlb_offsetY = pinLocation.getY() - scaledMarker.getHeight();
                // The returned copy feeds the next pass, so each marker is added on top of the
                // earlier ones.
                mapBitmap = putOverlay(mapBitmap, scaledMarker, markerlb_offsetX, markerlb_offsetY);
            }
        }
    }


    /**
     * Canvas needs a mutable bitmap, so the input is copied as mutable ARGB_8888 and the copy is
     * drawn on. The copy is then set on the image view with a fresh FIT_CENTER attacher and
     * returned.
     */
    private Bitmap putOverlay(Bitmap bitmap, Bitmap overlayBitmap, double offsetX, double offsetY) {

        Bitmap workingBitmap = Bitmap.createBitmap(bitmap);
        Bitmap mutableBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(mutableBitmap);

        Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        // The offsets are truncated toward zero by the int cast. A marker placed partly off the
        // bitmap is clipped at the edge.
        canvas.drawBitmap(overlayBitmap, (int) offsetX, (int) offsetY, scalePaint);
        mImageView.setImageBitmap(mutableBitmap);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mutableBitmap;
    }
}
