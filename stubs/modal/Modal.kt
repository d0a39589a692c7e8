// Stand-in for the design system's modal dialog (a vendor UI kit that no registry serves): a plain
// AlertDialog behind the same builder. Header, footer and button width have no plain counterpart.
package modal

import android.app.AlertDialog
import android.content.Context
import android.view.View

class Modal private constructor() {
    private lateinit var dialog: AlertDialog

    fun dismiss() = dialog.dismiss()

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)
        private val modal = Modal()

        fun setFooterVisible(visible: Boolean) = this

        fun setHeaderVisible(visible: Boolean) = this

        fun setFullWidthButton(fullWidth: Boolean) = this

        fun setTitle(titleId: Int) = apply { builder.setTitle(titleId) }

        fun setIcon(iconId: Int) = apply { builder.setIcon(iconId) }

        fun setContent(content: View) = apply { builder.setView(content) }

        fun setPositiveButton(textId: Int, listener: (Modal, Int) -> Unit) = apply {
            builder.setPositiveButton(textId) { _, which -> listener(modal, which) }
        }

        fun show(): Modal {
            modal.dialog = builder.show()
            return modal
        }
    }
}
