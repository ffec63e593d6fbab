// Stand-in for the Batch push SDK (com.batch.android), which no registry here serves: keeps its settings and the user identifier in memory; no push service is reached.
package com.batch.android;

import android.content.Context;

/**
 * Keeps the settings and the user identifier in static fields. getIdentifier returns whatever an
 * editor last saved, or null before any save, and save changes nothing unless setIdentifier was
 * called.
 */
public final class Batch {
    private static Config config;

    private Batch() {
    }

    public static synchronized void setConfig(Config config) {
        Batch.config = config;
    }

    public static final class Push {
        private static int smallIconResourceId;
        private static int notificationsColor;

        private Push() {
        }

        public static synchronized void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static synchronized void setNotificationsColor(int color) {
            notificationsColor = color;
        }
    }

    public static final class User {
        private static String identifier;

        private User() {
        }

        public static synchronized String getIdentifier(Context context) {
            return identifier;
        }

        public static Editor editor() {
            return new Editor();
        }

        public static final class Editor {
            private String identifier;
            private boolean identifierSet;

            public Editor setIdentifier(String identifier) {
                this.identifier = identifier;
                identifierSet = true;
                return this;
            }

            public void save() {
                if (identifierSet) {
                    synchronized (User.class) {
                        User.identifier = identifier;
                    }
                }
            }
        }
    }
}
