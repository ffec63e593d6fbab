/*
 * Gives typed references to the views of the contact_us_form layout: email and message fields with
 * their TextInputLayout wrappers, a reason Spinner, an order TextView, a LinearLayout of files,
 * two buttons and a preloader. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up each child in a fixed order, wraps the preloader in a PreloaderBinding, and
 * builds the binding only when all ten are found. A missing child stops the search with a
 * NullPointerException naming its ID.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalsadex.ui.R;

public final class ContactUsFormBinding implements ViewBinding {
    public final Button contactUsFormAddFile;
    public final TextInputEditText contactUsFormEmail;
    public final TextInputLayout contactUsFormEmailLayout;
    public final LinearLayout contactUsFormFiles;
    public final TextInputEditText contactUsFormMessage;
    public final TextInputLayout contactUsFormMessageLayout;
    public final TextView contactUsFormOrder;
    /**
     * Nested binding made by PreloaderBinding.bind from the child found under
     * contact_us_form_preloader, not a direct widget reference.
     */
    public final PreloaderBinding contactUsFormPreloader;
    public final Spinner contactUsFormReason;
    public final Button contactUsFormSend;
    /**
     * Private root of type FrameLayout; bind casts the inflated view to it, so the layout's top
     * element must be a FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * Private, so only bind creates instances, after confirming every child exists.
     */
    private ContactUsFormBinding(FrameLayout frameLayout, Button button, TextInputEditText textInputEditText, TextInputLayout textInputLayout, LinearLayout linearLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, TextView textView, PreloaderBinding preloaderBinding, Spinner spinner, Button button2) {
        this.rootView = frameLayout;
        this.contactUsFormAddFile = button;
        this.contactUsFormEmail = textInputEditText;
        this.contactUsFormEmailLayout = textInputLayout;
        this.contactUsFormFiles = linearLayout;
        this.contactUsFormMessage = textInputEditText2;
        this.contactUsFormMessageLayout = textInputLayout2;
        this.contactUsFormOrder = textView;
        this.contactUsFormPreloader = preloaderBinding;
        this.contactUsFormReason = spinner;
        this.contactUsFormSend = button2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no container layout parameters.
     */
    public static ContactUsFormBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ContactUsFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the form's own root; attaching,
        // when requested, is done afterwards by addView.
        View inflate = layoutInflater.inflate(R.layout.contact_us_form, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must not be null, or addView fails.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ContactUsFormBinding bind(View view) {
        // id tracks the lookup currently being tried, so if any result is null the exception names
        // exactly that view; for example, a missing contact_us_form_reason leaves id at that
        // value.
        int id = R.id.contact_us_form_add_file;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.contact_us_form_email;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (textInputEditText != null) {
                id = R.id.contact_us_form_email_layout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (textInputLayout != null) {
                    id = R.id.contact_us_form_files;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.contact_us_form_message;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (textInputEditText2 != null) {
                            id = R.id.contact_us_form_message_layout;
                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (textInputLayout2 != null) {
                                id = R.id.contact_us_form_order;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.contact_us_form_preloader;
                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                    if (findChildViewById != null) {
                                        // The preloader binding is built as soon as its view is
                                        // found, before the spinner and send button are checked;
                                        // it is thrown away if either of them is missing.
                                        PreloaderBinding bind = PreloaderBinding.bind(findChildViewById);
                                        id = R.id.contact_us_form_reason;
                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
                                        if (spinner != null) {
                                            id = R.id.contact_us_form_send;
                                            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                            if (button2 != null) {
                                                // Casting the root to FrameLayout happens only here,
                                                // so a root of another type gives ClassCastException
                                                // rather than the missing-view message.
                                                return new ContactUsFormBinding((FrameLayout) view, button, textInputEditText, textInputLayout, linearLayout, textInputEditText2, textInputLayout2, textView, bind, spinner, button2);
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
        // Reached only when a lookup returned null; getResourceName maps the failing int ID to its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
