/*
 * Starts a QR-only barcode scan through an activity-result launcher and hands the scanned text, or
 * null, to a callback. createResultLauncher registers the contract on the fragment, and
 * registerForActivityResult must run before that fragment is started. setResultLauncher then
 * launches the scan with an empty prompt and the orientation locked.
 */
package app.qrscanner

import androidx.fragment.app.Fragment
import app.launcher.ResultLauncherBinder
import logging.Logger
import androidx.activity.result.ActivityResultLauncher
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

class QrScanner : ResultLauncherBinder {

    private fun onQrResult(block: (String?) -> Unit, result: ScanIntentResult) {
        // Null contents means no code was read; the callback still runs, with null.
        if (result.contents == null) {
            Logger.log("QR_SCANNER: Failed")
            block.invoke(null)
        } else {
            block.invoke(result.contents)
        }
    }

    override fun setResultLauncher(launcher: ActivityResultLauncher<ScanOptions>) {
        launcher.launch(
            ScanOptions().apply {
                setPrompt("")
                setOrientationLocked(true)
                setDesiredBarcodeFormats("QR_CODE")
            }
        )
    }

    override fun createResultLauncher(fragment: Fragment, block: (String?) -> Unit) =
        fragment.registerForActivityResult(ScanContract()) {
            onQrResult(block, it)
        }
}
