package com.norrilio.gevx2016.job;

import android.content.Context;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

/**
 * Base of the app's jobs. The jobs answer the newer jobqueue's
 * shouldReRunOnThrowable(Throwable, runCount, maxRunCount); this class bridges it to 1.1.2's
 * boolean form and keeps the application context that inject() hands over.
 */
public abstract class BaseJob extends Job {

    private transient Context mApplicationContext;

    protected BaseJob(Params params) {
        super(params);
    }

    /**
     * Called by the JobManager's injector before the job runs; subclasses add their own
     * appComponent.inject(this).
     */
    public void inject(AppComponent appComponent) {
        mApplicationContext = appComponent.appContext();
    }

    protected Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Server errors and I/O failures are worth another try; a 4xx answer is not.
     */
    public boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable).shouldRetry();
        }
        return true;
    }

    public abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        RetryConstraint constraint = shouldReRunOnThrowable(throwable, getCurrentRunCount(), getRetryLimit());
        if (constraint == null || !constraint.shouldRetry()) {
            return false;
        }
        Long delay = constraint.getNewDelayInMs();
        if (delay != null && delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }
}
