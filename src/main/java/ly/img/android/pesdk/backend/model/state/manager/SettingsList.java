/*
 * Keeps one state object per class key, creating missing ones by reflection and binding each to
 * this list. Parceling writes the product into the destination parcel, marshals the settings
 * entries into a separate parcel, and stores those bytes in a temp file. Only the file reference
 * and any recorded URI permissions go into the destination parcel. The Parcel constructor reads
 * the file back, rebuilds the map, binds every entry and then snapshots each initial state. A fair
 * lock shared by all instances serializes writing, reading and permission release, and release()
 * frees the permissions and deletes the dump file.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.utils.Trace;
import ly.img.android.pesdk.utils.UriHelper;

/**
 * Holds settings objects and provides methods to work with.
 */
public class SettingsList implements Parcelable, SettingsHolderInterface, Closeable {

    /**
     * Restores through the Parcel constructor, so the read order there must match the write order
     * in writeToParcel.
     */
    public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
    /**
     * Static, so it is shared by every instance and serializes parcel writes, parcel reads and
     * permission releases across all lists; the fair mode grants the lock in arrival order.
     */
    protected static final Lock settingListParcelLock = new ReentrantLock(true);
    /**
     * This property allows you to save stack traces from all threads where an SettingsList was created. To find out who
     * created an unreleased SettingsList. We'll log it in {@link SettingsList#finalize()} if the list was not
     * released.
     */
    public static boolean DEBUG_SETTINGS_LIST_CREATOR = false;
    /**
     * Filled only from a parcel; these are handed to UriHelper and cleared in release().
     */
    protected final HashSet<String> persistentPermissionUris = new HashSet<>();
    /**
     * Reference count that starts at 1, so a single release() call brings it to 0 and frees the
     * resources.
     */
    private final AtomicInteger acquires = new AtomicInteger(1);
    private final IMGLYProduct product;
    public String settingsListCreator = "Set SettingsList.DEBUG_SETTINGS_LIST_CREATOR = true, to get a creator " +
            "StackTrace.";
    /**
     * Keys come from StateHandler.translateToClassKey, so several requested classes can share one
     * entry.
     */
    protected Map<Class, StateObservable> settingsList;
    private boolean doSaveUriPermissions = false;
    private boolean isReleased = false;
    private File marshallFile = null;

    /**
     * Creates a new instance of {@code SettingsList} for the given {@link IMGLYProduct}.
     *
     * @param product the product you want to get a {@link SettingsList} for.
     */
    protected SettingsList(@NonNull IMGLYProduct product) {
        // The stack trace is captured at construction only when the flag is set; finalize() prints
        // it for lists that were never released.
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        this.product = product;
        settingsList = new ConcurrentHashMap<Class, StateObservable>();
        // Init events
        ImglyEventDispatcher.init(this);
    }

