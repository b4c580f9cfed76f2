/*
 * Fetches featured items either from a list held in a static field or by asking the web api
 * controller and waiting for the reply on the event bus. The static list is shared by every
 * instance; loadAllFeatureItems fills it from preferences, and each successful reply overwrites
 * and persists it. inject must run before a server request, since that path uses the injected bus
 * and controller.
 */
package com.norrilio.gevx2016.fragment.insights.featured.data;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.events.FeaturedItemsResponseWrapper;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Helps to access featured information from server.
 */
public class FeaturedItemsServiceApiImpl implements FeaturedItemsServiceApi {

    @Inject
    WebApiController mWebApiController;
    @Inject
    Bus mBus;

    private FeatureItemsServiceCallback<List<FeaturedItem>> mFeatureItemsServiceCallback;
    private static List<FeaturedItem> FEATURED_ITEMS_SERVICE_DATA = null;

    public FeaturedItemsServiceApiImpl() {
    }

    @Override
    public void loadAllFeatureItems() {
        FEATURED_ITEMS_SERVICE_DATA = FeaturedItemsServiceApiEndpoint.loadPersistedFeaturedItems();
    }

    @Override
    public void getFilteredFeatureItems(boolean forceUpdate, String eventId,final FeatureItemsServiceCallback<List<FeaturedItem>> featureItemsServiceCallback) {
        // forceUpdate true answers at once with the held list, which can be null; false registers
        // for the bus reply and stores the callback, so only the latest caller's callback is
        // answered.
        if (forceUpdate) {
            featureItemsServiceCallback.onLoaded(FEATURED_ITEMS_SERVICE_DATA);
        } else {
            mBus.register(this);
            mFeatureItemsServiceCallback = featureItemsServiceCallback;
            mWebApiController.requestFeaturedItems(eventId);
        }
    }

    @Subscribe
    public void onFeaturedListReceived(FeaturedItemsResponseWrapper featuredItemsResponseWrapper){
        if (ResponseStatus.SUCCESS == featuredItemsResponseWrapper.getResponseStatus()) {
            FEATURED_ITEMS_SERVICE_DATA = featuredItemsResponseWrapper.getFeaturedItems();
            FeaturedItemsServiceApiEndpoint.persistFeatureItems(FEATURED_ITEMS_SERVICE_DATA);
        }
        // Runs for failed replies too, handing back the previously held list; unregistering
        // afterwards means each registration handles one reply.
        mFeatureItemsServiceCallback.onLoaded(FEATURED_ITEMS_SERVICE_DATA);
        mBus.unregister(this);
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
