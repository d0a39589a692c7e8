/*
 * A bare dialog fragment that inflates its own binding and drops the window title by applying
 * STYLE_NO_TITLE with a custom theme.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.NoTitleDialogBinding
import app.res.Layout
import app.res.Style

class NoTitleDialog : BaseBindingDialogFragment<NoTitleDialogBinding>(Layout.noTitleDialog) {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NoTitleDialogBinding {
        return NoTitleDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog is created; calling
        // it later has no effect on the window.
        setStyle(STYLE_NO_TITLE, Style.noTitleDialog)
    }

    companion object Factory {
        fun newInstance() : NoTitleDialog {
            return NoTitleDialog()
        }
    }

}
