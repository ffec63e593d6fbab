/*
 * Shows a short message as a fragment added to a caller-given container, styled from a theme's
 * textColor and background, and hides it again after a duration. The static show, showUnique and
 * showStatic methods all lead into the private show, which swaps any live toast under the same tag
 * for a new one in a single transaction; hide removes it. While visible, onResume posts a delayed
 * hide and onPause cancels it. Time already shown is kept in durationShown, including across saved
 * state, so a pause does not restart the countdown. A click listener and an id/bundle pair can be
 * attached to a toast after it is created.
 */
package com.altetec.polagram.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.R;

public class ToastFragment extends Fragment {
    private final static String LOG_TAG = "Toast";
    private final static String TOAST_DEFAULT_TAG = "toast";

    /**
     * A negative duration means onResume schedules no auto-hide, so a static toast stays until
     * hide is called.
     */
    private final static int TOAST_STATIC_DURATION = -1;
    /**
     * Durations and the interval are in milliseconds.
     */
    private final static int TOAST_DEFAULT_DURATION = 2500;
    private final static int TOAST_SHOW_INTERVAL = 300;

    /**
     * Shared by every tag, so a showUnique call within TOAST_SHOW_INTERVAL of the last accepted
     * one is dropped whatever its tag.
     */
    private static long lastUniqueToastTime;

    public static ToastFragment show(
            @NonNull FragmentManager fragmentManager,
            @IdRes int containerId,
            @StyleRes int themeRes,
            @NonNull String message) {
        return show(fragmentManager, containerId, themeRes, message,
                TOAST_DEFAULT_DURATION, TOAST_DEFAULT_TAG);
    }

    public static ToastFragment show(
            @NonNull FragmentManager fragmentManager,
            @IdRes int containerId,
            @StyleRes int themeRes,
            @NonNull String message,
            @NonNull String tag) {
        return show(fragmentManager, containerId, themeRes, message, TOAST_DEFAULT_DURATION, tag);
    }

    /**
     * Returns null and shows nothing when a toast under this tag is present and not being removed,
     * or when the previous accepted call was under 300 ms ago. For example, calls at 1000 and 1200
     * ms give a toast and then null. Only accepted calls move lastUniqueToastTime.
     */
    public static ToastFragment showUnique(
            @NonNull FragmentManager fragmentManager,
            @IdRes int containerId,
            @StyleRes int themeRes,
            @NonNull String message,
            @NonNull String tag) {
        Fragment toast = fragmentManager.findFragmentByTag(tag);
        if(toast != null && ! toast.isRemoving()) {
            return null;
        }
        long now = System.currentTimeMillis();
        if(lastUniqueToastTime + TOAST_SHOW_INTERVAL > now) {
            return null;
        }
        lastUniqueToastTime = now;
        return show(fragmentManager, containerId, themeRes, message, TOAST_DEFAULT_DURATION, tag);
    }

    public static ToastFragment showStatic(
            @NonNull FragmentManager fragmentManager,
            @IdRes int containerId,
            @StyleRes int themeRes,
            @NonNull String message,
            @NonNull String tag) {
        return show(fragmentManager, containerId, themeRes, message, TOAST_STATIC_DURATION, tag);
    }

    /**
     * Duration and tag travel in the arguments bundle so they survive fragment recreation and can
     * be read back in onResume.
     */
    private static ToastFragment show(
            @NonNull FragmentManager fragmentManager,
            @IdRes int containerId,
            @StyleRes int themeRes,
            @NonNull String message,
            int duration,
            @NonNull String tag) {
        Bundle args = new Bundle();
        args.putInt("themeId", themeRes);
        args.putString("message", message);
        args.putInt("duration", duration);
        args.putString("tag", tag);

        Fragment previousToast = fragmentManager.findFragmentByTag(tag);
        ToastFragment toast = new ToastFragment();
        toast.setArguments(args);

        FragmentTransaction ft = fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(containerId, toast, tag);
        // The old toast is removed in the same transaction that adds the new one, so it fades out
        // while the new one fades in.
        if(previousToast != null && !previousToast.isRemoving()) {
            ft.remove(previousToast);
        }
        // commitAllowingStateLoss lets a toast be shown or replaced even after the host's state
        // has been saved, though that change can be lost if the state is later restored.
        ft.commitAllowingStateLoss();
        return toast;
    }

    public static void hide(@NonNull FragmentManager fragmentManager) {
        hide(fragmentManager, TOAST_DEFAULT_TAG);
    }

    /**
     * A null manager, or no fragment under the tag, is a silent no-op.
     */
    public static void hide(@Nullable FragmentManager fragmentManager, @NonNull String tag) {
        if(fragmentManager == null) {
            return;
        }
        Fragment toast = fragmentManager.findFragmentByTag(tag);
        if(toast == null) {
            return;
        }
        hide(toast);
    }

