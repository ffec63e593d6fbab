/*
 * Base for bus events sent from dialogs, holding the host activity, the dialog's id and its
 * arguments Bundle. Subscribers use the match overloads to ignore events meant for another screen
 * or dialog: every activity check compares references, not equality, and the Fragment forms
 * compare against the fragment's current activity.
 */
package com.altetec.polagram.event;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class DialogEvent {
    protected final FragmentActivity activity;
    protected final int id;
    protected final Bundle args;

    protected DialogEvent(FragmentActivity activity, int id, Bundle args) {
        this.activity = activity;
        this.id = id;
        this.args = args;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public int getId() {
        return id;
    }

    public Bundle getArguments() {
        return args;
    }

    public boolean match(int id) {
        return this.id == id;
    }

    public boolean match(FragmentActivity activity) {
        return this.activity == activity;
    }

    public boolean match(FragmentActivity activity, int id) {
        return this.activity == activity && this.id == id;
    }

    /**
     * A detached fragment's getActivity() returns null, so it then matches only events built with
     * a null activity.
     */
    public boolean match(Fragment fragment) {
        return this.activity == fragment.getActivity();
    }

    public boolean match(Fragment fragment, int id) {
        return this.activity == fragment.getActivity() && this.id == id;
    }
}
