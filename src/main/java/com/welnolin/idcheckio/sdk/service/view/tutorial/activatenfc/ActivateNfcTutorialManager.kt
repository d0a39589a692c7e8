/*
 * Opens the system NFC settings when the tutorial's button starts the process, then reports on
 * return whether NFC is now on. startProcess registers this object as a lifecycle observer and
 * stores the callback. onResume ignores the first resume it gets and acts on the second one. On
 * that second resume it unregisters itself, calls onSuccess or onFailure depending on
 * isNfcEnabled, and clears the callback, so each later attempt needs a new startProcess call.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.activatenfc

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialInteractor
import com.welnolin.idcheckio.sdk.utils.extension.isNfcEnabled

class ActivateNfcTutorialManager(
        private val lifecycle: Lifecycle,
        private val viewPager: ViewPager2,
        private val successOrFailure: SuccessOrFailure
) : OnePageTutorialInteractor, LifecycleObserver {

    private var nfcEnabledCallback: SuccessOrFailure? = null
    /**
     * Alternates between false and true: the first resume sets it, the second resume clears it and
     * handles the result.
     */
    private var isNfcWaitingForResume: Boolean = false
    private val context: Context

    init {
        context = viewPager.context
    }

    /**
     * Method to call again this callback if the user comes back from the nfc setting on the android.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // onResume is call the first time the activity is creating thus we should ignore this time.
        if (isNfcWaitingForResume) {
            isNfcWaitingForResume = false
            // The observer is removed before the callback runs, so a later resume does not report
            // again until startProcess adds it back.
            lifecycle.removeObserver(this)
            val nfcEnabledCallback = nfcEnabledCallback
            if (nfcEnabledCallback != null) {
                if (context.isNfcEnabled) {
                    nfcEnabledCallback.onSuccess()
                } else {
                    nfcEnabledCallback.onFailure()
                }
            } else {
                // This is reached only if a second resume comes without startProcess having stored
                // a callback.
                throw IllegalArgumentException("The NFC callback is null! Abnormal.")
            }
            this.nfcEnabledCallback = null
        } else {
            // A resumed lifecycle sends ON_RESUME to a new observer as soon as it is added, and
            // this branch absorbs that event.
            isNfcWaitingForResume = true
        }
    }

    override fun startProcess() {
        lifecycle.addObserver(this)
        // This is set after addObserver, and that is safe: the immediate ON_RESUME only flips the
        // flag and does not read the callback.
        nfcEnabledCallback = successOrFailure
        ContextCompat.startActivity(context, Intent(Settings.ACTION_NFC_SETTINGS), null)
    }
}
