/*
 * Shows a sticker tool panel with a horizontal category list and an expandable area below it,
 * where each category fills either a RecyclerView grid of stickers or a container hosting a custom
 * sticker fragment. Clicking a sticker either swaps the asset of the currently selected image
 * sticker layer or creates a new layer through attachSticker. A gallery item launches an image
 * picker, registers the picked image as a temporary asset and personal sticker, then selects it.
 * The panel also listens to the sticker category list, and when the selected category's entry is
 * removed it re-dispatches a click at the same position. Fragments are found by tag prefix and are
 * removed or hidden when the panel attaches or detaches.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.SourceType;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.CustomStickerCategoryItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.MetadataImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.sticker.custom.CustomStickerSelectedListener;
import ly.img.android.pesdk.ui.sticker.custom.CustomStickersFragment;
import ly.img.android.pesdk.ui.utils.IntentUtils;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Acts as the click listener for both adapters, as the change callback for the category list, and
 * as the selection listener handed to custom sticker fragments.
 */
public class StickerToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener, DataSourceArrayList.Callback, CustomStickerSelectedListener {

    private static final int LAYOUT = R.layout.imgly_panel_tool_sticker;

    /**
     * The intent is static and shared, so its data, type and MIME extra are set again on each
     * attach. useGalleryUploadAction launches a copy of it.
     */
    public static Intent STICKER_PICKER_INTENT = IntentUtils.getImagePickerIntent(false);

    private DataSourceListAdapter categoryListAdapter;
    private DataSourceListAdapter gridAdapter;

    private HorizontalListView listView;
    private FragmentContainerView customStickersContainer;
    private RecyclerView gridView;
    private DraggableExpandView expandView;

    private LayerListSettings layerSettings;
    private UiConfigSticker uiConfigSticker;
    private UiStateSticker uiStateSticker;
    private AssetConfig assetConfig;

    /**
     * Holds the image sticker layer selected when the panel attached, or null. A non-null value
     * makes a sticker click replace that layer's asset instead of adding a layer.
     */
    private ImageStickerLayerSettings selectedSticker;
    /**
     * Set when a sticker click is accepted, so further ImageStickerItem clicks skip the sticker
     * branch of onItemClick. It is cleared after a sticker replaces the selected one, when a
     * metadata dialog fails to open, and in onDetached. After a new layer is attached, it stays
     * set.
     */
    private boolean clickedOnSticker = false;

    @Keep
    public StickerToolPanel(StateHandler stateModel) {
        super(stateModel);
        this.assetConfig = stateModel.getSettingsModel(AssetConfig.class);
        layerSettings = stateModel.getSettingsModel(LayerListSettings.class);
        uiConfigSticker = stateModel.getSettingsModel(UiConfigSticker.class);
        uiStateSticker = stateModel.getStateModel(UiStateSticker.class);
    }

