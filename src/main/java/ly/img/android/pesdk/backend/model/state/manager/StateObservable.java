package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.utils.WeakCallSet;
import ly.img.android.utils.ParcelGuard;

/**
 * Base implement of all Observable stateClass classes which have to stored and observered by an {@link StateHandler}
 */
public abstract class StateObservable {

    /**
     * Weak, so a bound object does not keep its holder alive. It always holds a reference object,
     * so get() never needs a null check on the field itself.
     */
    private WeakReference<SettingsHolderInterface> settingsHolderWeakReference;
    /**
     * Set by onBind, cleared by presetStateHandlerReference. It separates "never bound" from
     * "holder was collected".
     */
    private boolean wasBoundToStateHandler = false;
    /**
     * Set only by the SettingsHolderInterface overload of onBind.
     */
    protected boolean isConfigObject = false;
    private EventCallSet eventCallSet = new EventCallSet();
    /**
     * UNKNOWN means no product yet; the first bind adopts the holder's product.
     */
    private IMGLYProduct product = IMGLYProduct.UNKNOWN;

    {
        settingsHolderWeakReference = new WeakReference<>(null);
    }

    public StateObservable() {

    }

    /**
     * This is for older implementations with a public constructor with one argument.
     *
     * @param clazz ignored
     * @deprecated SettingsModel needs a constructor with {@link android.os.Parcel} as
     * attribute otherwise the {@link SettingsList} can not restored {@link android.os.Parcelable}
     * objects. Use {@link #StateObservable(Parcel)} instead.
     */
    @Deprecated
    public StateObservable(@Nullable Class clazz) {

    }

    /**
     * Read order must mirror writeToParcel: guard marker first, then product. Null means no parcel
     * to read.
     */
    protected StateObservable(@Nullable Parcel in) {
        if (in != null) {
            //noinspection unchecked
            ParcelGuard.startReadOf(this.getClass(), in);
            product = (IMGLYProduct) in.readSerializable();
        }
    }

    /**
     * Subclasses must call this before writing their own fields, since super(in) reads these
     * first.
     */
    @CallSuper
    public void writeToParcel(Parcel dest, int flags) {
        //noinspection unchecked
        ParcelGuard.startWriteOf(this.getClass(), dest);
        dest.writeSerializable(product);
    }

    protected void unBind() {
        presetStateHandlerReference(null);
    }

    /**
     * Unregisters from the previous StateHandler only if it differs from the new one. Always
     * leaves the object marked as not bound until the next onBind.
     */
    protected void presetStateHandlerReference(@Nullable StateHandler stateHandler) {
        SettingsHolderInterface currentStateHandler = this.settingsHolderWeakReference.get();
        if (currentStateHandler instanceof StateHandler && currentStateHandler != stateHandler) {
            ((StateHandler) currentStateHandler).unregisterSettingsEventListener(this);
        }
        wasBoundToStateHandler = false;
        this.settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(stateHandler);
    }

    /**
     * Called then  this Stateobject comes to the state handler
     */
    protected void onBind(@NonNull StateHandler stateHandler) {
        // A product already set, for example read from a parcel, must match the handler's. A
        // mismatch throws before the holder reference is changed.
        IMGLYProduct lastProduct = product;
        product = stateHandler.getProduct();
        if (lastProduct != IMGLYProduct.UNKNOWN && product != lastProduct) {
            throw new IllegalArgumentException("Mixed Settings, found " + lastProduct
                    + " Settings in " + product + " config");
        }
        settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(stateHandler);
        wasBoundToStateHandler = true;
        onCreate();
        afterCreate();
        // Registered only after both lifecycle hooks have run.
        stateHandler.registerSettingsEventListener(this);
    }

    public boolean isUnbound() {
        return settingsHolderWeakReference.get() == null;
    }

    /**
     * Overload chosen by static type: a SettingsList passing itself lands here. No event listener
     * registration, and the object is marked as a config object.
     */
    protected void onBind(@NonNull SettingsHolderInterface stateHandler) {
        IMGLYProduct lastProduct = product;
        product = stateHandler.getProduct();
        if (lastProduct != IMGLYProduct.UNKNOWN && product != lastProduct) {
            throw new IllegalArgumentException("Mixed Settings, found " + lastProduct
                    + " Settings in " + product + " config");
        }
        isConfigObject = true;
        settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(stateHandler);
        wasBoundToStateHandler = true;
        onCreate();
        afterCreate();
    }

