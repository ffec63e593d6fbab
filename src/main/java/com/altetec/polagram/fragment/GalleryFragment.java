/*
 * Base class for the gallery screens: a drag-select grid whose column count changes with a pinch.
 * onCreate reads the stored column count and derives a column width from the screen width.
 * onCreateView then inflates the layout, and onConfigureGridView wraps the subclass adapter in a
 * GridLayoutManager, a span lookup and a spacing decoration. setColumnsCount keeps the lookup,
 * decoration, layout manager and adapter width in step. Touches passed to onDispatchTouchEvent
 * feed the scale detector, which createScaleGestureDetector has to build first. Errors appear as a
 * child toast tagged "error"; tapping it calls onErrorRetryClick with the toast's stored type and
 * arguments.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.GalleryActivity;
import com.altetec.polagram.adapter.GalleryViewAdapter;
import com.altetec.polagram.decoration.GridSpacesDecoration;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.Logger;

public abstract class GalleryFragment<I, A extends GalleryViewAdapter<I>> extends BaseFragment
        implements DispatchTouchEventListener, DragSelectRecyclerView.FingerListener, ToastFragment.OnToastClickListener {
    /**
     * Bundle key for the orientation, so a recreated fragment gets back the orientation it was
     * built with.
     */
    private static final String STATE_ORIENTATION = "Orientation";

    private GridSpacesDecoration spacesDecoration;
    private DragSelectRecyclerView gridView;
    private GridLayoutManager layoutManager;

    private View preloaderView;

    /**
     * Current span count. The scale listener, the span lookup, the spacing decoration and the
     * layout manager all read or receive it.
     */
    protected int columnsCount;
    /**
     * Pixel width handed to the adapter. It is derived from screen width and spacing, except in
     * horizontal orientation, where it is a fixed dimension.
     */
    protected int columnWidth;
    private float columnsSpacing;
    private int minColumnWidth;
    private int screenWidth;
    private ScaleGestureDetector scaleGestureDetector;

    private SpanSizeLookup spanSizeLookup;

    /**
     * Cleared while a drag-select finger is down, so a pinch cannot change the columns in the
     * middle of a selection.
     */
    private boolean isGesturesEnabled = true;
    private int orientation = LinearLayoutManager.VERTICAL;

    public GalleryFragment() {
    }

    /**
     * The framework recreates fragments with the no-argument constructor, so this value survives
     * recreation only through onSaveInstanceState.
     */
    public GalleryFragment(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_ORIENTATION, orientation);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orientation = savedInstanceState.getInt(STATE_ORIENTATION);
        }
        // After recreation an error toast may still sit in the child manager; its click listener
        // is attached again so retry taps still reach this fragment.
        ToastFragment toast = (ToastFragment) getChildFragmentManager().findFragmentByTag("error");
        if (toast != null) {
            toast.setOnClickListener(this);
        }
        // Screen width in pixels. Both the column width and the pinch limit in the scale listener
        // are computed from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Album and image grids differ in spacing, minimum column width and which stored column
        // count they read.
        if (isAlbumsView()) {
            columnsSpacing = getResources().getDimensionPixelSize(R.dimen.gallery_column_albums_spacing);
            minColumnWidth = getResources().getDimensionPixelSize(R.dimen.gallery_column_album_min_width);
            columnsCount = PropertiesService.getInstance().getGalleryAlbumsColumnsCount();
        } else {
            columnsSpacing = getResources().getDimensionPixelSize(R.dimen.gallery_column_spacing);
            minColumnWidth = getResources().getDimensionPixelSize(R.dimen.gallery_column_min_width);
            columnsCount = PropertiesService.getInstance().getGalleryColumnsCount();
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            columnWidth = getResources().getDimensionPixelSize(R.dimen.gallery_column_album_default_width);
        } else {
            // Vertical album grids split the screen width over count+1 gaps, outer edges included;
            // image grids use count-1 inner gaps, as in setColumnsCount. E.g.
            // 1080 px, 8 px spacing, 3 columns: (1080 - 32) / 3 = 349.33, floored to 349.
            // columnsCount must be positive.
            columnWidth = (int) Math.floor((screenWidth - (columnsSpacing * (isAlbumsView() ? columnsCount + 1 : columnsCount - 1))) / columnsCount);
        }
    }

    /**
     * Maps the pinch to a column count. scaleFactor starts at 1/columnsCount, each event
     * multiplies it by the detector's factor, and round(1/factor) gives the wanted count. For
     * example, with 3 columns (0.333), spreading by 1.5 gives 0.5, so 2 columns; pinching by 0.7
     * gives 0.233, so round(4.29) = 4. The count moves by only one column per accepted event.
     */
    void createScaleGestureDetector() {
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            float scaleFactor = 1f / columnsCount;
            long lastChangeTime = 0;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!isGesturesEnabled) {
                    return false;
                }
                float newScaleFactor = scaleFactor * detector.getScaleFactor();
                int requiredColumnsCount = Math.round(1 / newScaleFactor);
                // round(1/f) is 0 once the factor passes 2, and a zero count would divide by zero
                // below.
                if (requiredColumnsCount <= 0) {
                    return false;
                }
                // Rejects counts whose width would not exceed minColumnWidth. This check uses the
                // count+1 gap formula for both grid types. For example, 1080 px, 8 px spacing and
                // 4 columns give (1080 - 40) / 4 = 260, which is refused if the minimum is 300.
                if (minColumnWidth >= (int) Math.floor((screenWidth - (columnsSpacing * (requiredColumnsCount + 1))) / requiredColumnsCount)) {
                    return false;
                }
                // The count stays the same, so the factor is kept; a slow pinch then builds up
                // until rounding crosses to the next count.
                if (requiredColumnsCount == columnsCount) {
                    scaleFactor = newScaleFactor;
                    return true;
                }
                // Allows at most one column change per 800 ms. Returning false makes
                // ScaleGestureDetector keep accumulating the scale until an event is handled.
                if (System.currentTimeMillis() - lastChangeTime < 800) {
                    return false;
                }
                lastChangeTime = System.currentTimeMillis();
                setColumnsCount(requiredColumnsCount > columnsCount ? columnsCount + 1 : columnsCount - 1);
                // Resets the factor to the new count, so the next step starts from a clean
                // 1/columns.
                scaleFactor = 1f / columnsCount;
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_grid, container, false);

        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.header_bg));
        gridView = view.findViewById(R.id.gallery_grid);
        preloaderView = view.findViewById(R.id.gallery_grid_preloader);

        // Subclasses override the hook to add their own setup after the base wiring.
        onConfigureGridView(inflater, gridView);
        return view;
    }

    /**
     * createGridAdapter runs first, and subclass adapters read columnWidth, which onCreate has
     * already set. Album decorations get the album spacing for both spacing arguments; image
     * decorations get zero for the second.
     */
    protected void onConfigureGridView(LayoutInflater inflater, DragSelectRecyclerView gridView) {
        A adapter = createGridAdapter(inflater);
        spanSizeLookup = new SpanSizeLookup(adapter, columnsCount);
        layoutManager = new GridLayoutManager(getContext(), columnsCount, orientation, false);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        spacesDecoration = isAlbumsView() ? new GridSpacesDecoration(getContext(), R.dimen.gallery_column_albums_spacing, R.dimen.gallery_column_albums_spacing, columnsCount, orientation) :
                new GridSpacesDecoration(getContext(), R.dimen.gallery_column_spacing, 0, columnsCount, orientation);
        // Lets drag-select report finger state to onDragSelectFingerAction, which turns pinch
        // handling off and on.
        gridView.setFingerListener(this);
        gridView.setLayoutManager(layoutManager);
        gridView.addItemDecoration(spacesDecoration);
        gridView.setAdapter(adapter);
    }

    /**
     * Drops view-bound references. setColumnsCount, the preloader helpers and getGridAdapter rely
     * on the view still existing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        layoutManager = null;
        spacesDecoration = null;
        gridView = null;
        preloaderView = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the stored count. Even when the count is unchanged, setColumnsCount still
        // pushes the current width to the adapter.
        setColumnsCount(isAlbumsView() ? PropertiesService.getInstance().getGalleryAlbumsColumnsCount() : PropertiesService.getInstance().getGalleryColumnsCount());
    }

    @Override
    public boolean onDispatchTouchEvent(MotionEvent event) {
        // Only inspects the touch. Returning false leaves normal dispatch to go on.
        if (isFragmentValid()) {
            scaleGestureDetector.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onDragSelectFingerAction(boolean fingerAction) {
        isGesturesEnabled = !fingerAction;
    }

    /**
     * Does nothing before the view exists or after it is destroyed. A changed count is pushed to
     * the lookup, decoration and layout manager, and the width is recomputed. For example, 1080 px
     * with 8 px spacing going from 3 to 4 image columns gives (1080 - 24) / 4 = 264.
     */
    protected void setColumnsCount(final int columnsCount) {
        if (getView() == null) {
            return;
        }
        if (this.columnsCount != columnsCount) {
            this.columnsCount = columnsCount;

            spanSizeLookup.columnsCount = columnsCount;
            spacesDecoration.setColumnCount(columnsCount);
            layoutManager.setSpanCount(columnsCount);

            if (isAlbumsView()) {
                columnWidth = (int) Math.floor((screenWidth - (columnsSpacing * (columnsCount + 1))) / columnsCount);
            } else {
                columnWidth = (int) Math.floor((screenWidth - (columnsSpacing * (columnsCount - 1))) / columnsCount);
            }
            // The image cache is cleared only when the count actually changed.
            ImageService.INSTANCE.clearCache();
        }
        // Horizontal grids keep the fixed width whatever the count, as in onCreate.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            columnWidth = getResources().getDimensionPixelSize(R.dimen.gallery_column_album_default_width);
        }
        getGridAdapter().setColumnWidth(columnWidth);
    }

    protected abstract boolean isAlbumsView();

    protected GalleryActivity getGalleryActivity() {
        return (GalleryActivity) getActivity();
    }

    protected DragSelectRecyclerView getGrid() {
        return gridView;
    }

    /**
     * Unchecked cast to the adapter set in onConfigureGridView. gridView is null after
     * onDestroyView, so call this only while the view exists.
     */
    protected A getGridAdapter() {
        return (A) gridView.getAdapter();
    }

    protected abstract A createGridAdapter(LayoutInflater inflater);

    protected void showPreloader() {
        if (preloaderView == null) {
            return;
        }
        preloaderView.setVisibility(View.VISIBLE);
    }

    protected void hidePreloader() {
        if (preloaderView == null) {
            return;
        }
        preloaderView.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a view. The text shows only if the adapter holds no items at the moment
     * of the call.
     */
    protected void initEmptyGridText(@StringRes int emptyGridTextRes) {
        View view = getView();
        if (view != null) {
            TextView empty = view.findViewById(R.id.gallery_grid_empty);
            empty.setText(emptyGridTextRes);
            empty.setVisibility(getGridAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only while an "error" toast exists, is not being removed and carries the same type id.
     */
    protected boolean isShowingError(int errorType) {
        ToastFragment fragment = (ToastFragment) getChildFragmentManager().findFragmentByTag("error");
        return fragment != null && !fragment.isRemoving() && fragment.getTagId() == errorType;
    }

    /**
     * Always logs. The type and arguments are stored on the toast so onToastClick can pass them to
     * the retry hook. If the fragment is not valid yet, ShowErrorTask tries again after 200 ms.
     */
    protected void showError(final int errorType, final Bundle args, final String error) {
        Logger.error("GalleryFragment", error);
        if (isFragmentValid()) {
            ToastFragment.showStatic(getChildFragmentManager(), R.id.gallery_error_content, R.style.Polagram_Theme_Toast_Warn, error, "error")
                    .setTagArguments(errorType, args)
                    .setOnClickListener(this);
        } else {
            handler.postDelayed(new ShowErrorTask(this, errorType, args, error), 200);
        }
    }

    protected void hideError() {
        ToastFragment.hide(getChildFragmentManager(), "error");
    }

    /**
     * Final so the hide-then-retry order stays fixed. Subclasses react through onErrorRetryClick
     * instead.
     */
    @Override
    public final void onToastClick(ToastFragment toast) {
        ToastFragment.hide(toast);
        onErrorRetryClick(toast.getTagId(), toast.getTagArguments());
    }

    protected void onErrorRetryClick(int tagId, Bundle tagArguments) {  //override if required

    }

    /**
     * Deferred showError call. run skips it once the fragment's view is gone, and otherwise calls
     * showError, which may post again.
     */
    private static class ShowErrorTask implements Runnable {
        private final GalleryFragment fragment;
        private final int errorType;
        private final Bundle args;
        private final String error;

        public ShowErrorTask(GalleryFragment fragment, int errorType, Bundle args, String error) {
            this.fragment = fragment;
            this.errorType = errorType;
            this.args = args;
            this.error = error;
        }

        @Override
        public void run() {
            if (fragment.getView() != null) {
                fragment.showError(errorType, args, error);
            }
        }
    }

    /**
     * Gives header rows the full row width, so each header starts a new row in the grid.
     */
    private static class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final GalleryViewAdapter adapter;
        /**
         * Not final: setColumnsCount writes it directly so full-width rows follow the current
         * count.
         */
        private int columnsCount;

        public SpanSizeLookup(GalleryViewAdapter adapter, int columnsCount) {
            this.adapter = adapter;
            this.columnsCount = columnsCount;
        }

        @Override
        public int getSpanSize(int position) {
            // view type 0 is a regular item, anything else spans the whole row
            return adapter.getItemViewType(position) == 0 ? 1 : columnsCount;
        }
    }
}
