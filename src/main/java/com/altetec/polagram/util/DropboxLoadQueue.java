/*
 * Thread-safe queue of load entries. Each entry is a name, a path and a continue flag, stored at
 * the same index in three parallel lists guarded by one lock. It starts with one seeded entry that
 * has an empty name and path. Callers read the head entry and remove entries by path.
 */
package com.altetec.polagram.util;

import java.util.ArrayList;

public class DropboxLoadQueue {
    private final Object LOCK = new Object();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<Integer> continues = new ArrayList<>();

    public DropboxLoadQueue() {
        super();
        add("", "", false);
    }

    public int size() {
        synchronized (LOCK) {
            return names.size();
        }
    }

    public String firstPath() {
        synchronized (LOCK) {
            return paths.get(0);
        }
    }

    public boolean firstContinue() {
        synchronized (LOCK) {
            // The flag is stored as 1 or 0; reading the head needs at least one entry.
            return continues.get(0) == 1;
        }
    }

    public String getName(String path) {
        synchronized (LOCK) {
            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                if (p.equals(path))
                    return names.get(i);
            }
            return null;
        }
    }

    public void add(final String name, final String path, final boolean isContinue) {
        synchronized (LOCK) {
            names.add(name);
            paths.add(path);
            continues.add(isContinue ? 1 : 0);
        }
    }

    /**
     * Removes only the first entry with an equal path from all three lists, which keeps them
     * aligned; an unknown path changes nothing.
     */
    public void remove(String path) {
        synchronized (LOCK) {
            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                if (p.equals(path)) {
                    names.remove(i);
                    paths.remove(i);
                    continues.remove(i);
                    return;
                }
            }
        }
    }
}
