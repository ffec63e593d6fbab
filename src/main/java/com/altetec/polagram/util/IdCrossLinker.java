/*
 * Maps external ids to fresh ids drawn from an IdGenerator, so each external id keeps one stable
 * mapped value.
 */
package com.altetec.polagram.util;

import java.util.concurrent.ConcurrentHashMap;

public class IdCrossLinker {
    private final ConcurrentHashMap<Long, Long> ids = new ConcurrentHashMap<>();
    private final IdGenerator generator;

    public IdCrossLinker(IdGenerator generator) {
        this.generator = generator;
    }

    public IdCrossLinker(long startValue) {
        this(new IdGenerator(startValue));
    }

    public long get(long id) {
        Long mapped = ids.get(id);
        if (mapped != null) {
            return mapped;
        } else {
            // computeIfAbsent ensures that racing first calls for the same id agree on one
            // generated value; create behaves the same way.
            mapped = ids.computeIfAbsent(id, k -> generator.getNextId());
            return mapped;
        }
    }

    public long create(long id) {
        Long mapped = ids.get(id);
        if (mapped != null) {
            return mapped;
        } else {
            mapped = ids.computeIfAbsent(id, k -> generator.getNextId());
            return mapped;
        }
    }
}
