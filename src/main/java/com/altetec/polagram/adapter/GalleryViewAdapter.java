/*
 * Base RecyclerView adapter for the gallery grids, built on a drag-select adapter. It keeps the
 * data list and maps adapter positions onto it. With a header, position 0 is the header and the
 * list occupies 1 to n; the footer always comes last. It routes view creation and binding by view
 * type to hooks that subclasses override. It also loads images through Universal Image Loader,
 * acting as the loading listener for every image it starts.
 */
package com.altetec.polagram.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.altetec.polagram.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GalleryViewAdapter<T> extends DragSelectRecyclerViewAdapter<GalleryViewAdapter.GalleryViewHolder> implements ImageLoadingListener {
	protected int columnWidth;

	private final LayoutInflater inflater;
	private final DisplayImageOptions displayImageOptions;
	private final boolean includeHeader;
	private final ArrayList<T> items = new ArrayList<>();

	public static final int VIEW_TYPE_ITEM = 0;
	public static final int VIEW_TYPE_DIVIDER = 1;
	public static final int VIEW_TYPE_HEADER = 2;
	public static final int VIEW_TYPE_FOOTER = 3;

	/**
	 * Stored on an ImageView to remember which URL and width it was last loaded with, so rebinding
	 * the same cell can skip reloading.
	 */
	private static class ImageViewTag {
		private int size;
		private String uri = "";
	}

	GalleryViewAdapter(
			final LayoutInflater inflater,
			final boolean isFromNetwork,
			final int columnWidth
	) {
		this(inflater, isFromNetwork, columnWidth, false);
	}

	GalleryViewAdapter(
			final LayoutInflater inflater,
			final boolean isFromNetwork,
			final int columnWidth,
			final boolean includeHeader
	) {
		this.inflater = inflater;

		// Images are always cached in memory. Disk caching and EXIF handling are used only when
		// images come from the network.
		this.displayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(isFromNetwork)
				.considerExifParams(isFromNetwork)
				.resetViewBeforeLoading(false) // keep the view as set before loading starts
				.build();

		this.columnWidth = columnWidth;
		this.includeHeader = includeHeader;
	}

	protected LayoutInflater getLayoutInflater() {
		return inflater;
	}

	/**
	 * Changes column width and calls for redraw if parameter is changed.
	 *
	 * @param columnWidth new column width value
	 */
	public void setColumnWidth(final int columnWidth) {
		if (this.columnWidth != columnWidth) {
			this.columnWidth = columnWidth;
			notifyDataSetChanged();
		}
	}

	@Override
	public GalleryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		switch (viewType) {
			case VIEW_TYPE_ITEM:
				return onCreateItemViewHolder(parent);
			case VIEW_TYPE_DIVIDER:
				return onCreateDividerViewHolder(parent);
			case VIEW_TYPE_HEADER:
				return onCreateHeaderViewHolder(parent);
			case VIEW_TYPE_FOOTER:
				return onCreateFooterViewHolder(parent);
		}

		// Any type other than the four constants ends up here.
		throw new IllegalArgumentException("unsupported view type = " + viewType);
	}

	protected abstract GalleryViewHolder onCreateItemViewHolder(ViewGroup parent);

	protected GalleryViewHolder onCreateDividerViewHolder(ViewGroup parent) {
		throw new IllegalStateException("Dividers not implemented");
	}

	protected GalleryViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		throw new IllegalStateException("Headers not implemented");
	}

	/**
	 * The footer is an empty spacer whose minimum height is the gallery bottom offset, so the last
	 * row can scroll clear of the screen edge.
	 */
	protected GalleryViewHolder onCreateFooterViewHolder(ViewGroup parent) {
		FrameLayout layout = new FrameLayout(parent.getContext());
		layout.setMinimumHeight(
				inflater.getContext().getResources().getDimensionPixelSize(R.dimen.gallery_bottom_offset)
		);
		return new GalleryViewHolder(layout, VIEW_TYPE_FOOTER);
	}

	@Override
	public void onBindViewHolder(GalleryViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		// Footers get no bind hook; their spacer needs no data.
		switch (holder.type) {
			case VIEW_TYPE_ITEM:
				onBindItemViewHolder(holder, position);
				break;
			case VIEW_TYPE_DIVIDER:
				onBindDividerViewHolder(holder, position);
				break;
			case VIEW_TYPE_HEADER:
				onBindHeaderViewHolder(holder, position);
				break;
		}
	}

	protected abstract void onBindItemViewHolder(GalleryViewHolder gGalleryViewHolder, int position);

	protected void onBindDividerViewHolder(GalleryViewHolder gGalleryViewHolder, int position) {
		throw new IllegalStateException("Dividers not implemented");
	}

	protected void onBindHeaderViewHolder(GalleryViewHolder gGalleryViewHolder, int position) {
		throw new IllegalStateException("Headers not implemented");
	}

	public boolean isEmpty() {
		return items.size() == 0;
	}

	@Override
	public int getItemCount() {
		// One extra slot for the footer, plus one more for the header when used.
		return includeHeader ? items.size() + 2 : items.size() + 1;
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public T getItem(final int position) {
		if (includeHeader) {
			// Header and footer positions return null; everything else is shifted down by one for
			// the header.
			return position == 0 || items.size() + 1 == position ? null : items.get(position - 1);
		}

		return items.size() == position ? null : items.get(position);
	}

	@Override
	public int getItemViewType(final int position) {
		if (includeHeader) {
			if (position == 0) {
				return VIEW_TYPE_HEADER;
			} else if (items.size() + 1 == position) {
				return VIEW_TYPE_FOOTER;
			}
		} else if (items.size() == position) {
			return VIEW_TYPE_FOOTER;
		}

		return VIEW_TYPE_ITEM;
	}

	@Override
	protected boolean isIndexSelectable(int index) {
		// Only ITEM rows can be selected, so the header, the footer and any type a subclass
		// reports instead of ITEM are excluded; -1 is rejected up front.
		return index != -1 && getItemViewType(index) == VIEW_TYPE_ITEM;
	}

	public void add(final T item) {
		items.add(item);
		// New item's adapter position: with a header, list index size-1 shifts to size.
		notifyItemInserted(includeHeader ? items.size() : items.size() - 1);
	}

	public void addAll(final Collection<T> items) {
		if (items != null && items.size() != 0) {
			this.items.addAll(items);
			if (includeHeader) {
				// The first new position is the old list size plus one for the header; for
				// example, 3 existing plus 2 new gives inserted range 4 to 5.
				notifyItemRangeInserted(this.items.size() - items.size() + 1, items.size());
			} else {
				notifyItemRangeInserted(this.items.size() - items.size(), items.size());
			}
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void clearAndAddAll(final Collection<T> items) {
		this.items.clear();
		if (items != null && items.size() != 0) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Shows a fixed resource, or nothing when the id is 0. Clearing the tag makes the next URL
	 * load run even for the same URL.
	 */
	protected void updateImageView(final ImageView imageView, final int defImageResId, final ImageView.ScaleType scaleType) {
		imageView.setRotation(0);
		imageView.setTag(null);
		imageView.setScaleType(scaleType);
		if (defImageResId != 0) {
			imageView.setImageResource(defImageResId);
		} else {
			imageView.setImageDrawable(null);
		}
	}

	protected void updateImageView(final ImageView imageView, final String displayImageUrl) {
		ImageViewTag imageViewTag = null;

		if (imageView.getTag() != null) {
			imageViewTag = (ImageViewTag) imageView.getTag();
			// Skips the reload only when both the width and the URL, compared ignoring case, match
			// the last load.
			if (imageViewTag.size == columnWidth && imageViewTag.uri.hashCode() == displayImageUrl.hashCode() && imageViewTag.uri.equalsIgnoreCase(displayImageUrl)) {
				return;
			}
		}

		if (imageViewTag == null) {
			imageViewTag = new ImageViewTag();
			imageView.setTag(imageViewTag);
		}

		imageViewTag.uri = displayImageUrl;
		imageViewTag.size = columnWidth;

		final ImageLoader imageLoader = ImageLoader.getInstance();

		// The placeholder is shown when the image is missing from the memory cache, or from the
		// disk cache when disk caching is on; otherwise the view is blanked.
		boolean setImagePlaceholder = (displayImageOptions.isCacheOnDisk() && imageLoader.getDiskCache().get(displayImageUrl) == null)
				|| (imageLoader.getMemoryCache().get(displayImageUrl) == null);

		if (setImagePlaceholder) {
			imageView.setImageResource(R.drawable.ic_image_placeholder);
		} else {
			imageView.setImageDrawable(null);
		}

		// This adapter is the listener, so onLoadingFailed and onLoadingComplete below apply to
		// every image loaded here.
		imageLoader.displayImage(displayImageUrl, imageView, displayImageOptions, this);
	}

	// ImageLoadingListener
	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		if (view != null) {
			// Rotation is reset so the error icon is not shown turned by the image's orientation.
			view.setRotation(0);
			((ImageView) view).setImageResource(R.drawable.ic_image_error);
		}
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		if (view != null) {
			((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}

	public static class GalleryViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The view type this holder was created for; onBindViewHolder routes binding on it.
		 */
		protected final int type;

		protected GalleryViewHolder(View itemView, int type) {
			super(itemView);
			this.type = type;
		}
	}
}
