package ly.img.android.pesdk.backend.model.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.IMGLY;
import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.constant.RevertStrategy;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.LayerList;
import ly.img.android.pesdk.backend.model.state.manager.RevertibleField;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

/**
 * Holds the ordered layer list, the selected and active layers and the background color. List
 * changes take the write lock, and readers take the read lock. Every change is announced through a
 * LayerListSettings event.
 */
public class LayerListSettings extends ImglySettings {

    @RevertibleField(strategy = RevertStrategy.SETTINGS_LIST_REVERT)
    private LayerList layerSettingsList = null;

    private AbsUILayerState active;
    private AbsLayerSettings selected;

    private float[] backgroundColor = null;
    private boolean hasCustomBackgroundColor = false;
    private ReentrantReadWriteLock listLock = new ReentrantReadWriteLock();
    private java.util.concurrent.locks.Lock readLock = listLock.readLock();
    private Lock writeLock = listLock.writeLock();


    /**
     * Use this to set the background color from an ARGB color int.
     *
     * @param color A Color value int.
     * @return this
     */
    public LayerListSettings setBackgroundRGBColor(int color) {
        backgroundColor = new float[4];
        // Each channel is scaled to 0..1. For example, 0x80FF0000 gives [1, 0, 0, 0.502].
        backgroundColor[0] = Color.red(color) / 255f;
        backgroundColor[1] = Color.green(color) / 255f;
        backgroundColor[2] = Color.blue(color) / 255f;
        backgroundColor[3] = Color.alpha(color) / 255f;
        hasCustomBackgroundColor = true;
        dispatchEvent("LayerListSettings.BACKGROUND_COLOR");
        return this;
    }

    public float[] getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundColorInt() {
        // This reverses setBackgroundRGBColor, so 0.502 * 255 rounds back to 128. It requires a
        // color to have been set, whether custom or from the theme.
        return Color.argb(Math.round(backgroundColor[3] * 255f),
            Math.round(backgroundColor[0] * 255f),
            Math.round(backgroundColor[1] * 255f),
            Math.round(backgroundColor[2] * 255f));
    }

    /**
     * This can be called to mark the preview as dirty,
     * e.g. to realize unsaved changes.
     */
    public void callPreviewDirty() {
        dispatchEvent("LayerListSettings.PREVIEW_DIRTY");
    }

    private volatile boolean waitForUISnapshot = false;
    private volatile boolean waitForGlSnapshot = false;
    private Bitmap testSnapshot = null;

    // The constructor
    public LayerListSettings() {
    }

