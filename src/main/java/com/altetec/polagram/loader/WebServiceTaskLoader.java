package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Every outcome is wrapped in TaskLoaderResult, so an exception never escapes the loader. Callers
 * check isError on the delivered result.
 */
public abstract class WebServiceTaskLoader<T> extends AsyncTaskLoader<TaskLoaderResult<T>> {

    private Bundle args;

    private TaskLoaderResult<T> mData;

    private boolean isLoading = false;
    private boolean isCancelled = false;

    public WebServiceTaskLoader(Context context, Bundle args) {
        super(context);
        this.args = args;
    }

    @Override
    public final TaskLoaderResult<T> loadInBackground() {
        try {
            // Both flags are reset at the start of every load. isCancelled is set again only by
            // onCanceled.
            isCancelled = false;
            isLoading = true;

            final T result = onRequest(args);

            return new TaskLoaderResult<>(result);

        } catch (final Exception e) {
            // Catches Exception but not Error, so only exceptions become error results.
            return new TaskLoaderResult<>(e);
        }
        finally {
            isLoading = false;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public Bundle getArguments() {
        // A shallow copy, so callers cannot change the arguments the next load reads.
        return args != null ? new Bundle(args) : null;
    }

    /**
     * Swaps the arguments before signalling. A started loader reloads with them now; a stopped one
     * reloads on its next start through takeContentChanged.
     */
    public void onContentChanged(final Bundle args) {
        this.args = args;
        onContentChanged();
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        if (mData != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(mData);
        }

        if (takeContentChanged() || mData == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override protected void onReset() {
        // Ensure the loader is stopped
        onStopLoading();
        // At this point we can release the resources associated with
        // 'mData'.
        if (mData != null) {
            releaseResources(mData);
            mData = null;
        }
    }

    @Override
    public void deliverResult(TaskLoaderResult<T> data) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            releaseResources(data);
            return;
        }

        final TaskLoaderResult<T> oldData = mData;
        // The result is cached before delivery so onStartLoading can redeliver it after a restart
        // without a new request.
        mData = data;

        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client.  The superclass method does this for us.

            super.deliverResult(data);
        }

        // Invalidate the old data as we don't need it any more.
        if (oldData != null && oldData != data) {
            // The identity check keeps a redelivered cached result from being released.
            releaseResources(oldData);
        }
    }

    @Override public void onCanceled(TaskLoaderResult<T> data) {
        isCancelled = true;
        super.onCanceled(data);
        releaseResources(data);
    }

    protected abstract T onRequest(final Bundle args) throws Exception;

    protected void releaseResources(final TaskLoaderResult<T> data) {
        // Nothing to release by default; subclasses holding resources free them here.
    }
}
