/*
 * Tracks the upload of one product of an order as an ORMLite row in upload_state: the order and
 * product it belongs to, where the upload stands, and the key and checksum recorded for the
 * uploaded data. New rows start as WAITING and callers move them on with setState; progress is
 * kept only in memory.
 */
package com.altetec.polagram.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "upload_state")
public class UploadState extends Identifiable {
    @DatabaseField(columnName = "order_id")
    private String orderId;
    @DatabaseField(columnName = "product_id")
    private long productId;
    /**
     * ENUM_INTEGER stores the constant's ordinal, so reordering or inserting State constants
     * changes what existing rows mean.
     */
    @DatabaseField(columnName = "state", dataType = DataType.ENUM_INTEGER)
    private State state = State.WAITING;
    @DatabaseField(columnName = "amazon_key")
    private String amazonKey;
    @DatabaseField(columnName = "amazon_checksum")
    private String amazonChecksum;
    /**
     * Not annotated, so ORMLite never saves it and a row loaded from the database always starts at
     * 0.
     */
    private int progress = 0;

    /**
     * No-argument constructor that ORMLite needs to create objects when reading rows.
     */
    public UploadState() {
    }

    public UploadState(String orderId, long productId) {
        this.orderId = orderId;
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "UploadState{ orderId=" + orderId + ", productId=" + productId + ", state=" + state + ", key=" + amazonKey + ", checksum=" + amazonChecksum + ", progress=" + progress + " }";
    }

    @Override
    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getAmazonKey() {
        return amazonKey;
    }

    public void setAmazonKey(String amazonKey) {
        this.amazonKey = amazonKey;
    }

    public String getAmazonChecksum() {
        return amazonChecksum;
    }

    public void setAmazonChecksum(String amazonChecksum) {
        this.amazonChecksum = amazonChecksum;
    }

    @Deprecated
    public int getProgress() {
        return progress;
    }

    @Deprecated
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * New constants must be appended at the end to keep stored ordinals valid.
     */
    public enum State {
        WAITING, UPLOADING, FINISHED, ERROR
    }
}