    /**
     * (re)Init an LayerListSettings component.
     *
     * @see ImglySettings#reset()
     */
    @Override
    public void reset() {
        super.reset();

        // The write lock is reentrant, so the addLayer calls inside onCreate can lock it again on
        // this thread.
        writeLock.lock();
        try {
            layerSettingsList.clear();
            onCreate();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        SettingsHolderInterface settingsHandler = getSettingsHolder();

        // Create a new list to store all layers
        if (layerSettingsList == null) {
            layerSettingsList = new LayerList(this);
        }

        StateHandler handler = getSettingsHandler();

        // This settings should be created in a state handler
        if (handler != null) {
            // Here are the absolute layers this list needs. Their order and existence is fixed.
            AbsLayerSettings[] fixedLayers = new AbsLayerSettings[]{
                (AbsLayerSettings) handler.getStateModel("ly.img.android.pesdk.backend.model.state.ColorPipetteState", AbsLayerSettings.class),
                (AbsLayerSettings) handler.getStateModel("ly.img.android.pesdk.backend.model.state.FocusSettings", AbsLayerSettings.class),
                (AbsLayerSettings) handler.getStateModel("ly.img.android.pesdk.backend.model.state.OverlaySettings", AbsLayerSettings.class),
                (AbsLayerSettings) handler.getStateModel("ly.img.android.pesdk.backend.model.state.TransformSettings", AbsLayerSettings.class)
            };
            // This list of layers is only a default list, added if not already in the list.
            AbsLayerSettings[] defLayers = new AbsLayerSettings[]{
                (AbsLayerSettings) handler.getStateModel("ly.img.android.pesdk.backend.model.state.FrameSettings", AbsLayerSettings.class),
                (AbsLayerSettings) handler.getStateModel("ly.img.android.pesdk.backend.model.state.BrushSettings", AbsLayerSettings.class)
            };

            int p = 0;
            // Marks which default layers were already in the list, so only the missing ones are
            // appended.
            boolean[] useDefIndex = new boolean[defLayers.length];

            // Add the fixed layers
            for (int i = 0; i < fixedLayers.length; i++) {
                AbsLayerSettings layerSettings = fixedLayers[i];
                if (layerSettings != null) {
                    addLayer(p++, layerSettings);
                }
            }

            List<AbsLayerSettings> projectLayers = getLayerSettingsList();
            // The scan starts after the fixed layers just inserted, so only entries that were
            // already in the list are checked.
            for (; p < projectLayers.size(); p++) {
                AbsLayerSettings LayerSettingsImpl = projectLayers.get(p);

                // If an layer is an references of a static LayerSettingsImpl, switch it with the static
                if (LayerSettingsImpl instanceof AbsStaticLayerReferance) {
                    // A static reference is swapped for the live instance from the handler. The
                    // identity checks against the default and fixed layers below only match after
                    // this swap.
                    LayerSettingsImpl = ((AbsStaticLayerReferance) LayerSettingsImpl).getStatic(handler);
                    projectLayers.set(p, LayerSettingsImpl);
                }
                LayerSettingsImpl.crossBind(settingsHandler);

                // Look if the default is in the list
                for (int u = 0; u < useDefIndex.length; u++) {
                    if (defLayers[u] == LayerSettingsImpl) {
                        useDefIndex[u] = true;
                        break;
                    }
                }

                // Remove double insert
                for (int i = 0; i < fixedLayers.length; i++) {
                    if (fixedLayers[i] == LayerSettingsImpl) {
                        // A fixed layer that was already in the list would otherwise appear twice.
                        // Stepping p back keeps the scan from skipping the element that shifts
                        // into this slot.
                        projectLayers.remove(p);
                        p--;
                        break;
                    }
                }
            }

            // Add the defaults that are not in the list yet
            for (int i = 0; i < useDefIndex.length; i++) {
                if (!useDefIndex[i]) {
                    final AbsLayerSettings layerSettings = defLayers[i];
                    if (layerSettings != null) {
                        // Missing defaults are appended after all existing layers.
                        addLayer(layerSettings);
                    }
                }
            }


            if (backgroundColor == null || !hasCustomBackgroundColor) {
                initBackground();
            }
            // The initial state is captured only after the list and the background are complete.
            saveInitState();
        } else {
            // Without a state handler, the existing entries are only resolved and rebound in
            // place.
            for (int i = 0; i < layerSettingsList.size(); i++) {
                rebindLayerAt(i);
            }
        }
    }

    public void initBackground() {
        if (hasCustomBackgroundColor) {
            return;
        }
        int theme = getSettingsModel(UiConfigTheme.class).getTheme();
        Context appContext = PESDK.getAppContext();
        TypedArray typedArray = appContext.obtainStyledAttributes(theme, new int[]{R.attr.imgly_background_color});
        int color = typedArray.getColor(0, IMGLY.getAppResource().getColor(R.color.imgly_background_color));
        typedArray.recycle();

        setBackgroundRGBColor(color);
        // setBackgroundRGBColor sets the custom flag. Clearing it here marks a theme-derived color
        // as replaceable, so a later init may derive it again.
        hasCustomBackgroundColor = false;
    }

    /**
     * Each acquire needs a matching release on the same thread. While the lock is held, list
     * changes that take the write lock block.
     */
    public void acquireLayerReadLock() {
        readLock.lock();
    }

    public void releaseLayerReadLock() {
        readLock.unlock();
    }

    private void rebindLayerAt(int index) {
        AbsLayerSettings layerSettings;
        writeLock.lock();
        try {
            SettingsHolderInterface settingsHandler = getSettingsHolder();
            layerSettings = layerSettingsList.get(index);
            // Parceled singletons come back as references and are replaced here by the live
            // instance.
            if (layerSettings instanceof AbsStaticLayerReferance) {
                layerSettings = ((AbsStaticLayerReferance) layerSettings).getStatic(settingsHandler);
                layerSettingsList.set(index, layerSettings);
            }

            layerSettings.crossBind(settingsHandler);
        } finally {
            writeLock.unlock();
        }
        // onAttached runs after the write lock is released.
        layerSettings.onAttached();
    }

    /**
     * Add an layer and bind its settings to this settings holder.
     * For documentation about the methode arguments look up the {@link List#add(int, Object)}
     * The new added layer should not be already in this list.
     *
     * @param location the point where the new layer should be inserted on the list.
     * @param layer    the layer that should be inserted.
     * @return this Settings
     */
    public LayerListSettings addLayer(int location, AbsLayerSettings layer) {
        writeLock.lock();
        layerSettingsList.add(location, layer);
        layer.crossBind(getSettingsHolder());
        writeLock.unlock();
        // The layer is bound before its onAttached call, and that call happens outside the lock.
        layer.onAttached();

        dispatchEvent("LayerListSettings.ADD_LAYER");
        dispatchEvent("LayerListSettings.LAYER_LIST");
        return this;
    }

    /**
     * Adds the layer and selects it.
     *
     * @param layer the layer that should be added and selected.
     * @return this Settings
     */
    public LayerListSettings addAndSelectLayer(AbsLayerSettings layer) {
        addLayer(layer);
        setSelected(layer);
        return this;
    }

    /**
     * Adds the given layer and binds it to the settings holder.
     * If the new layer is a singleton and has the same {@link Class} like another layer,
     * it will remove and replace this another layer.
     *
     * @param layer the new layer
     * @return this Settings.
     */
    public LayerListSettings addLayer(AbsLayerSettings layer) {
        if (layer != null) {
            writeLock.lock();

            // Check if we should replace the last layer
            if (layer.isSingleton()) {
                AbsLayerSettings absLayerSettings = null;
                Class layerClass = layer.getClass();
                // absLayerSettings is reset to null on every mismatch. After the loop it is
                // non-null only if a layer of the same class was found, and only the first such
                // layer is replaced.
                for (int i = 0, checkListSize = layerSettingsList.size(); i < checkListSize; i++) {
                    absLayerSettings = layerSettingsList.get(i);
                    if (absLayerSettings.getClass() == layerClass) {
                        break;
                    } else {
                        absLayerSettings = null;
                    }
                }
                if (absLayerSettings != null) {
                    // Remove the old layer
                    layerSettingsList.remove(absLayerSettings);
                }
            } else {
                // Removing the same instance first means adding it again moves it to the end
                // instead of duplicating it.
                layerSettingsList.remove(layer);
            }
            // finally add the new layer
            layerSettingsList.add(layer);
            // A layer that is already bound keeps its binding when it is added again.
            if (layer.isUnbound()) {
                layer.crossBind(getSettingsHolder());
            }
            writeLock.unlock();
            // onAttached runs after the write lock is released, so the callback does not run while
            // the list lock is held.
            layer.onAttached();

            dispatchEvent("LayerListSettings.ADD_LAYER");
            dispatchEvent("LayerListSettings.LAYER_LIST");
        }

        return this;
    }

    /**
     * Removes an layer and free it from this settings holder.
     * If the should be removed layer is also the selected layer, it will be de-select first.
     *
     * @param layer the ImgLySettings instance that should be removed.
     * @return this Settings
     */
    public LayerListSettings removeLayer(AbsLayerSettings layer) {
        // REMOVE_LAYER fires before the layer is deselected and removed. LAYER_LIST fires after
        // removal.
        dispatchEvent("LayerListSettings.REMOVE_LAYER");
        // Deselecting first keeps selected from pointing to a layer that is no longer in the list.
        if (selected == layer) {
            setSelected(null);
        }
        writeLock.lock();
        layerSettingsList.remove(layer);
        writeLock.unlock();
        layer.onDetached();

        dispatchEvent("LayerListSettings.LAYER_LIST");
        return this;
    }

    /**
     * Sets the active UI layer for stickers and widgets
     *
     * @param newActive the single active layer
     * @return this Settings
     */
    public LayerListSettings setActive(AbsUILayerState newActive) {
        // The old active layer leaves edit mode before the new one enters it. With no active layer
        // the canvas falls back to the default mode.
        if (this.active != newActive) {
            if (this.active != null) {
                this.active.internalSetInEditMode(false, false);
            }
            this.active = newActive;
            if (this.active != null) {
                this.active.internalSetInEditMode(true, false);
            } else {
                getStateModel(EditorShowState.class).setCanvasMode(EditorShowState.DEFAULT_CANVAS_MODE);
            }

            dispatchEvent("LayerListSettings.ACTIVE_LAYER");
        }
        return this;
    }

    /**
     * Returns the first found active object.
     * It will prefer an "special activated" object.
     * If there is no special active object it will return the active selected object.
     *
     * @return the active object or NULL.
     * @see #getSelected()
     * @see #setActive(AbsUILayerState)
     */
    public AbsLayerSettings getActive() {
        // A specially activated layer wins over the selected one.
        AbsLayerSettings findActive = this.active;
        if (findActive == null) {
            findActive = selected;
        }
        return findActive;
    }

    /**
     * Returns the selected layer
     *
     * @return the selected layer or null
     */
    public AbsLayerSettings getSelected() {
        return selected;
    }

    /**
     * Set or re-select a new item as selected.
     *
     * @param selected the selected layer or null
     * @return this Settings
     */
    public LayerListSettings setSelected(AbsLayerSettings selected) {
        if (this.selected != selected) {
            if (this.selected != null) {
                this.selected.internalSetInEditMode(false, false);
            }
            this.selected = selected;
            if (this.selected != null) {
                this.selected.internalSetInEditMode(true, false);
            } else {
                getStateModel(EditorShowState.class).setCanvasMode(EditorShowState.DEFAULT_CANVAS_MODE);
            }

            dispatchEvent("LayerListSettings.SELECTED_LAYER");
        } else if (this.selected != null) {
            // A layer without its own canvas mode gets the default mode.
            Integer canvasMode = this.selected.layerCanvasMode();
            getStateModel(EditorShowState.class)
                .setCanvasMode(canvasMode != null ? canvasMode : EditorShowState.DEFAULT_CANVAS_MODE);

            dispatchEvent("LayerListSettings.RESELECTED_LAYER");
        }
        return this;
    }

    /**
     * Deselects the given layer. If the given layer is not in the selection. nothing is done.
     * A selected layer dont implies that it is actually in edit mode.
     * So this does also work on a background layer.
     *
     * @param layer the layer to de-select
     * @return true if an object are de-selected.
     */
    public boolean deselect(AbsLayerSettings layer) {
        if (active == layer) {
            active = null;
            dispatchEvent("LayerListSettings.ACTIVE_LAYER");
            // Calling setSelected with the unchanged selection takes the reselect branch. This
            // restores the selected layer's canvas mode now that no active layer overrides it.
            setSelected(selected);
            return true;
        } else if (selected == layer) {
            setSelected(null);
            dispatchEvent("LayerListSettings.SELECTED_LAYER");
            return true;
        }

        return false;
    }

    public Boolean isLayerAtTop(AbsLayerSettings layer) {
        readLock.lock();
        try {
            int topIndex = layerSettingsList.topLayerIndex();
            // A negative top index means there is no top layer, so the answer is false.
            return topIndex >= 0 && layerSettingsList.get(topIndex) == layer;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Move an existing layer to the top of this list.
     *
     * @param layer the existing layer to bring to front.
     * @return this Settings
     */
    public LayerListSettings bringLayerToFront(AbsLayerSettings layer) {
        if (layer != null) {
            dispatchEvent("LayerListSettings.BRING_TO_FRONT");
            boolean dispatchEvent = false;
            writeLock.lock();
            try {
                int i = layerSettingsList.lastIndexOf(layer);
                // Nothing moves if the layer is absent or already on top. BRING_TO_FRONT is still
                // dispatched, but LAYER_LIST is only dispatched after a real move.
                dispatchEvent = i >= 0 && i != layerSettingsList.topLayerIndex();
                if (dispatchEvent) {
                    layerSettingsList.remove(layer);
                    layerSettingsList.add(layer);
                }
            } finally {
                writeLock.unlock();
            }

            if (dispatchEvent) {
                dispatchEvent("LayerListSettings.LAYER_LIST");
            }
        }
        return this;
    }

    /**
     * Returns a reference to the full list of LayerSettings that can be changed.
     *
     * @return the current LayerSettings List
     */
    public List getLayerSettingsList() {
        // This returns the live list itself. Changes made through it skip this class's locks and
        // events.
        return layerSettingsList;
    }

    /**
     * Returns if the given object is equal to this.
     *
     * @param o the compared object instance
     * @return true if the instanced are equal
     */
    @Override
    public boolean equals(Object o) {
        // Fast check of similar instances
        if (this == o) {
            return true;
        }
        // Check if the given object has the same class as this
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LayerListSettings settings = (LayerListSettings) o;

        try {
            // The layer lists are compared in order.
            readLock.lock();
            return layerSettingsList.equals(settings.layerSettingsList);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * This settings has only non defaults if a layer has non defaults
     *
     * @return true if any layer has non defaults
     */
    @Override
    public boolean hasNonDefaults() {
        readLock.lock();
        try {
            for (AbsLayerSettings layer : layerSettingsList) {
                if (layer.hasNonDefaults()) {
                    return true;
                }
            }
            return false;
        } finally {
            readLock.unlock();
        }
    }

    void setImageRect(EditorShowState showState) {
        readLock.lock();
        try {
            Rect imageRect = showState.getImageRect();
            for (AbsLayerSettings layerSettings : layerSettingsList) {
                Rect stageRect = showState.getRealStageRect();
                LayerI layer = layerSettings.getLayer();
                // Each layer receives the stage size before the image rect.
                layer.onSizeChanged(stageRect.width(), stageRect.height());
                layer.setImageRect(imageRect);
            }
        } finally {
            readLock.unlock();
        }

    }

    /**
     * Calculate the hash code for this Settings
     *
     * @return the calculated hash
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // This combines the inherited hash with the list hash, matching equals.
        result = 31 * result + layerSettingsList.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        readLock.lock();
        try {
            // Layers flagged excludeInParcel are dropped. Singletons are written as
            // AbsStaticLayerReferance and resolved back to live instances in onCreate or
            // rebindLayerAt.
            List<AbsLayerSettings> toParcel = new ArrayList<>(layerSettingsList.size());
            for (int i = 0; i < layerSettingsList.size(); i++) {
                AbsLayerSettings layer = layerSettingsList.get(i);
                if (!layer.excludeInParcel()) {
                    if (layer.isSingleton()) {
                        toParcel.add(new AbsStaticLayerReferance(layer));
                    } else {
                        toParcel.add(layer);
                    }
                }
            }
            dest.writeList(toParcel);
            // The write order must match the read order in the Parcel constructor: list, color
            // array, custom-color byte.
            dest.writeFloatArray(this.backgroundColor);
            dest.writeByte(hasCustomBackgroundColor ? (byte) 1 : (byte) 0);
        } finally {
            readLock.unlock();
        }
    }

    protected LayerListSettings(Parcel in) {
        super(in);
        // The list is created before readList, because readList appends into an existing list.
        layerSettingsList = new LayerList(this);
        in.readList(layerSettingsList, AbsLayerSettings.class.getClassLoader());
        this.backgroundColor = in.createFloatArray();
        this.hasCustomBackgroundColor = in.readByte() == 1;
    }

    public static final Parcelable.Creator<LayerListSettings> CREATOR = new Parcelable.Creator<LayerListSettings>() {
        @Override
        public LayerListSettings createFromParcel(Parcel source) {
            return new LayerListSettings(source);
        }

        @Override
        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };
}
