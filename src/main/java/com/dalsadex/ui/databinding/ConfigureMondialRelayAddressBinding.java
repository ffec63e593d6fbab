/*
 * Gives typed references to the views of the configure_mondial_relay_address layout, so callers
 * don't have to look each one up by ID. Both inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind searches for each required child in a fixed order and
 * builds the binding only when all ten are found. The preloader child is wrapped in its own
 * PreloaderBinding. If any child is missing, bind throws a NullPointerException that names the
 * first missing resource ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ConfigureMondialRelayAddressBinding implements ViewBinding {
    /**
     * Kept as a plain View because bind only checks that it exists and never casts it to a widget
     * type.
     */
    public final View divider;
    public final FrameLayout frameLayout;
    /**
     * Private and exposed only through getRoot; bind casts the inflated root to ConstraintLayout,
     * so the layout's top element must be of that type.
     */
    private final ConstraintLayout rootView;
    public final ImageView searchRelayClear;
    public final EditText searchRelayEditText;
    public final TextView searchRelayEmptyView;
    public final RecyclerView searchRelayList;
    public final TextView searchRelayNotFound;
    public final ProgressBar searchRelayProgressBar;
    public final Button selectRelayPointNext;
    /**
     * Nested binding for the included preloader layout, built from the view found under
     * select_relay_point_preloader rather than held as a raw widget.
     */
    public final PreloaderBinding selectRelayPointPreloader;

    /**
     * Private, so instances come only from bind, which passes a value for every argument only
     * after each lookup has succeeded.
     */
    private ConfigureMondialRelayAddressBinding(ConstraintLayout constraintLayout, View view, FrameLayout frameLayout, ImageView imageView, EditText editText, TextView textView, RecyclerView recyclerView, TextView textView2, ProgressBar progressBar, Button button, PreloaderBinding preloaderBinding) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.frameLayout = frameLayout;
        this.searchRelayClear = imageView;
        this.searchRelayEditText = editText;
        this.searchRelayEmptyView = textView;
        this.searchRelayList = recyclerView;
        this.searchRelayNotFound = textView2;
        this.searchRelayProgressBar = progressBar;
        this.selectRelayPointNext = button;
        this.selectRelayPointPreloader = preloaderBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from
     * any container.
     */
    public static ConfigureMondialRelayAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ConfigureMondialRelayAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the layout's own root
        // rather than the parent; attaching is done by hand below, so bind is always given the
        // layout root.
        View inflate = layoutInflater.inflate(R.layout.configure_mondial_relay_address, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, or this call fails.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ConfigureMondialRelayAddressBinding bind(View view) {
        // id is reassigned before every lookup so the exception at the end names the one that
        // failed; if search_relay_list is missing, for example, the message names it and the views
        // after it are never searched.
        int id = R.id.divider;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.search_relay_clear;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.search_relay_edit_text;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                    if (editText != null) {
                        id = R.id.search_relay_empty_view;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.search_relay_list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.search_relay_not_found;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.search_relay_progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                    if (progressBar != null) {
                                        id = R.id.select_relay_point_next;
                                        Button button = (Button) ViewBindings.findChildViewById(view, id);
                                        if (button != null) {
                                            id = R.id.select_relay_point_preloader;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                            if (findChildViewById2 != null) {
                                                // The root cast happens only here, so a root of
                                                // another type fails with ClassCastException rather
                                                // than the missing-view message.
                                                return new ConfigureMondialRelayAddressBinding((ConstraintLayout) view, findChildViewById, frameLayout, imageView, editText, textView, recyclerView, textView2, progressBar, button, PreloaderBinding.bind(findChildViewById2));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID back into its
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
