package com.altetec.polagram.task;

import com.altetec.polagram.domain.Product;

import java.util.List;

/**
 * Product process state listener declaration of processing progress, errors, completeness and initialization
 */
public interface ProductStateListener {

    /**
     * Initializes product group basing on its processed items
     * @param info product process task info
     * @param items list of processed items
     * @return product to pass further
     */
    Product initGroupProduct(ProductProcessInfo info, List<Product> items);

    /**
     * Initializes product item based on its item index of the group processed task
     * @param info product process task info
     * @param itemIndex index of product item to initialize
     * @return product to pass further
     */
    Product initProduct(ProductProcessInfo info, int itemIndex);

    /**
     * Called when task preparation is finished and selected items sizing and counting can be performed
     * @param itemsCount number of items to process in total
     */
    void onTaskPrepare(int itemsCount);

    /**
     * Called after a single item process has finished successfully
     * @param itemProcessedCount number of items processed in total
     */
    void onTaskUpdate(int itemProcessedCount);

    /**
     * Called when processing task has been successfully finished
     * @param info product process task info
     * @param items bunch of processed items
     */
    void onTaskFinish(ProductProcessInfo info, List<Product> items);

    /**
     * Callen when error occured during task processing
     * @param errorMsg error description message
     */
    void onTaskError(String errorMsg);

    /**
     * Called when processing task has been cancelled
     * @param info product process task info
     */
    void onTaskCancel(ProductProcessInfo info);
}
