package com.dalsadex.data.domain;

/**
 * Progress of one product's upload, with an optional error. It has no setters, so values are fixed
 * at construction.
 */
public class OrderUploadState {
	private long productId;
	private float progress;
	private Exception error;

	public OrderUploadState(long productId, float progress, Exception error) {
		this.productId = productId;
		this.progress = progress;
		this.error = error;
	}

	public long getProductId() {
		return productId;
	}

	public float getProgress() {
		return progress;
	}

	public Exception getError() {
		return error;
	}
}
