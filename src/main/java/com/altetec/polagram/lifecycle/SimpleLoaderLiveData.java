/*
 * Adds load(), which starts a run only when canLoad allows it, with arguments from
 * createArguments.
 */
package com.altetec.polagram.lifecycle;

import android.os.Bundle;

public abstract class SimpleLoaderLiveData<RESULT> extends LoaderLiveData<RESULT> {
    public void load() {
        if (canLoad())
            startLoader(createArguments());
    }

    protected Bundle createArguments() {
        return new Bundle();
    }
}
