// Stand-in for com.path.android.jobqueue.RetryConstraint of android-priority-jobqueue 1.3.x (the
// served jobqueue is 1.1.2, which has no such class): the answer of a job's
// shouldReRunOnThrowable(Throwable, runCount, maxRunCount). The project's job.BaseJob turns it into
// 1.1.2's boolean answer and waits the backoff delay before the re-run.
package com.path.android.jobqueue;

public class RetryConstraint {

    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    private final boolean retry;
    private Long newDelayInMs;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }

    public boolean shouldRetry() {
        return retry;
    }

    public Long getNewDelayInMs() {
        return newDelayInMs;
    }

    public void setNewDelayInMs(Long newDelayInMs) {
        this.newDelayInMs = newDelayInMs;
    }

    /**
     * Retry after initialBackOffInMs * 2^(runCount - 1) milliseconds.
     */
    public static RetryConstraint createExponentialBackoff(int runCount, long initialBackOffInMs) {
        RetryConstraint constraint = new RetryConstraint(true);
        constraint.setNewDelayInMs(initialBackOffInMs * (long) Math.pow(2, Math.max(0, runCount - 1)));
        return constraint;
    }
}
