/*
 * Supplies the views shown for a spinner's placeholder row, both closed and in the dropdown.
 */
package com.altetec.polagram.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Provider for "Nothing Selected" views
 *
 */
public interface NothingSelectedViewProvider {

    View getNothingSelectedView(NothingSelectedSpinnerAdapter adapter, ViewGroup parent);

    /**
     * May return null, in which case the adapter uses an empty view.
     */
    View getNothingSelectedDropdownView(NothingSelectedSpinnerAdapter adapter, ViewGroup parent);

}