    /**
     * Uses the caller's map as is, with no event dispatcher init and no onBind call for entries
     * already in it.
     */
    protected SettingsList(@NonNull IMGLYProduct product, @NonNull Map<Class, StateObservable> settings) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        // No event init
        this.product = product;
        settingsList = settings;
    }

    @NonNull
    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    /**
     * This is a special Method to bind an {@link EventTracker} with this Settings.
     * <p>
     * Attach an {@link EventTracker}.
     *
     * @param eventTracker the {@link EventTracker} you what to attach to this settings list.
     * @return itself
     */
    @NonNull
    public SettingsList setEventTracker(@NonNull EventTracker eventTracker) {
        // Keyed by the tracker's runtime class, so a second tracker of the same class replaces the
        // first before it is bound.
        settingsList.put(eventTracker.getClass(), eventTracker);
        eventTracker.onBind(this);
        return this;
    }

    @NonNull
    @Override
    public synchronized <StateClass extends StateObservable> StateClass get(@NonNull KClass<StateClass> stateKClass) {
        @SuppressWarnings("unchecked")
        Class<StateClass> stateClass = (Class<StateClass>) JvmClassMappingKt.getJavaClass(stateKClass);

        return getStateModel(stateClass);
    }

    @Override
    @NonNull
    public Settings getSettingsModel(@NonNull Class<? extends Settings> settingsClass) {
        return getStateModel(settingsClass);
    }

    @NonNull
    public synchronized <StateClass extends StateObservable> StateClass getStateModel(
            @NonNull Class<StateClass> stateClass) {
        // The class that gets instantiated is the product-specific translation, while the lookup
        // key is a separate translation. Both must stay consistent, or a later call would miss the
        // stored object and create a duplicate.
        Class<StateClass> stateMapClass = StateHandler.translateClass(product, stateClass);
        Class mapClass = StateHandler.translateToClassKey(stateClass);
        @SuppressWarnings("unchecked")
        StateClass stateObject = (StateClass) settingsList.get(mapClass);

        // If the state with the given name not exists,
        // then create one and put it into the state map.
        if (stateObject == null) {
            // A public no-argument constructor is required. Any failure, including the
            // missing-constructor error thrown below, ends up wrapped in the outer
            // RuntimeException.
            try {
                Constructor<StateClass> construct;
                try {
                    construct = stateMapClass.getConstructor();
                } catch (Exception cnfe) {
                    throw new RuntimeException("StateClass: \"" + stateMapClass + "\" has no default constructor");
                }

                stateObject = construct.newInstance();

                // The object is stored before onBind, so onCreate or afterCreate asking this list
                // for the same class gets this instance. The method is synchronized and reentrant,
                // so that nested call runs on the same thread.
                settingsList.put(mapClass, stateObject);
                stateObject.onBind(this);
                // The initial-state snapshot is taken only after binding has run onCreate and
                // afterCreate.
                if (stateObject instanceof Settings) {
                    ((Settings) stateObject).saveInitState();
                }
            } catch (Exception e) {
                throw new RuntimeException("Error while instance settings class", e);
            }
        }

        return stateObject;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Taken before the URI recorder is registered; the finally block releases it.
        settingListParcelLock.lock();
        Parcel parcel = Parcel.obtain();
        HashSet<String> newPersistentPermissionUris = new HashSet<>();
        // UriHelper records into this set only while the write runs. The set is sent along so the
        // reading side can release those permissions later.
        if (doSaveUriPermissions) {
            UriHelper.internal_registerUriPermissionKeepRecorder(newPersistentPermissionUris);
        }
        try {
            // Only the product goes directly into dest; all settings entries go into the private
            // parcel.
            dest.writeSerializable(product);
            parcel.writeInt(settingsList.size());
            for (Map.Entry<Class, StateObservable> classObservableEntry : settingsList.entrySet()) {
                // Only entries whose value is a Settings and whose key is non-null are written as
                // key/value pairs; other state objects are not persisted.
                if (!(classObservableEntry.getValue() instanceof Settings)
                        || classObservableEntry.getKey() == null) {
                    continue;
                }
                parcel.writeSerializable((Serializable) classObservableEntry.getKey());
                parcel.writeParcelable((Settings) classObservableEntry.getValue(), flags);
            }
            // The marshalled bytes never enter dest; only the File object does, which the reader
            // opens by path.
            byte[] settingsListBytes = parcel.marshall();
            File dumpFile = null;
            try {
                File settingsFile = File.createTempFile("settingsFile", "dump");
                // The file is also removed by release() on the reading side through marshallFile.
                settingsFile.deleteOnExit();
                OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(settingsFile));
                try {
                    outputStream.write(settingsListBytes);
                } finally {
                    outputStream.close();
                }
                dumpFile = settingsFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
            dest.writeSerializable(dumpFile);
            // The trailing order is file, flag as 1 or 0, URI count, then each URI string,
            // matching the reading constructor.
            dest.writeInt(doSaveUriPermissions ? 1 : 0);
            dest.writeInt(newPersistentPermissionUris.size());
            for (String newPersistentPermissionUri : newPersistentPermissionUris) {
                dest.writeString(newPersistentPermissionUri);
            }
        } finally {
            // Unregistering the recorder, unlocking and recycling run even if serialization
            // throws, so the lock is never left held.
            UriHelper.internal_registerUriPermissionKeepRecorder(null);
            settingListParcelLock.unlock();
            parcel.recycle();
        }
    }

    protected SettingsList(@NonNull Parcel in) {
        if (DEBUG_SETTINGS_LIST_CREATOR) {
            settingsListCreator = Trace.stackAll();
        }
        // The product is read before the lock is taken, because it sits first in the parcel, ahead
        // of the file reference.
        product = (IMGLYProduct) in.readSerializable();
        Parcel parcel = Parcel.obtain();
        settingListParcelLock.lock();
        FileInputStream fis = null;
        try {
            // Kept in a field so release() can delete the dump once this list is done with it.
            marshallFile = ((File) in.readSerializable());
            doSaveUriPermissions = in.readInt() == 1;
            int uriLength = in.readInt();
            for (int i = 0; i < uriLength; i++) {
                persistentPermissionUris.add(in.readString());
            }
            if (marshallFile == null) {
                throw new IOException("Settings dump file missing");
            }
            fis = new FileInputStream(marshallFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            { // Get Serialized result as Byte[]
                // The whole file is buffered in memory in 16 KiB chunks before unmarshalling.
                byte[] buffer = new byte[16384];
                for (int i; (i = fis.read(buffer, 0, buffer.length)) != -1; ) {
                    baos.write(buffer, 0, i);
                }
                baos.flush();
            }
            byte[] bytes = baos.toByteArray();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // reading the count.
            parcel.setDataPosition(0);
            int length = parcel.readInt();
            {
                Map<Class, StateObservable> map = new HashMap<Class, StateObservable>(length);
                for (int i = 0; i < length; i++) {
                    Class aClass = (Class) parcel.readSerializable();
                    if (aClass != null) {
                        // Each Settings is read with its key class's loader, so app-defined
                        // subclasses resolve.
                        map.put(aClass, (Settings) parcel.readParcelable(aClass.getClassLoader()));
                    }
                }
                // The field is assigned before any onBind call, so getStateModel calls made during
                // binding see the restored entries.
                this.settingsList = new ConcurrentHashMap<Class, StateObservable>(map);
                for (StateObservable stateObservable : map.values()) {
                    stateObservable.onBind(this);
                }

                // This runs as a separate pass, so each initial-state snapshot is taken only after
                // every restored object has been bound.
                for (StateObservable stateObservable : map.values()) {
                    if (stateObservable instanceof Settings) {
                        ((Settings) stateObservable).saveInitState();
                    }
                }
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                    // Ignore
                }
            }
            // Only IOException is handled here. The list then starts empty, and getStateModel
            // recreates defaults on demand.
            settingsList = new ConcurrentHashMap<Class, StateObservable>();
        } finally {
            settingListParcelLock.unlock();
            parcel.recycle();
        }

    }

    /**
     * Returns true if URI permissions should also be saved
     *
     * @see #setSaveUriPermissions(boolean)
     */
    public boolean getSaveUriPermissions() {
        return doSaveUriPermissions;
    }

    /**
     * With enable, the URI permissions used while writing are recorded and also stored in the Parcel container,
     * when you use {@link SettingsList#writeToParcel(Parcel, int)}.
     *
     * @see #getSaveUriPermissions()
     */
    public void setSaveUriPermissions(boolean doSaveUriPermissions) {
        this.doSaveUriPermissions = doSaveUriPermissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void finalize() throws Throwable {
        // Acts as a fallback for lists the caller never released: it logs the creator trace and
        // frees the resources.
        if (!isReleased) {
            Log.e("IMGLY", "Unreleased SettingsList detected." +
                    " You need to call SettingsList.release() to release the junk files.\n" + settingsListCreator);
            this.release();
        }
        super.finalize();
    }

    /**
     * Release all persistent permissions and temp files. Once called, you are not allowed to use the SettingsList again
     */
    public void release() {
        // Repeated calls are no-ops once the count has reached zero.
        if (isReleased) {
            return;
        }
        // With the initial count of 1, the first call decrements to 0 and frees everything; a
        // count above 1 would need more calls.
        if (acquires.decrementAndGet() <= 0) {
            isReleased = true;
            Lock parcelLock = SettingsList.settingListParcelLock;

            // This blocks all Asynchronous parcel writing, this is just to ensure that we do not release a persistent
            // permission while it is getting serialized
            parcelLock.lock();
            try {
                UriHelper.internal_releasePermissionsUris(persistentPermissionUris);
                persistentPermissionUris.clear();
            } finally {
                parcelLock.unlock();
            }
            try {
                //noinspection ConstantConditions
                if (marshallFile != null) {
                    // Deletes the dump this list was restored from; a list created without a
                    // parcel has no file here.
                    marshallFile.delete();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        // Lets the list be used in try-with-resources; it follows the same acquire counting as
        // release().
        release();
    }

}
