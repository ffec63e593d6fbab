/*
 * Describes one on-device album: id, name, cover image id and location, its orientation and the
 * picture count. Its display location is the cover's own URL until a preview URL is set.
 */
package com.altetec.polagram.adapter;

public class GalleryPhoneAlbum extends GalleryAlbumInfo {
	private final String id;
	private final String name;
	private final String imageId;
	private final String originalUrl;
	private final int originalOrientation;
	private final int count;
	private String previewUrl;
	
	public GalleryPhoneAlbum(
			final String bucketId,
			final String bucketName,
			final String imageId,
			final String originalUrl,
			final int originalOrientation,
			final int count
	) {
		this.id = bucketId;
		this.name = bucketName;
		this.imageId = imageId;
		this.originalUrl = originalUrl;
		this.originalOrientation = originalOrientation;
		this.count = count;
	}
	
	public void setPreview(final String previewUrl) {
		this.previewUrl = previewUrl;
	}
	
	public boolean hasPreview() {
		return this.previewUrl != null;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public String getImageId() {
		return imageId;
	}
	
	@Override
	public int getOrientation() {
		return originalOrientation;
	}
	
	@Override
	public String getDisplayImageUrl() {
		// A set preview takes precedence over the cover's own URL.
		return previewUrl == null ? originalUrl : previewUrl;
	}
	
	@Override
	public String getTitle() {
		return name;
	}
	
	@Override
	public String getDisplayCount() {
		// The count is shown as plain decimal text.
		return Integer.toString(count);
	}
}
