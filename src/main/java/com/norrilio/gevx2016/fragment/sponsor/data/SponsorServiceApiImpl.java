/*
 * Fetches sponsor content in two chained requests, sponsors first and then company categories.
 * Each request is answered by an event on the Otto bus. requestSponsors registers this object on
 * the bus and stores the event id and callback. The two subscriber methods share those values and
 * the partly built content. The object unregisters once the callback has been told of success or
 * failure, so it listens only while a request is pending.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.CompanyCategoryResponseWrapper;
import com.norrilio.gevx2016.model.SponsorsResponseWrapper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SponsorServiceApiImpl implements SponsorServiceApi {

    @Inject
    WebApiController mWebApiController;

    @Inject
    Bus mBus;

    private SponsorsServiceCallback<SponsorsContent> mSponsorsServiceCallback;
    private SponsorsContent mSponsorContent;
    private String mEventId;


    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(SponsorServiceApiImpl.this);
    }

    @Override
    public void requestSponsors(String eventId, SponsorsServiceCallback<SponsorsContent> sponsorsServiceCallback) {
        // Registering before the web request is sent means this object is already listening when
        // the response event is posted.
        mBus.register(this);
        this.mEventId = eventId;
        this.mSponsorsServiceCallback = sponsorsServiceCallback;
        mWebApiController.requestSponsors(eventId);

    }

    @Subscribe
    public void onSponsorsReceived(SponsorsResponseWrapper sponsorsResponseWrapper) {

        if(sponsorsResponseWrapper.hasContent()) {
            mSponsorContent = new SponsorsContent();
            mSponsorContent.setCompanies(sponsorsResponseWrapper.getSponsors());
            // The stored event id keeps the categories tied to the same event. The callback is not
            // called until the categories response arrives.
            mWebApiController.requestCompanyCategories(mEventId);
        } else {
            mSponsorsServiceCallback.onError(new Exception());
            mBus.unregister(this);
        }
    }

    @Subscribe
    public void onCompanyCategoriesReceived(CompanyCategoryResponseWrapper companyCategoryResponseWrapper) {

        if(companyCategoryResponseWrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
            mSponsorContent.setCompanyCategories(companyCategoryResponseWrapper.getCompanyCategories());
            mSponsorsServiceCallback.onSuccess(mSponsorContent);

        } else {
            mSponsorsServiceCallback.onError(new Exception());
        }

        mBus.unregister(this);
    }
}