    @Override
    protected int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    protected Animator createShowAnimator(View toolPanelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The list fades in while sliding up from one full height below its place. The expand view
        // starts only half its height lower.
        ObjectAnimator recyclerView = ObjectAnimator.ofFloat(listView, "alpha", 0f, 1f);
        ObjectAnimator expandViewAlpha = ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1f);
        ObjectAnimator recyclerViewY = ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0f);
        ObjectAnimator expandViewY = ObjectAnimator.ofFloat(expandView, "translationY", (float) expandView.getHeight() / 2f, 0f);
        animatorSet.playTogether(recyclerView, expandViewAlpha, recyclerViewY, expandViewY);
        animatorSet.addListener(new SetHardwareAnimatedViews(listView, expandView));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected Animator createExitAnimator(View toolPanelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator recyclerView = ObjectAnimator.ofFloat(toolPanelView, "alpha", 1f, 0f);
        // The exit slides the whole panel down by the list's height, not by its own height.
        ObjectAnimator recyclerViewY = ObjectAnimator.ofFloat(toolPanelView, "translationY", 0f, listView.getHeight());
        animatorSet.playTogether(recyclerView, recyclerViewY);
        animatorSet.addListener(new SetHardwareAnimatedViews(toolPanelView));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected void onAttached(Context context, View toolPanel) {
        super.onAttached(context, toolPanel);

        // Remove custom sticker fragments that are still attached
        findAndRemoveAllCustomStickerFragments("CUSTOM_STICKERS_FRAGMENT_TAG");

        DialogFragment dialogFragment = findCustomMetadataFragment();
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        // Hint which kind of content the picker should return
        STICKER_PICKER_INTENT.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        STICKER_PICKER_INTENT.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

        // This is captured once per attach. Later selection changes in LayerListSettings do not
        // update it.
        selectedSticker = getStickerLayerSettings();

        // Getting references of needed views
        gridView = toolPanel.findViewById(R.id.grid);
        listView = toolPanel.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
        expandView = toolPanel.findViewById(R.id.expandView);
        customStickersContainer = toolPanel.findViewById(R.id.custom_stickers_container);

        DataSourceArrayList<DataSourceInterface> stickerLists = uiConfigSticker.getStickerLists();
        // The callback is removed in onDetached. Without that, the delayed re-selection posts
        // could run against a detached panel.
        stickerLists.addCallback(this);
        if (listView != null) {
            categoryListAdapter = new DataSourceListAdapter();
            categoryListAdapter.setData(stickerLists);
            categoryListAdapter.setOnItemClickListener(this);
            listView.setAdapter(categoryListAdapter);
        }

        if (gridView != null) {
            gridAdapter = new DataSourceListAdapter();
            gridAdapter.setOnItemClickListener(this);
            gridView.setAdapter(gridAdapter);
        }

        // Find the first category item, starting with the last selected one
        DataSourceInterface item = categoryListAdapter.getEntityAt(uiStateSticker.getSelectedCategory());
        int index = 0;
        while (!(item == null
                || item instanceof StickerCategoryItem
                || item instanceof CustomStickerCategoryItem)
                && index < categoryListAdapter.getItemCount()) {
            item = categoryListAdapter.getEntityAt(index++);
        }
        if (item != null) {
            // Dispatching the click runs onItemClick, which fills the grid or shows the fragment
            // and opens the expand view. setSelection only marks the item in the list.
            categoryListAdapter.dispatchOnItemClick(item);
            categoryListAdapter.setSelection(item);
        }
    }

    protected void useGalleryUploadAction() {

        final ImgLyActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        // A copy is launched, so extras added here never reach the shared static intent.
        Intent intent = new Intent(STICKER_PICKER_INTENT);
        try {
            activity.getActivityResult(intent, (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The user has selected a picture.
                    if (SourceType.detectTypeSafe(data.getData()) == SourceType.IMAGE) {
                        final ImageStickerAsset galleryAsset = ImageStickerAsset.createTemporaryStickerAsset(data.getData());
                        StateHandler stateHandler = getStateHandler();
                        // The asset must be in AssetConfig before the item is built from it,
                        // because chooseSticker(ImageStickerItem) later resolves assets from that
                        // map.
                        stateHandler.get(AssetConfig.class).addAsset(galleryAsset);
                        stateHandler.get(UiConfigSticker.class).addToPersonalStickerList(ImageStickerItem.createFromAsset(galleryAsset));

                        // The sticker is applied on the main thread, since it changes layer state
                        // and the expand view.
                        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                            @Override
                            public void run() {
                                chooseSticker(galleryAsset);
                            }
                        });
                    } else {
                        Toast.makeText(PESDK.getAppContext(),
                                ly.img.android.R.string.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(PESDK.getAppContext(), ly.img.android.R.string.imgly_no_gallery_found,
                    Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class[] getHistorySettings() {
        // LayerListSettings is the only settings class listed, because every change this panel
        // makes goes through the layer list.
        return new Class[]{
                LayerListSettings.class
        };
    }

    @Override
    protected int onBeforeDetach(View toolPanel, boolean isConfirmed) {
        // On confirm, the selection is cleared so no sticker layer stays selected after leaving
        // the panel. On cancel, the selection is left as is.
        if (isConfirmed) {
            layerSettings.setSelected(null);
        }
        return super.onBeforeDetach(toolPanel, isConfirmed);
    }

    @Override
    protected void onDetached() {
        clickedOnSticker = false;
        // Reset so the next attach accepts a sticker click again.
        uiConfigSticker.getStickerLists().removeCallback(this);
    }

    @Override
    public void onDetach() {
        // Fragments are told the panel closed before they are removed. After removal, getFragments
        // would no longer return them.
        dispatchPanelClosedToCustomStickerFragments();
        // remove used fragments
        findAndRemoveAllCustomStickerFragments("CUSTOM_STICKERS_FRAGMENT_TAG");
        findAndRemoveAllCustomStickerFragments("CUSTOM_METADATA_FRAGMENT_TAG");
    }

    private void dispatchPanelClosedToCustomStickerFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof CustomStickersFragment) {
                ((CustomStickersFragment) fragment).onStickerPanelClosed();
            }
        }
    }

    /**
     * Matching uses contains because custom sticker tags are the prefix plus a category id, for
     * example "CUSTOM_STICKERS_FRAGMENT_TAG" + "abc". All matches go into one transaction, which
     * is created only when something matches.
     */
    private void findAndRemoveAllCustomStickerFragments(String modelTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = null;

        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().contains(modelTag)) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.remove(fragment);
            }
        }

        if (transaction != null) {
            // commitNow runs the removal synchronously, so callers that look up fragments right
            // afterwards do not find the removed ones.
            transaction.commitNow();
        }
    }

    /**
     * Hides every custom sticker fragment except the given one. Passing null hides all of them.
     * The commit is asynchronous, unlike the removal helper.
     */
    private void findAndHideAllCustomStickerFragments(Fragment except) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction transaction = null;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != except
                    && fragment.getTag() != null
                    && fragment.getTag().contains("CUSTOM_STICKERS_FRAGMENT_TAG")) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.hide(fragment);
            }
        }
        if (transaction != null) {
            transaction.commit();
        }
    }

    private CustomStickersFragment findCustomStickersFragment(String id) {
        CustomStickersFragment customStickersFragment = null;
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return customStickersFragment;
        }
        // Tags are built as prefix plus the category id, the same form used when the fragment is
        // added in onItemClick. The cast assumes only a CustomStickersFragment is stored under
        // such a tag.
        Fragment fragment = manager.findFragmentByTag("CUSTOM_STICKERS_FRAGMENT_TAG" + id);
        if (fragment != null) {
            customStickersFragment = (CustomStickersFragment) fragment;
        }

        return customStickersFragment;
    }

    private DialogFragment findCustomMetadataFragment() {
        DialogFragment customMetadataFragment = null;
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return customMetadataFragment;
        }
        Fragment fragment = manager.findFragmentByTag("CUSTOM_METADATA_FRAGMENT_TAG");
        if (fragment != null) {
            customMetadataFragment = (DialogFragment) fragment;
        }

        return customMetadataFragment;
    }

    private ImageStickerLayerSettings getStickerLayerSettings() {
        // Getting current selected settings
        AbsLayerSettings layer = layerSettings.getSelected();
        if (layer instanceof ImageStickerLayerSettings) {
            return (ImageStickerLayerSettings) layer;
        } else {
            return null;
        }
    }

    /**
     * With no selected sticker, a new layer is added. Otherwise the selected layer takes the new
     * asset. For assets in NO_OPTIONS mode, both color values are set to 0 so no earlier tint is
     * carried over.
     */
    public void chooseSticker(ImageStickerAsset asset) {
        if (selectedSticker == null) {
            attachSticker(asset);
        } else {
            selectedSticker.setStickerConfig(asset);
            if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(asset.getOptionMode())) {
                selectedSticker.setStickerSolidColor(0);
                selectedSticker.setStickerColorizeColor(0);
            }
            // Only the replace path clears the flag, so the user can keep swapping the selected
            // sticker.
            clickedOnSticker = false;
        }
        // Collapses the grid after a choice, on both paths.
        if (expandView != null) {
            expandView.close();
        }
    }

    private void chooseSticker(ImageStickerItem elem) {
        // The asset is resolved from the ImageStickerAsset map in AssetConfig, so items whose
        // asset was never added there cannot be resolved.
        ImageStickerAsset asset = (ImageStickerAsset) elem.getData(assetConfig.getAssetMap(ImageStickerAsset.class));
        if (!(elem instanceof MetadataImageStickerItem)) {
            chooseSticker(asset);
        } else {
            MetadataImageStickerItem item = (MetadataImageStickerItem) elem;
            Class cls = item.getFragmentClass();
            try {
                // Metadata items open their dialog class through its no-argument constructor
                // instead of applying an asset directly. Any failure, including a bad class or
                // cast, only logs the error and clears the click flag.
                DialogFragment dialogFragment = (DialogFragment) cls.newInstance();
                dialogFragment.show(getSupportFragmentManager(), "CUSTOM_METADATA_FRAGMENT_TAG");
            } catch (Exception e) {
                e.printStackTrace();
                clickedOnSticker = false;
            }
        }
    }

    public void onItemClick(AbstractIdItem item) {
        // The branch order matters here. While clickedOnSticker is set, an ImageStickerItem skips
        // this branch and is tested against the later instanceof checks.
        if (!clickedOnSticker && item instanceof ImageStickerItem) {
            clickedOnSticker = true;
            chooseSticker((ImageStickerItem) item);
        } else if (item instanceof PersonalStickerAddItem) {
            useGalleryUploadAction();
        } else if (item instanceof StickerCategoryItem) {
            gridView.setVisibility(View.VISIBLE);
            customStickersContainer.setVisibility(View.GONE);
            findAndHideAllCustomStickerFragments(null);

            //Switch the category
            int id = categoryListAdapter.getPosition(item);
            uiStateSticker.setSelectedCategory(id);
            // update list
            gridView.scrollToPosition(0);
            gridAdapter.setData(((StickerCategoryItem) item).getStickerList());

            if (expandView != null) {
                // open is posted so it runs after the visibility changes above have been laid out.
                expandView.post(() -> expandView.open());
            }
        } else if (item instanceof CustomStickerCategoryItem) {
            // Each custom category keeps at most one fragment, keyed by its id. A second click
            // re-shows that fragment instead of creating a new one.
            CustomStickersFragment customStickersFragment = findCustomStickersFragment(item.getId());

            gridView.setVisibility(View.GONE);
            customStickersContainer.setVisibility(View.VISIBLE);

            //Switch the category
            int id = categoryListAdapter.getPosition(item);
            uiStateSticker.setSelectedCategory(id);

            FragmentManager manager = getSupportFragmentManager();
            if (customStickersFragment == null) {
                Fragment fragment;
                Class cls = ((CustomStickerCategoryItem) item).getFragmentClass();
                try {
                    // The class must be a CustomStickersFragment with a no-argument constructor.
                    // On failure, the stack trace is logged while the container stays visible and
                    // empty.
                    fragment = (Fragment) cls.newInstance();
                    customStickersFragment = (CustomStickersFragment) fragment;
                    customStickersFragment.setStickerSelectedListener(this);
                    if (manager != null) {
                        manager.beginTransaction().add(R.id.custom_stickers_container, fragment, "CUSTOM_STICKERS_FRAGMENT_TAG" + item.getId()).commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (manager != null) {
                    manager.beginTransaction().show(customStickersFragment).commitAllowingStateLoss();
                }
            }
            // Runs after the add or show, so every other custom fragment is hidden and only this
            // category's fragment stays visible.
            findAndHideAllCustomStickerFragments(customStickersFragment);

            if (expandView != null) {
                expandView.post(() -> expandView.open());
            }
        }
    }

    @Override
    public void listItemChanged(List list, int index) {
    }

    @Override
    public void listItemRemoved(List list, int index) {
        // Runs 100 ms later so the adapter has taken in the removal first. If the selected
        // position was removed, whatever entry now sits at that index is clicked and selected. For
        // example, removing selected category 2 makes the former entry 3 the new selection.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uiStateSticker.getSelectedCategory() == index) {
                    categoryListAdapter.dispatchOnItemClick(index);
                    categoryListAdapter.setSelection(index);
                }
            }
        }, 100);
    }

    @Override
    public void beforeListItemRemoved(List list, int index) {
        // does not needs to be handled
    }

    @Override
    public void listItemsRemoved(List list, int startPosition, final int endPosition) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The range is start inclusive, end exclusive. For example, removing positions 1
                // to 4 re-dispatches when the selected category is 1, 2 or 3, but not 4.
                if (uiStateSticker.getSelectedCategory() >= startPosition && uiStateSticker.getSelectedCategory() < endPosition) {
                    categoryListAdapter.dispatchOnItemClick(uiStateSticker.getSelectedCategory());
                    categoryListAdapter.setSelection(uiStateSticker.getSelectedCategory());
                }
            }
        }, 100);
    }

    @Override
    public void beforeListItemsRemoved(List list, int startPosition, int endPosition) {
        // does not needs to be handled
    }

    @Override
    public void listInvalid(List list) {
    }

    @Override
    public void listItemsAdded(List list, int startPosition, int endPosition) {
    }

    @Override
    public void listItemAdded(List list, int index) {
    }

    @Override
    public void onItemClick(DataSourceInterface item) {
        // The cast assumes every adapter entry is an AbstractIdItem. Both adapters route their
        // clicks through here.
        onItemClick((AbstractIdItem) item);
    }

    /**
     * Creates a new layer with specified sticker and add's the layer to the {@link
     * LayerListSettings}.
     *
     * @param asset {@link ImageStickerAsset} that should be added to the {@link
     *              LayerListSettings}.
     */
    public void attachSticker(ImageStickerAsset asset) {
        StateHandler stateHandler = getStateHandler();

        // The layer is created through the StateHandler from the asset. Whether it is selected
        // afterwards depends on the canvas setting.
        SpriteLayerSettings layer = stateHandler.createLayerSettingsModel(ImageStickerLayerSettings.class, asset);
        boolean autoSelectSprite = stateHandler.getStateModel(CanvasSettings.class).getAutoSelectSprites();

        if (autoSelectSprite) {
            // With auto-select, the new layer is added and selected. Otherwise it is only added,
            // and the menu state moves backwards, leaving this panel.
            layerSettings.addAndSelectLayer(layer);
        } else {
            layerSettings.addLayer(layer);
            stateHandler.getStateModel(UiStateMenu.class).goBackwards(false);
        }
    }
}
