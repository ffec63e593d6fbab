/*
 * Base activity that owns the editor's StateHandler, the themed inflaters and context wrappers, an
 * HTTP response cache, and a table mapping request codes to result callbacks. onCreate installs
 * the cache, sets the default inflaters, reads the broadcast names from the intent, and acquires
 * GL rendering unless the activity was recreated from a retained instance. The handler is built
 * lazily by readStateHandler from a retained handler, a saved settings dump or the intent's
 * settings. It survives configuration changes through onRetainCustomNonConfigurationInstance and
 * otherwise is written into the saved-state bundle. The nested wrapper forwards every ImgLyContext
 * call to the activity through a weak reference.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.IMGLYProduct;
import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * This class is the base of all {@link Activity} in the IMG.LY SDK. It will take care of all the default functions that are not specific for an UI style aka can be seen as a Controller.
 */
public class ImgLyActivity extends AppCompatActivity implements ImgLyContext {
    /**
     * Bundle key under which onSaveInstanceState stores the settings dump and under which
     * readStateHandler reads it back.
     */
    private static String SETTINGS_LIST_BUNDLE_KEY = "settingsList";

    /** The size of the HTTP cache in MB how much the SDK is allowed to take for offline storage */
    public static int cacheSizeInMB = 12;
    protected String resultBroadcastAction = null;
    protected String resultBroadcastPermission = null;
    private LayoutInflater defaultStyleInflater;
    private AsyncLayoutInflater defaultStyleAsyncInflater;
    private ImgLyContextThemeWrapper defaultStyleContext;

    /**
     * Used as the next request code: each getActivityResult call takes the current value and then
     * increments it, giving 0, 1, 2 and so on. Only the main thread changes it.
     */
    private int CURRENT_ACTIVITY_RESULT_ID = 0;
    /**
     * Maps request codes to callbacks. onActivityResult removes each entry when its result
     * arrives, so every callback is used at most once.
     */
    private final HashMap activityResultHashMap = new HashMap<Integer, OnActivityResult>();

    private ImgLyIntent imgLyIntent = null;
    private StateHandler stateHandler = null;
    /**
     * Fair lock, so waiting threads acquire it in arrival order. It keeps concurrent callers of
     * readStateHandler from each building a handler.
     */
    private Lock stateHandlerLock = new ReentrantLock(true);

    /**
     * Cached after the first successful search. A null result is not cached, so the search repeats
     * until a preview exists.
     */
    private EditorPreview previewView;

    @Override
    public LayoutInflater getInflater() {
        return defaultStyleInflater;
    }

    @Override
    public LayoutInflater createStyledInflater(int resId) {
        // A resource id of 0 means the default style, so the shared inflater is returned instead
        // of building a new wrapper.
        if (resId == 0) {
            return defaultStyleInflater;
        } else {
            return LayoutInflater.from(new ImgLyContextThemeWrapper(this, resId));
        }
    }

    @Override
    public ImgLyContextThemeWrapper createStyledContext(int resId) {
        if (resId == 0) {
            return defaultStyleContext;
        } else {
            return new ImgLyActivity.ImgLyContextThemeWrapper(this, resId);
        }
    }

    @Override
    public void setTheme(int resid) {
        // Rebuilds the default inflater, the async inflater, the default context and the
        // ImageSource wrapper around the new theme, so later inflation uses it. Each of the four
        // gets its own wrapper instance.
        super.setTheme(resid);
        this.defaultStyleInflater = LayoutInflater.from(new ImgLyActivity.ImgLyContextThemeWrapper(this, resid));
        this.defaultStyleAsyncInflater = new AsyncLayoutInflater(new ImgLyActivity.ImgLyContextThemeWrapper(this, resid));
        this.defaultStyleContext = new ImgLyActivity.ImgLyContextThemeWrapper(this, resid);
        ImageSource.setContextThemeWrapper(new ImgLyActivity.ImgLyContextThemeWrapper(this, resid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HTTP cache is installed first, before anything else in this activity can issue
        // requests.
        installCache();
        this.defaultStyleInflater = LayoutInflater.from(this);
        this.defaultStyleAsyncInflater = new AsyncLayoutInflater(this);
        this.defaultStyleContext = new ImgLyActivity.ImgLyContextThemeWrapper(this, 0);

        resultBroadcastAction = getImgLyIntent().getBroadcastName();
        resultBroadcastPermission = getImgLyIntent().getBroadcastPermissionName();

        // A non-null retained instance means the activity is being recreated after a configuration
        // change and already holds GL rendering. Acquiring only on first creation pairs with the
        // release in onDestroy, which happens only when the activity is finishing.
        if (getLastCustomNonConfigurationInstance() == null) {
            ThreadUtils.acquireGlRender();
        }
    }

    public EditorPreview getEditorPreview() {
        if (previewView == null) {
            // Searches from the root of the window's decor view.
            previewView = findEditorPreview((ViewGroup) getWindow().getDecorView().getRootView());
        }
        return previewView;
    }

    /**
     * Depth-first search in child order that checks each child before descending into it and
     * returns the first match, or null. If child 0 is a group containing a preview and child 1 is
     * itself a preview, the nested preview under child 0 is returned.
     */
    public EditorPreview findEditorPreview(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof EditorPreview) {
                return (EditorPreview) child;
            }
            if (child instanceof ViewGroup) {
                EditorPreview preview = findEditorPreview((ViewGroup) child);
                if (preview != null) {
                    return preview;
                }
            }
        }
        return null;
    }

