/*
 * Concrete home-screen binding. It maps the inflated views and shows or hides the preloader and
 * toolbar from two LiveData<Boolean> flags on the view model. Setters and LiveData observers only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, recomputes
 * the affected visibilities and applies them. The contained preloader binding also gets
 * invalidation, pending checks, the lifecycle owner and execution. Bits: 0x1 loader flag changed,
 * 0x2 preloader changed, 0x4 toolbar flag changed, 0x8 view model replaced, 0x10 full
 * invalidation.
 */
package com.altetec.polagram.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeBindingImpl extends HomeBinding {

    /**
     * At the root (index 0), one include tagged "preloader" maps to slot 2 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"preloader"},
            new int[] {2},
            new int[] {com.altetec.polagram.R.layout.preloader});
        // Maps view ids with no expressions to their slots: 3 logo, 4 tab content, 5 bottom
        // navigation.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.altetec.polagram.R.id.home_logo_imageview, 3);
        sViewsWithIds.put(com.altetec.polagram.R.id.home_tab_content, 4);
        sViewsWithIds.put(com.altetec.polagram.R.id.bottom_navigation, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x10. Access is under
     * synchronized(this) because setters and observers mark bits that executeBindings reads and
     * clears.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a six-slot array. Slot 0 is the root, 1 the
        // toolbar, 2 the preloader include, and 3 to 5 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.altetec.polagram.databinding.PreloaderBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The tags mapBindings used to locate these views are cleared once they are mapped.
        this.base.setTag(null);
        // Registers the preloader as a child binding so it rebinds along with this one.
        setContainedBinding(this.homePreloader);
        this.homeToolbar.setTag(null);
        setRootTag(root);
        // Schedules the first bind so view-model state reaches the views before any change is
        // observed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes both the 0x19 and 0x1c tests in executeBindings, so both
                // visibilities are recomputed.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        homePreloader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or the included preloader still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homePreloader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((com.altetec.polagram.mvvm.viewmodels.HomeActivityViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so nothing is set and false tells the
            // caller so.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.altetec.polagram.mvvm.viewmodels.HomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both the 0x19 and 0x1c masks. A new view model therefore re-reads both
            // LiveData fields and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The preloader gets the same owner so its LiveData observers follow this screen's
        // lifecycle.
        this.homePreloader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 is the loader flag, 1 the preloader
        // binding, 2 the toolbar flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoaderVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHomePreloader((com.altetec.polagram.databinding.PreloaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsToolbarVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property changed
    private boolean onChangeViewModelIsLoaderVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoaderVisible, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 0x1. Other fieldIds return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePreloader(com.altetec.polagram.databinding.PreloaderBinding HomePreloader, int fieldId) {
        // Marks 0x2. The preloader's views are refreshed through executeBindingsOn, not through
        // the masks below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsToolbarVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsToolbarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during this pass survive for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoaderVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsToolbarVisible = null;
        int viewModelIsLoaderVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoaderVisible = null;
        com.altetec.polagram.mvvm.viewmodels.HomeActivityViewModel viewModel = mViewModel;
        int viewModelIsToolbarVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsToolbarVisibleGetValue = false;
        java.lang.Boolean viewModelIsToolbarVisibleGetValue1 = null;
        java.lang.Boolean viewModelIsLoaderVisibleGetValue1 = null;

        // 0x1d is the union of both masks. Example: after only the toolbar flag changes,
        // dirtyFlags is 0x4. 0x4 & 0x19 is zero, so the loader branch is skipped, while 0x4 & 0x1c
        // enters the toolbar branch.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoaderVisible
                        viewModelIsLoaderVisible = viewModel.isLoaderVisible();
                    }
                    // Ties this LiveData to observed slot 0 so its changes return through
                    // onFieldChange case 0. The call runs even when the view model is null.
                    updateLiveDataRegistration(0, viewModelIsLoaderVisible);


                    // safeUnbox below turns a null Boolean into false. A missing view model,
                    // LiveData or value therefore hides the preloader with View.GONE.
                    if (viewModelIsLoaderVisible != null) {
                        // read viewModel.isLoaderVisible.getValue()
                        viewModelIsLoaderVisibleGetValue1 = viewModelIsLoaderVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoaderVisible.getValue())
                    viewModelIsLoaderVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoaderVisibleGetValue1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsLoaderVisibleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoaderVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLoaderVisibleViewVISIBLEViewGONE = ((viewModelIsLoaderVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isToolbarVisible
                        viewModelIsToolbarVisible = viewModel.isToolbarVisible();
                    }
                    // Slot 2 routes toolbar flag changes back through onFieldChange case 2. A null
                    // anywhere in the chain again yields View.GONE.
                    updateLiveDataRegistration(2, viewModelIsToolbarVisible);


                    if (viewModelIsToolbarVisible != null) {
                        // read viewModel.isToolbarVisible.getValue()
                        viewModelIsToolbarVisibleGetValue1 = viewModelIsToolbarVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isToolbarVisible.getValue())
                    viewModelIsToolbarVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsToolbarVisibleGetValue1);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsToolbarVisibleGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isToolbarVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsToolbarVisibleViewVISIBLEViewGONE = ((viewModelIsToolbarVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // A view is touched only when its mask matched, so an unchanged visibility is not
        // reapplied.
        if ((dirtyFlags & 0x19L) != 0) {

            // The preloader is hidden through the root of its include, not through a view of this
            // layout.
            this.homePreloader.getRoot().setVisibility(viewModelIsLoaderVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.homeToolbar.setVisibility(viewModelIsToolbarVisibleViewVISIBLEViewGONE);
        }
        // Runs the included preloader's pending bindings after this layout's own updates.
        executeBindingsOn(homePreloader);
    }

}
