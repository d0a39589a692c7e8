/*
 * Shows the image picker in a bottom sheet and returns the chosen file to the parent fragment
 * through the fragment result API. newInstance stores the compression flag in the arguments, and
 * onCreateView reads it back and hosts the Compose screen. returnResult then posts the file and
 * closes the sheet.
 */
package app.imagepicker3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.di5.appModule
import extensions.withArgs
import imagepicker.ImagePickerScreen
import java.io.File
import org.kodein.di.DI
import org.kodein.di.DIAware

class ImagePickerBottomSheetFragment : BottomSheetDialogFragment(), DIAware {

    /**
     * Dependencies come from appModule, resolved on first access.
     */
    override val di: DI by lazy { appModule }

    override fun getTheme(): Int = R.style.ImagePickerBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ImagePickerScreen(
                    allowImageCompressionInResult = readCompressionFlag(),
                    onResult = { returnResult(it) }
                )
            }
        }
    }

    // Hands the picked file to the parent fragment, then closes the sheet either way.
    private fun returnResult(result: File?) {
        // A null result posts nothing, so the parent's "request_key" listener fires only when a
        // file was picked.
        if (result != null) {
            val bundle = Bundle().apply { putSerializable("result_key", result) }
            // With no parent fragment, the bundle is dropped.
            parentFragment?.also { parent ->
                parent.setFragmentResult("request_key", bundle)
            }
        }
        dismiss()
    }

    /**
     * Yields false when the fragment has no arguments.
     */
    private fun readCompressionFlag() =
        arguments?.getBoolean("extra:allowImageCompressionInResult") ?: false

    companion object {
        fun newInstance(allowImageCompressionInResult: Boolean) =
            ImagePickerBottomSheetFragment().withArgs(
                "extra:allowImageCompressionInResult" to allowImageCompressionInResult
            )
    }
}
