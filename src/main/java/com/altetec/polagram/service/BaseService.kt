/*
 * Gives services the application context and calls onCreate later on the main thread by posting it
 * to the main looper.
 */
package com.altetec.polagram.service

import android.content.Context
import android.os.Handler
import com.altetec.polagram.App

abstract class BaseService {

    init {
        Handler(context.mainLooper).post { onCreate() }
    }

    protected open fun onCreate() {

    }

    protected val context: Context
        get() = App.getInstance()
}
