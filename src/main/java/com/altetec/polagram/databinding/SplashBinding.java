/*
 * Gives typed access to the splash layout: a ConstraintLayout root with a background ImageView and
 * a logo ImageView. inflate builds the tree from R.layout.splash and passes it to bind. bind finds
 * both images by id. If either is missing, it throws a NullPointerException naming the first one
 * not found, before any instance exists.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SplashBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView splashBackground;

    @NonNull
    public final ImageView splashLogo;

    private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splashBackground, @NonNull ImageView splashLogo
             ) {
        this.rootView = rootView;
        this.splashBackground = splashBackground;
        this.splashLogo = splashLogo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by the explicit addView below rather than by the inflater,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            // The background is checked before the logo, so if both are absent only
            // splash_background appears in the error.
            id = R.id.splash_background;
            ImageView splashBackground = rootView.findViewById(id);
            if (splashBackground == null) {
                break missingId;
            }

            id = R.id.splash_logo;
            ImageView splashLogo = rootView.findViewById(id);
            if (splashLogo == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose root has another type throws
            // ClassCastException here.
            return new SplashBinding((ConstraintLayout) rootView, splashBackground, splashLogo
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
