/*
 * Shows and dismisses a NoTitleDialog sheet in a fragment's child fragment manager, finding it
 * again by the single tag from tagFor. Each method does nothing unless the fragment is added.
 */
package app.credits.sheet

import androidx.fragment.app.Fragment
import app.dialog.NoTitleDialog
import extensions.tagOf as tagFor

class CreditsSheetController {
    fun dismissSheet(fragment: Fragment) {
        if (fragment.isAdded) {
            val sheetDialog: NoTitleDialog? =
                fragment
                    .childFragmentManager
                    .findFragmentByTag(NoTitleDialog::class.tagFor)
                        // The safe cast yields null when no fragment has the tag or it has another
                        // type, so the dismiss is then skipped.
                        as? NoTitleDialog
            sheetDialog?.dismiss()
        }
    }

    fun dismissSheetAllowingStateLoss(fragment: Fragment) {
        if (fragment.isAdded) {
            val sheetDialog: NoTitleDialog? =
                fragment
                    .childFragmentManager
                    .findFragmentByTag(NoTitleDialog::class.tagFor)
                        as? NoTitleDialog
            // Unlike dismiss, this does not throw once the host state has been saved.
            sheetDialog?.dismissAllowingStateLoss()
        }
    }

    fun showSheet(fragment: Fragment) {
        if (fragment.isAdded) {
            val tag: String = NoTitleDialog::class.tagFor
            // showNow runs the transaction at once, while addSheet below commits it to run later.
            NoTitleDialog.Factory.newInstance().showNow(fragment.childFragmentManager, tag)
        }
    }

    fun addSheet(fragment: Fragment) {
        if (fragment.isAdded) {
            val tag: String = NoTitleDialog::class.tagFor
            fragment.childFragmentManager.beginTransaction().run {
                add(NoTitleDialog.Factory.newInstance(), tag)
                commit()
            }
        }
    }
}
