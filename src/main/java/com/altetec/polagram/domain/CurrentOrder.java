/*
 * Immutable order snapshot with an id, a reorder flag, a creation time in milliseconds and a
 * phase. isExpired reports false for a reorder. For any other order it reports true once a full
 * day has passed since createTime.
 */
package com.altetec.polagram.domain;

import com.altetec.polagram.service.OrderPhase;

public class CurrentOrder {
    private final String id;
    private final boolean reorder;
    private final long createTime;
    private final OrderPhase phase;

    public CurrentOrder(String id, boolean reorder, long createTime, OrderPhase phase) {
        this.id = id;
        this.reorder = reorder;
        this.createTime = createTime;
        this.phase = phase;
    }

    public String getId() {
        return id;
    }

    public boolean isReorder() {
        return reorder;
    }

    public long getCreateTime() {
        return createTime;
    }

    public OrderPhase getPhase() {
        return phase;
    }

    public boolean isExpired() {
        if (reorder) return false;

        // 24*60*60*1000 = 86,400,000, which fits in an int. With createTime 1,000 the order counts
        // as expired from currentTimeMillis 86,401,000 onward.
        return createTime + /*1 day =*/ 24 * /* 1 hour = */ 60 * /* 1 min = */ 60 * /* 1 sec = */ 1000 <=
                System.currentTimeMillis();
    }
}
