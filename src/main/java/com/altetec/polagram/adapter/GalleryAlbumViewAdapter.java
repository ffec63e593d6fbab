/*
 * Shows album tiles in a gallery grid. Each tile is sized to the column width and shows a preview
 * image or a placeholder, a title and an item count. Binding stores the position in the touch
 * view's tag; the shared click listener reads it back, finds the preview image through the touch
 * view's parent and passes both the image and the album at that position to the
 * GalleryAlbumClickListener.
 */
package com.altetec.polagram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;

public class GalleryAlbumViewAdapter<T extends GalleryAlbumInfo> extends GalleryViewAdapter<T> {

    protected final GalleryAlbumClickListener<T> clickListener;

    public GalleryAlbumViewAdapter(boolean isNetworkSource, LayoutInflater inflater, int columnWidth, GalleryAlbumClickListener<T> clickListener) {
        super(inflater, isNetworkSource, columnWidth);
        this.clickListener = clickListener;
    }

    @Override
    protected GalleryViewHolder onCreateItemViewHolder(ViewGroup parent) {
        AlbumViewHolder holder = new AlbumViewHolder(getLayoutInflater().inflate(R.layout.gallery_album_item, parent, false));
        // The preview is made square at the column width, and the touch area matches that width.
        holder.imageView.getLayoutParams().height = columnWidth;
        holder.imageView.getLayoutParams().width = columnWidth;
        holder.touchView.getLayoutParams().width = columnWidth;
        holder.touchView.setOnClickListener(listener);
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(GalleryViewHolder viewHolder, int position) {
        T item = getItem(position);
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        holder.imageView.getLayoutParams().height = columnWidth;
        holder.touchView.setTag(position);

        String displayImageUrl = item.getDisplayImageUrl();

        if (displayImageUrl != null) {
            // Only a URL image is rotated by the album's orientation; the placeholder branch
            // resets rotation to zero so a recycled view does not keep a previous album's
            // rotation.
            holder.imageView.setRotation(item.getOrientation());
            updateImageView(holder.imageView, displayImageUrl);
        } else {
            holder.imageView.setRotation(0);
            updateImageView(holder.imageView, item.getImagePlaceholderId(), item.getImagePlaceholderScale());
        }
        holder.titleView.setText(item.getTitle());
        // E.g. a count of "12" is followed by the localized items word; a null or "0" count hides
        // the view just below.
        holder.countView.setText(String.format("%s %s", item.getDisplayCount(), holder.countView.getContext().getString(R.string.items)));
        if(item.getDisplayCount() == null || item.getDisplayCount().equals("0")) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
        }
    }

    public static class AlbumViewHolder extends GalleryViewHolder {

        public final View touchView;
        public final TextView titleView;
        public final TextView countView;
        public final ImageView imageView;

        public AlbumViewHolder(View itemView) {
            super(itemView, 0);
            touchView = itemView.findViewById(R.id.gallery_album_item_tap_listener);
            imageView = (ImageView) itemView.findViewById(R.id.gallery_album_item_preview);
            titleView = (TextView) itemView.findViewById(R.id.gallery_album_item_title);
            countView = (TextView) itemView.findViewById(R.id.gallery_album_item_count);
        }
    }

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the preview image being a sibling of the touch view under the same parent.
            ImageView img = (ImageView) ((View) v.getParent()).findViewById(R.id.gallery_album_item_preview);
            Integer position = (Integer) v.getTag();
            T item = getItem(position);
            clickListener.onAlbumItemClick(img, item);
        }
    };
}
