/*
 * Keeps at most one non-cancelable progress dialog per owner fragment, tagged in that fragment's
 * child fragment manager. The show variants all go through add and the hide variants through
 * remove, and both do nothing when the owner is not added.
 */
package seat.code.emobility.core.view.loading

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows a blocking progress indicator over a screen (show/hide) or over a bottom sheet
 * (showSheet/addSheet, dismissSheet), one at a time per owner.
 */
class Loading {

    fun show(owner: Fragment) = add(owner)

    fun hide(owner: Fragment) = remove(owner, allowStateLoss = false)

    fun showSheet(showOwner: Fragment) = add(showOwner)

    fun addSheet(owner: Fragment) = add(owner)

    fun dismissSheet(caller: Fragment) = remove(caller, allowStateLoss = false)

    fun dismissSheetAllowingStateLoss(owner: Fragment) = remove(owner, allowStateLoss = true)

    private fun add(owner: Fragment) {
        if (!owner.isAdded) return
        val manager = owner.childFragmentManager
        // No dialog is added after state is saved or when one already exists. showNow commits at
        // once, so a second show made right after already finds the tag.
        if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) return
        LoadingDialogFragment().showNow(manager, TAG)
    }

    private fun remove(owner: Fragment, allowStateLoss: Boolean) {
        if (!owner.isAdded) return
        val dialog = owner.childFragmentManager.findFragmentByTag(TAG) as? DialogFragment ?: return
        // A plain dismiss after state is saved would throw, so that case, or an explicit request,
        // uses the state-loss variant.
        if (allowStateLoss || owner.childFragmentManager.isStateSaved) dialog.dismissAllowingStateLoss()
        else dialog.dismiss()
    }

    class LoadingDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Back presses and taps outside cannot close the dialog; only remove does.
            isCancelable = false
            return Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }
        }
    }

    private companion object {
        const val TAG = "loading"
    }
}
