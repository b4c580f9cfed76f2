package com.norrilio.gevx2016.job;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.model.ErrorResponse;
import com.norrilio.gevx2016.model.ErrorResponseWrapper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.io.IOException;

import retrofit2.Response;

/**
 * Base of the app's jobs. The jobs answer the newer jobqueue's
 * shouldReRunOnThrowable(Throwable, runCount, maxRunCount); this class bridges it to 1.1.2's
 * boolean form and keeps the application context that inject() hands over.
 */
public abstract class BaseJob extends Job {

    /**
     * Being transient keeps the context out of a persisted job; inject() sets it again before the
     * job runs.
     */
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
        // Any other throwable is retried, including a plain IOException.
        return true;
    }

    /**
     * Posts the errors of a 4xx answer that lists them, so the screen can show them; such an answer
     * is not retried. False when the answer has no such list.
     */
    protected boolean postFieldErrors(Response<?> response, Bus eventBus) throws IOException {
        // Only 4xx answers are parsed. The error body is read here even when false is returned.
        if (response.code() >= 400 && response.code() < 500) {
            ErrorResponse errorResponse = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
            if (errorResponse != null && errorResponse.getErrors() != null) {
                eventBus.post(new ErrorResponseWrapper(errorResponse));
                return true;
            }
        }
        return false;
    }

    /**
     * Returning null, or a constraint that does not retry, ends the job. The counts come from
     * getCurrentRunCount() and getRetryLimit().
     */
    public abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        RetryConstraint constraint = shouldReRunOnThrowable(throwable, getCurrentRunCount(), getRetryLimit());
        if (constraint == null || !constraint.shouldRetry()) {
            return false;
        }
        // The boolean form has no room for a delay, so a backoff delay is slept out here on the
        // job's thread before returning true.
        Long delay = constraint.getNewDelayInMs();
        if (delay != null && delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // An interrupt cuts the wait short and keeps the interrupt flag set, and the job
                // is still rerun.
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }
}