    protected void installCache() {
        try {
            File httpCacheDir = PESDK.getAppContext().getExternalCacheDir();
            // Prefers external cache storage and falls back to the internal cache directory when
            // the external one is missing or unavailable.
            if (httpCacheDir == null || !httpCacheDir.exists()) {
                httpCacheDir = PESDK.getAppContext().getCacheDir();
            }
            // The size is given in bytes, so the default 12 MB becomes 1024 * 1024 * 12 =
            // 12,582,912 bytes, stored in an "http" subdirectory.
            HttpResponseCache.install(new File(httpCacheDir, "http"), (1024 * 1024) * cacheSizeInMB);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void removeCache() {
        // Only flushes buffered cache data to disk; the cache stays installed and its files are
        // kept.
        HttpResponseCache cache = HttpResponseCache.getInstalled();

        if (cache != null) {
            cache.flush();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EditorPreview preview = getEditorPreview();
        if (preview != null) {
            preview.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EditorPreview preview = getEditorPreview();
        if (preview != null) {
            preview.onResume();
        }
    }

    @Override
    protected void onDestroy() {

        // Before anything is released, ImageSource receives a wrapper built on the application
        // context with the configured theme, so it no longer holds a wrapper around this activity.
        UiConfigTheme uiConfigTheme = stateHandler.getStateModel(UiConfigTheme.class);
        int resId = uiConfigTheme.getTheme();
        ImageSource.setContextThemeWrapper(new ContextThemeWrapper(PESDK.getAppContext(), resId));

        // When the activity is destroyed for recreation, the handler and GL rendering are kept for
        // the next instance, so teardown runs only when the activity is finishing.
        if (isFinishing()) {
            EditorPreview preview = getEditorPreview();
            if (preview != null) {
                preview.onShutdown();
            }
            removeCache();
            ThreadUtils.saveReleaseGlRender();
            activityResultHashMap.clear();
            imgLyIntent = null;
            stateHandler = null;

            defaultStyleContext = null;
            defaultStyleInflater = null;
            defaultStyleAsyncInflater = null;
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    @NonNull
    public ImgLyIntent getImgLyIntent() {
        if (imgLyIntent != null) {
            return imgLyIntent;
        }
        // The wrapper is built once from the raw intent and reused afterwards.
        imgLyIntent = ImgLyIntent.create(super.getIntent());
        return imgLyIntent;
    }

    /**
     * Adopts a handler in priority order: the instance retained across a configuration change,
     * then a settings dump from the saved bundle, then the settings carried by the intent. Returns
     * true only if this call set the field. On rotation the retained handler is reused; after
     * process recreation the bundle dump is used; on a first launch the intent settings are used.
     */
    public boolean readStateHandler(Bundle savedInstanceState) {
        stateHandlerLock.lock();
        boolean wasCreated = false;
        if (stateHandler == null) {
            wasCreated = true;
            StateHandler handler = (StateHandler) getLastCustomNonConfigurationInstance();
            if (handler == null) {
                SettingsList settingsList = null;
                if (savedInstanceState != null) {
                    settingsList = savedInstanceState.getParcelable(SETTINGS_LIST_BUNDLE_KEY);
                }
                if (settingsList != null) {
                    handler = new StateHandler(this, settingsList);
                }
                if (handler == null) {
                    settingsList = getImgLyIntent().internal_getSettingsList();

                    IMGLYProduct product = getProduct();

                    // With no product from getProduct, the handler is built from the settings
                    // alone.
                    if (product == null) {
                        handler = new StateHandler(this, settingsList);
                    } else {
                        handler = new StateHandler(this, product, settingsList);
                    }
                }
                // The settings list is released once a handler has been built from it. It is not
                // reached when a retained handler is reused.
                settingsList.release();
            }
            // Reattaches the activity, because onRetainCustomNonConfigurationInstance cleared the
            // context before retaining the handler.
            handler.setContext(this);
            stateHandler = handler;
        }
        stateHandlerLock.unlock();
        return wasCreated;
    }

    @NonNull
    @Override
    public StateHandler getStateHandler() {
        if (stateHandler == null) {
            // Passes no bundle, so saved state is used only if readStateHandler was called with
            // one before this first access.
            readStateHandler(null);
        }
        return stateHandler;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // On configuration changes the state handler is kept by onRetainCustomNonConfigurationInstance
        if (!isChangingConfigurations()) {
            SettingsList settingsList = getStateHandler().createSettingsListDump();
            outState.putParcelable(SETTINGS_LIST_BUNDLE_KEY, settingsList);
        }
    }

    @NonNull
    @Override
    public AssetConfig getConfig() {
        return getStateHandler().getStateModel(AssetConfig.class);
    }

    /**
     * Starts an activity for the given intent on the main thread with an id for the callback.
     * The {@link OnActivityResult#onActivityResult(int, Intent)} will be called after the Activity closes.
     *
     * @param intent   the intent to call startActivityForResult() with
     * @param callback the callback that receives the result code and data.
     */
    public void getActivityResult(final Intent intent, final OnActivityResult callback) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                // Post-increment: the request uses the old value and the counter moves on for the
                // next call.
                int currentID = CURRENT_ACTIVITY_RESULT_ID++;
                activityResultHashMap.put(currentID, callback);
                startActivityForResult(intent, currentID);
            }
        });
    }

    /**
     * Passes the result to the registered callback in a worker thread.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final OnActivityResult onActivityResultCallback;
        // Removing the entry ensures the callback fires once. Request codes not registered through
        // getActivityResult find no entry and are logged.
        onActivityResultCallback = (ImgLyActivity.OnActivityResult) activityResultHashMap.remove(requestCode);

        if (onActivityResultCallback != null) {
            // The callback runs on a worker thread, not the main thread, so it must not touch
            // views directly.
            ThreadUtils.getWorker().addTask(new ThreadUtils.SequencedThreadRunnable("onActivityResult") {
                @Override
                public void run() {
                    onActivityResultCallback.onActivityResult(resultCode, data);
                }
            });
        } else {
            Log.e("IMGLY", "OnActivityResult callback is null");
        }
    }

    /**
     * Contexts that are not ImgLyContext fall back to a plain LayoutInflater.
     */
    public static LayoutInflater getInflater(Context context) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).getInflater();
        } else {
            return LayoutInflater.from(context);
        }
    }

    public static LayoutInflater createStyledInflater(Context context, int resId) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).createStyledInflater(resId);
        } else {
            return LayoutInflater.from(new ContextThemeWrapper(context, resId));
        }
    }

    public static ImgLyContextThemeWrapper getStyledContext(Context context) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).createStyledContext(0);
        } else {
            // Only an ImgLyContext can supply the wrapper type, so any other context is rejected.
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Clears the activity reference so the retained handler does not keep the destroyed
        // instance; readStateHandler sets the new one.
        stateHandler.clearContext();
        return stateHandler;
    }

    /**
     * Returns null here, so the handler is built without a product unless a subclass overrides
     * this.
     */
    protected IMGLYProduct getProduct() {
        return null;
    }

    public interface OnActivityResult {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class ImgLyContextThemeWrapper extends ContextThemeWrapper implements ImgLyContext {

        /**
         * A weak reference, so wrappers held elsewhere, such as by ImageSource, do not keep the
         * activity alive; get() returns null once the activity is collected.
         */
        private final WeakReference activityReference;

        public ImgLyContextThemeWrapper(ImgLyActivity context, int theme) {
            super(context, theme);
            this.activityReference = new WeakReference(context);
        }

        @NonNull
        @Override
        public StateHandler getStateHandler() {
            return ((ImgLyActivity) activityReference.get()).getStateHandler();
        }

        @NonNull
        @Override
        public AssetConfig getConfig() {
            return ((ImgLyActivity) activityReference.get()).getConfig();
        }

        @Override
        public LayoutInflater getInflater() {
            // Reads the activity's field directly, so it reflects the inflater set by the most
            // recent onCreate or setTheme.
            return ((ImgLyActivity) activityReference.get()).defaultStyleInflater;
        }

        @Override
        public LayoutInflater createStyledInflater(int resId) {
            return ((ImgLyActivity) activityReference.get()).createStyledInflater(resId);
        }

        @Override
        public ImgLyContextThemeWrapper createStyledContext(int resId) {
            return ((ImgLyActivity) activityReference.get()).createStyledContext(resId);
        }

    }
}
