/*
 * Base for live data whose value is produced on a fresh background thread, with a second live
 * data, state, reporting loading, finish or error. startLoader posts the loading state, bumps a
 * run counter and starts a Loader. A finish is posted only if no newer run began meanwhile, while
 * any exception clears the value and posts an error.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

public abstract class LoaderLiveData<RESULT> extends InstantLiveData<RESULT> {
    protected static final int NO_ID = 0;

    protected final InstantLiveData<LiveDataResult> state = new InstantLiveData<>();

    /**
     * Count of started runs, changed and compared under the lock on this instance.
     */
    private long loaderInstanceId = 0;

    public abstract int getId();

    public InstantLiveData<LiveDataResult> getState() {
        return state;
    }

    public boolean isLoading() {
        final LiveDataResult value = state.getValue();
        return value != null && value.getState() == LiveDataState.LOAD;
    }

    public boolean canLoad() {
        final LiveDataResult value = state.getValue();
        // Allowed before any run, after an error, or when the subclass reports more to load; this
        // check does not look at whether a run is in progress.
        return value == null || value.getState() == LiveDataState.ERROR || hasMoreLoads();
    }

    protected boolean hasMoreLoads() {
        return false;
    }

    public void postLoadingState(Bundle arguments) {
        // Keeps a running state in place, so a load started during another run leaves the first
        // run's arguments in state.
        if (isLoading()) return;
        state.postValue(LiveDataResult.createLoadInstance(getId(), arguments));
    }

    protected abstract void loadInBackground(Bundle arguments) throws Exception;

    public void postErrorState(Bundle arguments, Exception e) {
        postValue(null);
        state.postValue(LiveDataResult.createErrorInstance(getId(), arguments, e));
    }

    public void clear() {
        postValue(null);
        state.postValue(null);
    }

    protected synchronized void startLoader(Bundle args) {
        postLoadingState(args);

        loaderInstanceId++;
        new Thread(new Loader(loaderInstanceId, args)).start();
    }

    private class Loader implements Runnable {
        private final long instanceId;
        private final Bundle args;

        public Loader(long instanceId, Bundle args) {
            super();
            this.instanceId = instanceId;
            this.args = args;
        }

        @Override
        public void run() {
            try {
                loadInBackground(args);

                synchronized (LoaderLiveData.this) {
                    // A superseded run finishes silently, so only the latest run reports
                    // completion.
                    if (loaderInstanceId == instanceId)
                        state.postValue(LiveDataResult.createFinishInstance(getId(), args));
                }
            } catch (Exception e) {
                postErrorState(args, e);
            }
        }
    }
}
