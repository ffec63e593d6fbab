package com.altetec.polagram.fragment;

/**
 * Base home fragment whose isShowToolbar defaults to true; subclasses may override it.
 */
public abstract class BaseHomeFragment extends BaseFragment {

    public boolean isShowToolbar() {
        return true;
    }
}
