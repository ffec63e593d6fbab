package com.dalsadex.data.domain;

/**
 * Progress of an order's upload: the share of finished uploads, the product that changed last and
 * the latest error. It has no setters, so values are fixed at construction.
 */
public class OrderUploadState {
	private double totalProgress;
	private CheckoutProduct uploadingProduct;
	private Exception lastError;

	public OrderUploadState(double totalProgress, CheckoutProduct uploadingProduct, Exception lastError) {
		this.totalProgress = totalProgress;
		this.uploadingProduct = uploadingProduct;
		this.lastError = lastError;
	}

	public double getTotalProgress() {
		return totalProgress;
	}

	public CheckoutProduct getUploadingProduct() {
		return uploadingProduct;
	}

	public Exception getLastError() {
		return lastError;
	}
}
