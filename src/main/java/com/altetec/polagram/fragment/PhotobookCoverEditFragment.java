/*
 * Makes an editable photobook cover where tapping an image opens the photo editor and, when the
 * cover holds more than one image, a long press starts a drag that swaps images. After each move
 * it posts the current cover image count on the event bus, and every registered cover, including
 * the sender, redraws only when that count differs from its own. A touch overlay blocks
 * interaction until setAllowReorder(true).
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.PhotobookCoverChangeEvent;

public class PhotobookCoverEditFragment extends BasePhotobookCoverFragment {

	public static PhotobookCoverEditFragment createInstance(String mode, int coverWidth, int coverHeight, int imagesCount, String title, String subtitle) {
		PhotobookCoverEditFragment fragment = new PhotobookCoverEditFragment();
		fragment.setArguments(BasePhotobookCoverFragment.createArguments(mode, coverWidth, coverHeight, imagesCount, title, subtitle));
		return fragment;
	}

	private final CoverItemDragProcessor itemDragListener = new CoverItemDragProcessor() {
		@Override
		protected void onMoveCoverItems(ProductEditInfo product, int fromImageId, int toImageId) {
			super.onMoveCoverItems(product, fromImageId, toImageId);

			int coverItemsCount = getCoverImagesCount();
			EventBus.getInstance().post(new PhotobookCoverChangeEvent(coverItemsCount));
		}
	};
	private final View.OnLongClickListener itemLongClickListener = new CoverItemDragListener(itemDragListener);
	private final View.OnClickListener itemClickListener = new CoverItemEditListener() {
		@Override
		protected void onEditItem(String mode, long selectedImageId) {
			// Only the exact mode "cover_landscape" edits in landscape. Every other mode edits in
			// portrait.
			boolean landscape = (mode.equals("cover_landscape"));
			editPhotos(R.string.edit_photobook_cover_images_title, selectedImageId, landscape);
		}
	};

	private boolean allowReorder = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(isFullCoverView() ? R.layout.photobook_cover_edit_fullpage : R.layout.photobook_cover_edit, container, false);
		View overlay = view.findViewById(R.id.photobook_cover_overlay);
		// The overlay swallows touches unless reordering is allowed
		overlay.setOnTouchListener((v, event) -> !allowReorder);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registration spans the view's lifetime, so updateCoverView is reached only while the
		// view exists.
		EventBus.register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBus.unregister(this);
	}

	@Override
	protected void onCreateItemView(View view, int index) {
		super.onCreateItemView(view, index);
		view.setOnClickListener(itemClickListener);

		// With a single image there is nothing to swap, so drag and long-press are not attached.
		if (getCoverImagesCount() > 1) {
			view.setOnDragListener(itemDragListener);
			view.setOnLongClickListener(itemLongClickListener);
		}
	}

	@Override
	protected void editPhotos(int title, long selectedImageId, Boolean landscape) {
		editPhotos(title, selectedImageId, landscape, bgColor);
	}

	public void setAllowReorder(boolean allowReorder) {
		this.allowReorder = allowReorder;
	}

	@Subscribe
	public void onCoverChanged(PhotobookCoverChangeEvent event) {
		// The sender also receives its own post. For example, a count of 3 posted to a cover
		// holding 3 images causes no redraw, while a cover holding 4 redraws.
		if (event.getCoverCount() != getCoverImagesCount()) {
			updateCoverView();
		}
	}
}