    /**
     * Does nothing for a fragment already being removed or one that is not a ToastFragment. Any
     * exception from building or committing the removal is reported to Crashlytics rather than
     * thrown.
     */
    public static void hide(@NonNull Fragment fragment) {
        if(!fragment.isRemoving() && fragment instanceof ToastFragment) {
            try {
                FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * startTime and endTime are the instants of the last resume and pause. durationShown is the
     * milliseconds already visible in earlier resumed periods.
     */
    private long startTime;
    private long endTime;
    private long durationShown;
    private Runnable hideRunnable;

    private int tagId;
    private Bundle tagArguments;
    private OnToastClickListener clickListener;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Folds in the visible time of the latest resumed period, endTime - startTime. The
        // restored instance starts with both instants at zero, so the countdown continues from the
        // saved total.
        outState.putLong("durationShown", durationShown + endTime - startTime);
        outState.putInt("tagId", tagId);
        outState.putBundle("tagArguments", tagArguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            durationShown = savedInstanceState.getLong("durationShown");
            tagId = savedInstanceState.getInt("tagId");
            tagArguments = savedInstanceState.getBundle("tagArguments");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View toast = inflater.inflate(R.layout.toast, container, false);
        TextView message = toast.findViewById(R.id.toast_message);
        // "message" and "themeId" are read from the arguments set in show, so the fragment must be
        // created through show.
        message.setText(getArguments().getString("message"));
        TypedArray a = inflater.getContext().obtainStyledAttributes(
                getArguments().getInt("themeId"),
                new int[]{
                        android.R.attr.textColor,
                        android.R.attr.background
                });
        try {
            // Indexes 0 and 1 follow the order of the attribute array above. White text on black
            // applies when the theme does not define an attribute.
            message.setTextColor(a.getColor(0, 0xFF_FFFFFF));
            toast.setBackgroundColor(a.getColor(1, 0xFF_000000));
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            a.recycle();
        }
        return toast;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies a listener that was set before the view existed, because setOnClickListener only
        // updates the view once it has been created.
        setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed fragment no longer keeps a reference to the listener.
        clickListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the time not yet shown before the pause remains until auto-hide
        durationShown += endTime - startTime;
        startTime = System.currentTimeMillis();
        int duration = getArguments().getInt("duration");
        if(duration > 0) {
            String tag = getArguments().getString("tag");
            hideRunnable = () -> hide(getFragmentManager(), tag);
            // The delay is what remains of the duration. For example, 2500 ms with 1000 already
            // shown posts 1500 ms, and Math.max keeps the delay at 0 once the total is reached.
            getView().postDelayed(hideRunnable, Math.max(0, duration - durationShown));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // endTime closes the visible period for the next onResume or for saved state. Removing the
        // callback stops an auto-hide from firing while the toast is paused.
        endTime = System.currentTimeMillis();
        if(hideRunnable != null && getView() != null) {
            getView().removeCallbacks(hideRunnable);
        }
    }

    public int getTagId() {
        return tagId;
    }

    public Bundle getTagArguments() {
        return tagArguments;
    }

    /**
     * tagId and the bundle are kept in saved state and returned by the getters; the class does not
     * otherwise use them. Returns this for chaining.
     */
    public ToastFragment setTagArguments(int tagId, @Nullable Bundle args) {
        this.tagId = tagId;
        this.tagArguments = args;
        return this;
    }

    /**
     * Can be called before or after the view exists. With a view, it also shows or hides the tap
     * hint icon and the overlay and toggles clickability; a null listener makes the toast
     * non-clickable.
     */
    public ToastFragment setOnClickListener(OnToastClickListener clickListener) {
        this.clickListener = clickListener;
        View view = getView();
        if(view != null) {
            TextView message = view.findViewById(R.id.toast_message);
            message.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, clickListener != null ? R.drawable.ic_toast_tap_hint : 0, 0);
            view.findViewById(R.id.toast_overlay)
                    .setVisibility(clickListener != null ? View.VISIBLE : View.GONE);
            view.setOnClickListener(clickListener != null ? this::onToastClick : null);
            view.setClickable(clickListener != null);
            view.setFocusable(clickListener != null);
        }
        return this;
    }

    private void onToastClick(View view) {
        // The field is read at click time, so a later setOnClickListener call or onDestroy takes
        // effect on the next click.
        if(clickListener == null) {
            return;
        }
        clickListener.onToastClick(this);
    }

    public interface OnToastClickListener {
        void onToastClick(ToastFragment toast);
    }

}
