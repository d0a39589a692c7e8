package com.welnolin.idcheckio.ips.common

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that only notifies its observer of values set through
 * [setValue] or [call] that have not been delivered yet.
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {

    /**
     * True while a value set through setValue has not yet been handed to an observer.
     */
    private val mPending = AtomicBoolean(false)

    /**
     * Observe an event.
     *
     * Callback, [observer], will be notified only when a new event occurred.
     *
     * @param owner    The LifecycleOwner which controls the observer.
     * @param observer The observer that will receive events.
     */
    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward only values that are still pending
        super.observe(owner, Observer<T?> { t ->
            if (mPending.compareAndSet(true, false)) {
                // Only the first wrapper to clear the flag forwards the value. With several
                // observers just one receives each event, and a value replayed on resubscription
                // is dropped.
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, which notifies observers synchronously; set afterwards, the
        // wrappers would find nothing pending and drop the value.
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Emits a null value.
     */
    fun call() = setValue(null)

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
