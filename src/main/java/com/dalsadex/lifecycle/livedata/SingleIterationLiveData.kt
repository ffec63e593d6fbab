/*
 * Holds each non-null value only briefly. Setting one queues a reset message on the main looper,
 * and handling that message posts null, so observers that arrive later see null rather than the
 * old value.
 */
package com.dalsadex.lifecycle.livedata

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData

class SingleIterationLiveData<T> : MutableLiveData<T> () {

    companion object {
        private const val MESSAGE_ID_RESET = 100
    }

    private val handler : Handler = Handler(Looper.getMainLooper(), this::onHandleMessage)

    /**
     * True goes through postValue, and false goes through setValue, which must then run on the
     * main thread.
     */
    fun assignValue(value: T?, isRunningSynchronously: Boolean) {
        if (isRunningSynchronously) {
            postValue(value)
        } else {
            setValue(value)
        }
    }

    override fun setValue(value: T?) {
        synchronized(handler) {
            super.setValue(value)

            // A newer value cancels the pending reset; a null value cancels it without queuing
            // another.
            handler.removeMessages(MESSAGE_ID_RESET)

            if (value != null) {
                handler.sendEmptyMessage(MESSAGE_ID_RESET)
            }
        }
    }

    override fun postValue(value: T?) {
        synchronized(handler) {
            super.postValue(value)

            handler.removeMessages(MESSAGE_ID_RESET)

            if (value != null) {
                handler.sendEmptyMessage(MESSAGE_ID_RESET)
            }
        }
    }

    private fun onHandleMessage(message: Message): Boolean {
        // Calls the base postValue so that this reset does not queue another reset.
        super.postValue(null)

        return true
    }
}
