/*
 * Gives typed references to the views of one contact_us_form_file row: a preview image, a progress
 * bar, a remove button and a title. The inflate overloads create the row and pass its root to
 * bind. bind looks up the four children in order and returns a binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class ContactUsFormFileBinding implements ViewBinding {
    public final ImageView contactUsFormFilePreview;
    public final ProgressBar contactUsFormFileProgress;
    /**
     * An AppCompatImageButton, so bind casts the found view to that class; a plain ImageButton in
     * the layout would fail the cast.
     */
    public final AppCompatImageButton contactUsFormFileRemove;
    public final TextView contactUsFormFileTitle;
    /**
     * Private root; bind casts the inflated view to LinearLayout, so the row's top element must be
     * of that type.
     */
    private final LinearLayout rootView;

    private ContactUsFormFileBinding(LinearLayout linearLayout, ImageView imageView, ProgressBar progressBar, AppCompatImageButton appCompatImageButton, TextView textView) {
        this.rootView = linearLayout;
        this.contactUsFormFilePreview = imageView;
        this.contactUsFormFileProgress = progressBar;
        this.contactUsFormFileRemove = appCompatImageButton;
        this.contactUsFormFileTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the row gets no layout parameters from a container.
     */
    public static ContactUsFormFileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ContactUsFormFileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is passed as false so the row's own root comes back; it is added to viewGroup by
        // hand below when asked.
        View inflate = layoutInflater.inflate(R.layout.contact_us_form_file, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ContactUsFormFileBinding bind(View view) {
        // id is reassigned before each lookup so the exception reports the view that was missing,
        // such as contact_us_form_file_title if only that one is absent.
        int id = R.id.contact_us_form_file_preview;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.contact_us_form_file_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.contact_us_form_file_remove;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
                if (appCompatImageButton != null) {
                    id = R.id.contact_us_form_file_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new ContactUsFormFileBinding((LinearLayout) view, imageView, progressBar, appCompatImageButton, textView);
                    }
                }
            }
        }
        // Runs only after a null lookup; getResourceName turns the stored int ID into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
