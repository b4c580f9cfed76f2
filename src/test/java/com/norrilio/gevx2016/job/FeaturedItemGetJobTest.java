/*
 * Runs the featured items job through the application's own job manager and checks the event it
 * posts on the application's bus, once for a known event and once for a null event id. setUp
 * registers the test on that bus so onFeaturedItems records the posted wrapper, and each test
 * waits until that field is set.
 */
package com.norrilio.gevx2016.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.events.FeaturedItemsResponseWrapper;
import com.norrilio.gevx2016.job.fetch.FeaturedItemGetJob;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The featured items job on the app's own JobManager and bus, against the event server replacement. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedItemGetJobTest {
    /**
     * JUnit builds a new instance for each test method, so this starts null in every test and the
     * wait sees only that test's post.
     */
    private FeaturedItemsResponseWrapper mReceived;
    private AppComponent mComponent;

    @Before
    public void setUp() {
        AppDriver.startServer();
        mComponent = ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        mComponent.eventBus().register(this);
    }

    @Subscribe
    public void onFeaturedItems(FeaturedItemsResponseWrapper wrapper) {
        mReceived = wrapper;
    }

    @Test
    public void postsTheEventsFeaturedItems() throws Exception {
        mComponent.jobManager().addJobInBackground(new FeaturedItemGetJob("gevx2016"));
        AppDriver.waitFor(() -> mReceived != null);

        // A known event yields SUCCESS with the server's three featured items, the keynote first.
        assertEquals(ResponseStatus.SUCCESS, mReceived.getResponseStatus());
        assertEquals(3, mReceived.getFeaturedItems().size());
        assertEquals("Opening Keynote: The Next Decade of Events", mReceived.getFeaturedItems().get(0).title);
    }

    @Test
    public void postsAFailureWhenTheServerRefusesTheRequest() throws Exception {
        mComponent.jobManager().addJobInBackground(new FeaturedItemGetJob(null));
        AppDriver.waitFor(() -> mReceived != null);

        assertEquals(ResponseStatus.FAIL, mReceived.getResponseStatus());
        assertNull(mReceived.getFeaturedItems());
    }
}
