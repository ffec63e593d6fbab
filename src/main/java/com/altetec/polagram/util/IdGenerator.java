/*
 * Hands out increasing long ids under a lock and stores the next value in a Bundle so it survives
 * state restore.
 */
package com.altetec.polagram.util;

import android.os.Bundle;

public class IdGenerator {

    private static final String ID_KEY = "IdGenerator:Id";

    private long id;

    public IdGenerator() {
        this(1L);
    }

    public IdGenerator(long startValue) {
        id = startValue;
    }

    public synchronized long getNextId() {
        // Returns the current value and then increments it, so the default generator yields 1, 2,
        // 3.
        return id++;
    }

    public synchronized void fixIdOverlap(long existingId) {
        if (id <= existingId) {
            // Jumps well past an id that is already in use: with id 5 and existingId 10, the next
            // id becomes 1010.
            id = existingId + 1000;
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putLong(ID_KEY, id);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            id = savedInstanceState.getLong(ID_KEY, id);
        }
    }

    @Override
    public String toString() {
        return "IdGenerator{" + "id=" + id + '}';
    }
}
