/*
 * Shows a gallery grid of images grouped by day: a header with a select-all toggle, a date divider
 * before each day's pictures, then a footer. Selection of picture positions lives in the
 * drag-select base adapter. The positions of selected dividers are kept in a separate list, which
 * is refreshed whenever item selection changes in bulk. Tapping a divider selects or clears the
 * pictures that follow it. The header button selects or clears everything up to the selection
 * limit. Plain taps and long taps on a picture are passed on, by position, to the listeners given
 * to the constructor.
 */
package com.altetec.polagram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.util.AnalyticsEventHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GalleryImageViewAdapter extends GalleryViewAdapter<GalleryImageInfo> {
	/**
	 * Holds the views of one picture cell; touchView receives the taps, and selectionView is an
	 * overlay shown only while the cell is selected.
	 */
	public static class ImageViewHolder extends GalleryViewHolder {
		public final View selectionView;
		public final ImageView selectionIconView;
		public final View touchView;
		public final ImageView imageView;

		public ImageViewHolder(final View itemView) {
			super(itemView, VIEW_TYPE_ITEM);
			this.touchView = itemView.findViewById(R.id.gallery_image_item_tap_listener);
			this.selectionView = itemView.findViewById(R.id.gallery_image_item_selected);
			this.selectionIconView = (ImageView) itemView.findViewById(R.id.gallery_image_item_selected_icon);
			this.imageView = (ImageView) itemView.findViewById(R.id.gallery_image_item_preview);
		}
	}

	public static class HeaderViewHolder extends GalleryViewHolder {
		public final Button selectAllView;
		public final TextView titleView;

		public HeaderViewHolder(final View itemView) {
			super(itemView, VIEW_TYPE_HEADER);
			this.selectAllView = (Button) itemView.findViewById(R.id.gallery_header_item_select);
			this.titleView = (TextView) itemView.findViewById(R.id.gallery_header_item_name);
		}
	}

	/**
	 * Upper bound on selected positions, checked by the day and select-all loops, which stop once
	 * getSelectedCount() equals it.
	 */
	private int maxSelectionCount = 300;
	
	protected final PositionClickListener clickListener;
	protected final ItemLongClickListener longClickListener;

	private final String headerTitle;

	protected final GalleryPictureSource pictureSource;

	public GalleryImageViewAdapter(
			boolean isFromNetwork,
			final LayoutInflater inflater,
			final int columnWidth,
			final String headerTitle,
			final PositionClickListener clickListener,
			final ItemLongClickListener longClickListener,
			GalleryPictureSource pictureSource) {
		super(inflater, isFromNetwork, columnWidth, true);
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.headerTitle = headerTitle;
		this.pictureSource = pictureSource;
		// Holds adapter positions, not item indexes, of dividers whose whole day is selected.
		this.selectedDividers = new ArrayList<Integer>();
	}
	
	@Override
	public void setMaxSelectionCount(int maxCount) {
		super.setMaxSelectionCount(maxCount);
		// -1 falls back to the default limit of 300
		this.maxSelectionCount = (maxCount == -1 ? 300 : maxCount);
	}
	
	/**
	 * Marks each position whose item id is in the list and clears all the others, so header,
	 * footer and divider positions, which have no matching id, end up unselected. A null or empty
	 * list clears everything. Divider marks are then rebuilt to match.
	 */
	public void setSelectedItems(final List<String> selectedItems) {
		if (selectedItems != null && selectedItems.size() > 0) {
			GalleryImageInfo curImageInfo;
			for (int i = 0; i < getItemCount(); i++) {
				curImageInfo = getItem(i);
				setSelected(i, curImageInfo != null && selectedItems.contains(curImageInfo.getImageId()));
			}
		} else {
			clearSelected();
		}
		selectOrDeselectDividersIfNeeded();
	}

	@Override
	public int getItemViewType(final int position) {
		int result = super.getItemViewType(position);
		if (result == VIEW_TYPE_ITEM) {
			// Base view type is ITEM for every data row, so dividers are told apart here; because
			// isIndexSelectable calls this method, dividers also become unselectable through it.
			return getItem(position).isDivider() ? VIEW_TYPE_DIVIDER : VIEW_TYPE_ITEM;
		}

		return result;
	}

	@Override
	protected GalleryViewHolder onCreateItemViewHolder(final ViewGroup parent) {
		final ImageViewHolder imageViewHolder = new ImageViewHolder(getLayoutInflater().inflate(R.layout.gallery_image_item, parent, false));
		// Square cells: the image height is forced to the column width.
		imageViewHolder.imageView.getLayoutParams().height = columnWidth;

		// setup listeners
		imageViewHolder.touchView.setOnClickListener(internalClickListener);
		imageViewHolder.touchView.setOnLongClickListener(internalLongClickListener);

		return imageViewHolder;
	}

	@Override
	protected GalleryViewHolder onCreateDividerViewHolder(final ViewGroup parent) {
		return new GalleryViewHolder(getLayoutInflater().inflate(R.layout.gallery_divider_item, parent, false), VIEW_TYPE_DIVIDER);
	}

	@Override
	protected GalleryViewHolder onCreateHeaderViewHolder(final ViewGroup parent) {
		final HeaderViewHolder headerViewHolder = new HeaderViewHolder(getLayoutInflater().inflate(R.layout.gallery_header_item, parent, false));
		headerViewHolder.selectAllView.setOnClickListener(selectAllClickListener);
		return headerViewHolder;
	}
	
	protected final Locale locale = App.getLocale();
	protected final SimpleDateFormat titlePrevYearFormat = new SimpleDateFormat(App.getResourceString(R.string.gallery_image_title_prev_year), locale);
	protected final SimpleDateFormat titleThisYearFormat = new SimpleDateFormat(App.getResourceString(R.string.gallery_image_title_this_year), locale);

	/**
	 * Chooses the label by comparing day-of-year within the current year. For example, if today is
	 * day 45, an item on day 45 reads "today", one on day 44 reads "yesterday", and one on day 10
	 * uses the this-year format. An item from any other year uses the previous-year format.
	 */
	@Override
	protected void onBindDividerViewHolder(final GalleryViewHolder gGalleryViewHolder, final int position) {
		final GalleryImageInfo item = getItem(position);
		boolean isItemSelected;

		final Calendar currentDate = Calendar.getInstance(locale);
		final int currentYear = currentDate.get(Calendar.YEAR);
		final int currentDayOfYear = currentDate.get(Calendar.DAY_OF_YEAR);
		currentDate.setTime(item.getDate());
		final int itemYear = currentDate.get(Calendar.YEAR);
		if (currentYear == itemYear) {
			switch (currentDayOfYear - currentDate.get(Calendar.DAY_OF_YEAR)) {
				case 0: // TODAY
					((TextView) gGalleryViewHolder.itemView).setText(R.string.gallery_image_title_today);
					break;
				case 1: // YESTERDAY
					((TextView) gGalleryViewHolder.itemView).setText(R.string.gallery_image_title_yesterday);
					break;
				default: // Призошло в этом году
					((TextView) gGalleryViewHolder.itemView).setText(titleThisYearFormat.format(item.getDate()));
					break;
			}
		} else {
			((TextView) gGalleryViewHolder.itemView).setText(titlePrevYearFormat.format(item.getDate()));
		}

		isItemSelected = selectedDividers.contains(position);
		gGalleryViewHolder.itemView.setSelected(isItemSelected);

		// A fresh listener is made on each bind so that it captures this row's position.
		gGalleryViewHolder.itemView.setOnClickListener(createDayDividerItemClickListener(position));
	}
	
	/**
	 * Builds the toggle for one divider. Selecting walks forward from the divider and selects rows
	 * whose day-of-year matches the divider's date. It stops at the next divider, at a different
	 * day, or when the limit is reached. For example, with a divider at 5, pictures 6 to 8 on that
	 * day and the next divider at 9, it selects 5 to 8. Clearing walks forward from the divider
	 * and clears rows while the day-of-year still matches.
	 */
	private View.OnClickListener createDayDividerItemClickListener(final int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				GalleryImageInfo item = getItem(position);
				// Minus one keeps the loops off the footer, whose getItem is null.
				int itemsCount = getItemCount() - 1;
				final Calendar itemDate = Calendar.getInstance();
				itemDate.setTime(item.getDate());
				if (!selectedDividers.contains(position)) {
					for (int i = position; i < itemsCount; i++) {
						if (getSelectedCount() == maxSelectionCount) {
							break;
						}
						// The divider's own position is let through on the first pass so the walk
						// can start on it.
						if (!getItem(i).isDivider() || position == i) {
							Calendar date = Calendar.getInstance();
							date.setTime(getItem(i).getDate());
							if (date.get(Calendar.DAY_OF_YEAR) == itemDate.get(Calendar.DAY_OF_YEAR)) {
								setSelected(i, true);
							} else {
								break;
							}
						} else {
							// next day's divider reached
							break;
						}
					}
					// The divider is marked even if the limit cut the day short.
					if (!selectedDividers.contains(position)) {
						selectedDividers.add(position);
					}
					view.setSelected(true);
					AnalyticsEventHelper.onSelectByDay(pictureSource);
				} else {
					for (int i = position; i < itemsCount; i++) {
						final Calendar date = Calendar.getInstance();
						date.setTime(getItem(i).getDate());
						if (date.get(Calendar.DAY_OF_YEAR) == itemDate.get(Calendar.DAY_OF_YEAR)) {
							setSelected(i, false);
						} else {
							break;
						}
					}
					selectedDividers.remove((Integer) position);

					view.setSelected(false);
				}
			}
		};
	}

	@Override
	protected void onBindItemViewHolder(final GalleryViewHolder gGalleryViewHolder, final int position) {
		final ImageViewHolder imageViewHolder = (ImageViewHolder) gGalleryViewHolder;
		final GalleryImageInfo item = getItem(position);

		imageViewHolder.imageView.getLayoutParams().height = columnWidth;

		// The position stored here is what the click and long-click listeners read back.
		imageViewHolder.touchView.setTag(position);

		final String displayImageUrl = item.getDisplayImageUrl();
		// Rotation is set before loading; the loader's failure callback resets it to zero for the
		// error icon.
		imageViewHolder.imageView.setRotation(item.getOrientation());
		updateImageView(imageViewHolder.imageView, displayImageUrl);

		final boolean isItemSelected = isIndexSelected(position);
		imageViewHolder.selectionView.setVisibility(isItemSelected ? View.VISIBLE : View.GONE);
		if (isItemSelected) {
			// Selected small images get the warning check icon instead of the plain one.
			imageViewHolder.selectionIconView.setImageResource(item.isSmall() ?
			                                                   R.drawable.ic_check_warn_placeholder : R.drawable.ic_check_placeholder
			);
		}
	}

	@Override
	protected void onBindHeaderViewHolder(final GalleryViewHolder gGalleryViewHolder, final int position) {
		final HeaderViewHolder headerViewHolder = (HeaderViewHolder) gGalleryViewHolder;

		headerViewHolder.titleView.setText(headerTitle);

		final boolean isSomethingSelected = getSelectedCount() > 0;
		// The tag records whether the button currently means "deselect all"; the select-all
		// listener reads it to decide which way to toggle.
		headerViewHolder.selectAllView.setTag(isSomethingSelected);
		headerViewHolder.selectAllView.setText(isSomethingSelected ? R.string.gallery_deselect_all : R.string.gallery_select_all);
		// A limit of zero disables the button.
		headerViewHolder.selectAllView.setEnabled(maxSelectionCount > 0);
		
		// Kept so hideSelectAll and showSelectAll can reach the button; it stays null until the
		// header has been bound once.
		this.selectAllView = headerViewHolder.selectAllView;
	}
	
	private View selectAllView;
	
	private final View.OnClickListener selectAllClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			if (isEmpty()) {
				return;
			}
			// A missing or false tag means select; true means deselect.
			final boolean selectAll = !Boolean.TRUE.equals(view.getTag());
			if (selectAll) {
				// Covers positions 1 to count minus 2, skipping the header and footer. Dividers
				// are marked as soon as they are reached, before the pictures of their day are
				// visited, so a limit hit mid-day still leaves that divider marked.
				for (int i = 1, itemsCount = getItemCount() - 1; i < itemsCount; i++) {
					setSelected(i, true);
					final GalleryImageInfo item = getItem(i);
					if (item.isDivider() && !selectedDividers.contains(i)) {
						selectedDividers.add(i);
						notifyItemChanged(i);
					}
					if (getSelectedCount() == maxSelectionCount) {
						break;
					}
				}
			} else {
				clearSelected();
				selectedDividers.clear();
			}
			view.setTag(selectAll);
			((Button) view).setText(selectAll ? R.string.gallery_deselect_all : R.string.gallery_select_all);
		}
	};
	
	private final View.OnClickListener internalClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			final int position = (Integer) view.getTag();
			clickListener.onItemClick(position);
		}
	};
	
	private final View.OnLongClickListener internalLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(final View view) {
			final int position = (Integer) view.getTag();
			return longClickListener.onItemLongClick(position);
		}
	};
	
	/**
	 * Before the header is bound, selectAllView is null; the resulting exception is caught and
	 * printed.
	 */
	public void hideSelectAll() {
		try {
			selectAllView.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showSelectAll() {
		try {
			selectAllView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private ArrayList<Integer> selectedDividers;
	
	/**
	 * For each divider, gathers the selection states of the pictures up to the next divider. If
	 * every state is true, the divider is added. If any state is false, it is removed. A divider
	 * with no pictures after it is left unchanged. Every divider is rebound afterwards so its
	 * selected look follows the list.
	 */
	public void selectOrDeselectDividersIfNeeded() {
		for (int i = 1, itemsCount = getItemCount() - 1; i < itemsCount; i++) {
			if (getItem(i).isDivider()) {
				Set<Boolean> selectedItemsInDay = new HashSet<Boolean>();
				for (int j = i + 1; j < itemsCount; j++) {
					GalleryImageInfo item = getItem(j);
					if (item.isDivider()) {
						break;
					}
					selectedItemsInDay.add(isIndexSelected(j));
				}
				if (!selectedItemsInDay.contains(false)) {
					if (selectedItemsInDay.contains(true)) {
						if (!selectedDividers.contains(i)) {
							selectedDividers.add(i);
						}
					}
				} else if (selectedItemsInDay.contains(false)) {
					selectedDividers.remove((Integer) i);
				}
				notifyItemChanged(i);
			}
		}
	}
}