    /**
     * Add a {@link EventListenerInterface} to this {@code StateObject} in order to
     * get noticed about updates of propertyName of this object.
     * When you try to add a {@link EventListenerInterface} to an frozen {@code StateObject}
     * then you will get an warning {@link android.util.Log#w(String, String)} printed to Logcat.
     *
     * @param eventListener the {@link EventListenerInterface}
     */
    public synchronized void addCallback(@NonNull EventListenerInterface eventListener) {
        // Frozen objects ignore additions with a warning but throw on removal.
        if (isFrozen()) {
            String errorMessage = getClass().getName() + " Object is frozen and can not have an callback";
            Log.w("Settings", errorMessage);
            return;
        }
        eventCallSet.add(eventListener);
    }

    /**
     * Remove a {@link EventListenerInterface} to this {@code StateObject} in order to
     * get no updates about changes propertyName of this object.
     * When you try to remove a {@link EventListenerInterface} to an frozen {@code StateObject}
     * then you will get an exception thrown.
     *
     * @param eventListener the {@link EventListenerInterface}
     */
    public synchronized void removeCallback(@NonNull EventListenerInterface eventListener) {
        if (isFrozen()) {
            String errorMessage = getClass().getName() + " is frozen and can not have an callback";
            throw new RuntimeException(errorMessage);
        }
        eventCallSet.remove(eventListener);
    }

    /**
     * This will notify all listeners their Java implement
     * {@link EventListenerInterface#onStateChangeEvent(String)}
     * with this propertyName as parameter.
     *
     * @param propertyNamePath the event path
     */
    public void dispatchEvent(@NonNull @Size(min = 1) String propertyNamePath) {
        dispatchEvent(propertyNamePath, false);
    }

    protected void dispatchEvent(@NonNull @Size(min = 1) String propertyNamePath, boolean updateStacktrace) {
        // Dropped when frozen or when not bound to a StateHandler. Local listeners are notified
        // only after the handler has dispatched.
        if (isFrozen()) {
            return;
        }
        StateHandler stateHandler = getSettingsHandler();
        if (stateHandler != null) {
            stateHandler.dispatchEvent(propertyNamePath, updateStacktrace);
            eventCallSet.notifyPropertyChanged(propertyNamePath);
        }
    }

    /**
     * Returns {@code true} if the product of this {@code StateObservable}
     * has the specified Feature, otherwise returns {@code false}.
     *
     * @param feature the Feature to check
     * @return {@code true} if the product has the feature,
     * otherwise {@code false}.
     */
    protected final boolean hasFeature(@NonNull Feature feature) {
        return getProduct().hasFeature(feature);
    }

    @NonNull
    public final IMGLYProduct getProduct() {
        // If the product is still UNKNOWN, this needs a live holder.
        if (product != IMGLYProduct.UNKNOWN) {
            return product;
        }
        return getSettingsHolder().getProduct();
    }

    /**
     * Returns the observable StateHandler if available
     * <p>
     * It can bound to a specific {@link StateHandler}. Call this whenever you need access on the
     * {@link StateHandler} Object.
     *
     * @return State handler or null
     */
    @Nullable
    public StateHandler getSettingsHandler() {
        final SettingsHolderInterface stateHandler = getSettingsHolder();
        if (stateHandler instanceof StateHandler) {
            return ((StateHandler) stateHandler);
        }
        return null;
    }

    protected boolean hasStateHandler() {
        return getSettingsHolder() instanceof StateHandler;
    }

    /**
     * Returns the observable {@link SettingsHolderInterface}.
     * <p>
     * It could be bound to a {@link StateHandler} or to a {@link SettingsHolderInterface}.
     * Call this whenever you need access on either the {@link StateHandler}
     * or the {@link SettingsHolderInterface} Object.
     *
     * @return the Holder of this ConfigObject if bound
     */
    @Nullable
    protected SettingsHolderInterface getSettingsHolder() {
        return settingsHolderWeakReference.get();
    }

