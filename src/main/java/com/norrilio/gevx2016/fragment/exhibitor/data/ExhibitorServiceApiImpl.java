/*
 * Fetches an event's exhibitors in two steps over the event bus. requestExhibitors subscribes this
 * object and asks the web controller for exhibitors; onExhibitorsReceived keeps the companies and
 * asks for company categories; onCompanyCategoriesReceived adds the categories and reports the
 * finished content. The partly built content and the caller's callback stay in fields between
 * those events, so a second request started before the first ends replaces them. Each path that
 * ends a request unregisters from the bus.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.CompanyCategoryResponseWrapper;
import com.norrilio.gevx2016.model.ExhibitorsResponseWrapper;
import com.norrilio.gevx2016.model.helper.ExhibitorHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ExhibitorServiceApiImpl implements ExhibitorServiceApi {

    @Inject
    WebApiController mWebApiController;

    @Inject
    Bus mBus;

    @Inject
    PrefsWrapper prefsWrapper;

    private String mEventId;
    private ExhibitorServiceApi.ExhibitorsServiceCallback<ExhibitorsContent> mExhibitorsServiceCallback;
    private ExhibitorsContent mExhibitorsContent;

    public ExhibitorServiceApiImpl() {

    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void requestExhibitors(String eventId, ExhibitorsServiceCallback<ExhibitorsContent> exhibitorsCallback) {

        // Registering before the web request is sent lets the bus deliver the response events to
        // the two subscriber methods below.
        mBus.register(this);

        mEventId = eventId;
        mExhibitorsServiceCallback = exhibitorsCallback;

        mWebApiController.requestExhibitors(mEventId);
    }

    @Subscribe
    public void onExhibitorsReceived(ExhibitorsResponseWrapper exhibitorsResponseWrapper) {

        // Without content the chain stops here with an error; with content the companies are kept
        // and the second request, for categories, goes out with the same event id.
        if (exhibitorsResponseWrapper.hasContent()) {
            mExhibitorsContent = new ExhibitorsContent();
            mExhibitorsContent.setCompanies(exhibitorsResponseWrapper.getExhibitors());
            mWebApiController.requestCompanyCategories(mEventId);
        } else {
            mExhibitorsServiceCallback.onError(new Exception());
            mBus.unregister(this);
        }
    }

    @Subscribe
    public void onCompanyCategoriesReceived(CompanyCategoryResponseWrapper companyCategoryResponseWrapper) {

        // Reads mExhibitorsContent, which onExhibitorsReceived sets just before it requests
        // categories.
        if (companyCategoryResponseWrapper.getResponseStatus() == ResponseStatus.SUCCESS) {
            List<CompanyCategory> companyCategories = ExhibitorHelper.extractExhibitorCategories(
                    companyCategoryResponseWrapper.getCompanyCategories());
            mExhibitorsContent.setCompanyCategories(companyCategories);
            mExhibitorsServiceCallback.onSuccess(mExhibitorsContent);
        } else {
            mExhibitorsServiceCallback.onError(new Exception());
        }
        // Unregistering on both outcomes stops later exhibitor or category events from reaching
        // this object until the next requestExhibitors.
        mBus.unregister(this);
    }
}
