package app.launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.ScanOptions

interface ResultLauncherBinder {
    fun setResultLauncher(launcher: ActivityResultLauncher<ScanOptions>)
    /**
     * The block receives the scanned text, or null when nothing was read, and the returned
     * launcher takes the scan's options.
     */
    fun createResultLauncher(
        fragment: Fragment,
        block: (String?) -> Unit
    ): ActivityResultLauncher<ScanOptions>
}