    /**
     * Return {@link StateObservable state object} for given class.
     *
     * @param dependentStateClass must not be null and holds an instance of a {@link Class}
     * @return requested state object or specified default state
     * @throws StateUnboundedException if this object was never bound to a {@link SettingsHolderInterface}
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public <StateClass extends StateObservable> StateClass getStateModel(@NonNull Class<StateClass> dependentStateClass) throws StateUnboundedException {
        // Never bound throws. A StateHandler delegates; Settings classes go to the holder's
        // getSettingsModel; other states in a SettingsList go to the list. Anything else gets a
        // fresh instance.
        SettingsHolderInterface settingsHolderInterface = settingsHolderWeakReference.get();
        if (settingsHolderInterface == null && !wasBoundToStateHandler) {
            throw new StateUnboundedException();
        } else if (settingsHolderInterface instanceof StateHandler) {
            return ((StateHandler) settingsHolderInterface).getStateModel(dependentStateClass);
        } else if (settingsHolderInterface != null && Settings.class.isAssignableFrom(dependentStateClass)) {
            return (StateClass) settingsHolderInterface.getSettingsModel((Class<? extends Settings>) dependentStateClass);
        } else if (settingsHolderInterface instanceof SettingsList) {
            return ((SettingsList) settingsHolderInterface).getStateModel(dependentStateClass);
        } else {
            try {
                // New unbound instance on every call; nothing is cached.
                return dependentStateClass.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @NonNull
    public <StateClass extends StateObservable> StateClass getStateModel(final KClass dependentStateClass) {
        @SuppressWarnings("unchecked")
        final Class<StateClass> javaClass = (Class<StateClass>) JvmClassMappingKt.getJavaClass(dependentStateClass);
        return getStateModel(javaClass);
    }

    /**
     * Return {@link StateObservable state object} for given class.
     *
     * @param dependentStateClass must not be null and holds an instance of a {@link Class}
     * @throws StateUnboundedException if no {@link StateHandler} is bound and this object was never bound before
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public StateObservable getStateModel(String dependentStateClass) throws StateUnboundedException {
        // Only a StateHandler resolves by name. Otherwise, once bound, a new instance is built by
        // reflection even when the holder is a SettingsList.
        SettingsHolderInterface settingsHolderInterface = settingsHolderWeakReference.get();
        if (settingsHolderInterface instanceof StateHandler) {
            return ((StateHandler) settingsHolderInterface).getStateModel(dependentStateClass);
        } else if (!wasBoundToStateHandler) {
            throw new StateUnboundedException();
        }
        try {
            return (StateObservable) Class.forName(dependentStateClass).newInstance();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * False whenever the holder is not a StateHandler, including after it was collected.
     */
    protected boolean hasModelNonDefaultValue(String path) throws StateUnboundedException {
        SettingsHolderInterface settingsHolderInterface = settingsHolderWeakReference.get();
        if (settingsHolderInterface == null && !wasBoundToStateHandler) {
            throw new StateUnboundedException();

        } else if (settingsHolderInterface instanceof StateHandler) {
            return ((StateHandler) settingsHolderInterface).hasModelNonDefaultValues(path);
        }

        return false;
    }

    protected boolean hasModelNonDefaultValue(Class<? extends Settings<?>> dependentStateClass) {
        SettingsHolderInterface settingsHolderInterface = settingsHolderWeakReference.get();
        if (settingsHolderInterface == null && !wasBoundToStateHandler) {
            throw new StateUnboundedException();

        } else if (settingsHolderInterface instanceof StateHandler) {
            return ((StateHandler) settingsHolderInterface).hasModelNonDefaultValues(dependentStateClass);
        }

        return false;
    }

    /**
     * Kept as the superclass, so catching either name catches StateUnboundedException.
     */
    @Deprecated
    public static class StateUnbindedException extends RuntimeException {

        StateUnbindedException() {
            super("This stateClass model must be attached to a StateHandler before you can call this action");
        }
    }

    public static class StateUnboundedException extends StateUnbindedException {

    }

    /**
     * {@link WeakCallSet} of {@link EventListenerInterface} entries with the method
     * {@link #notifyPropertyChanged(String)}.
     */
    private static final class EventCallSet extends WeakCallSet {
        /**
         * Iterate over its entries, and call {@link EventListenerInterface#onStateChangeEvent(String)}
         * (java interface) with a new propertyNamePath String
         *
         * @param propertyNamePath the given propertyNamePath int {@link EventListenerInterface#onStateChangeEvent(String)}
         */
        public void notifyPropertyChanged(String propertyNamePath) {
            // Entries are EventListenerInterface instances held by the WeakCallSet.
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                EventListenerInterface settingsEventListener = (EventListenerInterface) iterator.next();
                settingsEventListener.onStateChangeEvent(propertyNamePath);
            }
        }

    }

    /**
     * This method is called once the object is added to the stateHandler automatically.
     * This is the point where you also can check if the feature is available.
     */
    protected void onCreate() {
        // Hook for subclasses; runs on every bind, right after the product check.
        return;
    }

    /**
     * Called after {@link #onCreate()} the method, where you can be sure
     * that you have an object in {@link #getSettingsHandler()}
     */
    protected void afterCreate() {
        return;
    }

    /**
     * Base objects are never frozen; overriding this blocks adding callbacks and dispatching
     * events, and makes removing callbacks throw.
     */
    public boolean isFrozen() {
        return false;
    }
}
