package com.norrilio.gevx2016;

import android.app.Application;
import android.content.Context;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.PubNubManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.di.component.DaggerAppComponent;
import com.norrilio.gevx2016.di.module.ApplicationModule;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiModule;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Builds the app component and starts the process-wide singletons before any screen opens.
 */
public class ActigageApplication extends Application {

    /**
     * Set in onCreate, so it is null for anything that reads it before the application has been
     * created.
     */
    public static Context context;

    /**
     * One flag for the whole process. It is false until the first activityResumed call, and it is
     * only as accurate as the screens that call the two methods below.
     */
    private static boolean sActivityVisible;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the managers start, so their init code can already read
        // ActigageApplication.context.
        context = getApplicationContext();

        // The stores come first: ThemeManager reads the saved event config through PrefsWrapper,
        // and the repositories built by the component read their caches from it.
        PrefsWrapper.init(this);
        ThemeManager.init(this);
        DatabaseManager.init(this);

        // ApplicationModule reads getAppComponent() lazily, so the field is set before anything
        // is provided from it.
        mAppComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .apiModule(new ApiModule())
                .build();

        // ImageLoader must be initialised before any screen asks it for an image. This runs once
        // per process.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Iconify.with(new FontAwesomeModule());

        // The keys and origin must be set before initialize, which receives the finished
        // component.
        PubNubManager pubNubManager = PubNubManager.getInstance();
        pubNubManager.publishKey = getString(R.string.pubnub_publish_key);
        pubNubManager.subscribeKey = getString(R.string.pubnub_subscribe_key);
        pubNubManager.origin = getString(R.string.pubnub_origin);
        pubNubManager.initialize(mAppComponent);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static boolean isActivityVisible() {
        return sActivityVisible;
    }

    public static void activityResumed() {
        sActivityVisible = true;
    }

    public static void activityPaused() {
        sActivityVisible = false;
    }
}
