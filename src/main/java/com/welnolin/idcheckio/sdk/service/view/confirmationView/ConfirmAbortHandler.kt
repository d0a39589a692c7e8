/*
 * Shows and closes ConfirmAbortDialog through a FragmentManager, locating it by its tag. Showing
 * builds a fixed list of six reasons and preselects the one equal to the given reason. It then
 * replaces any existing dialog with a new one in a single back-stacked transaction.
 */
package com.welnolin.idcheckio.sdk.service.view.confirmationView

import androidx.fragment.app.FragmentManager

/// The ConfirmAbortHandler is the class that handles the ConfirmAbortDialog
internal class ConfirmAbortHandler {
    /// Closes the ConfirmAbortDialog if it is shown
    fun closeConfirmAbortDialog(supportFragmentManager: FragmentManager) {
        // The safe cast leaves alone a fragment of another type registered under the same tag.
        supportFragmentManager
            .findFragmentByTag(ConfirmAbortDialog.TAG)
            ?.let { (it as? ConfirmAbortDialog)?.dismiss() }
    }

    /// Handles the display of the ConfirmAbortDialog
    fun handleConfirmAbortDialog(
        supportFragmentManager: FragmentManager,
        reason: AbortReason = AbortReason.Unknown(),
        yesAction: (abortReason: AbortReason) -> Unit,
        noAction: () -> Unit,
        withLogo: Boolean = false,
    ) {
        val abortList =
            listOf(
                AbortReason.NoDocument(),
                AbortReason.PrivacyConcerns(),
                AbortReason.CameraIssue(),
                AbortReason.NotResponding(),
                AbortReason.NotInterested(),
                AbortReason.Other(),
            )

        // Unless reason equals one of the six entries, nothing starts selected.
        abortList.firstOrNull { it == reason }?.isSelected = true

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        supportFragmentManager.findFragmentByTag(ConfirmAbortDialog.TAG)?.let {
            fragmentTransaction.remove(it)
        }

        // Popping the back stack reverses both the removal and the show.
        fragmentTransaction.addToBackStack(null)

        // show with a transaction adds the dialog under TAG and commits that transaction.
        ConfirmAbortDialog()
            .createFragment(
                abortList,
                noAction,
                { reason -> yesAction.invoke(reason) },
                withLogo,
            ).show(fragmentTransaction, ConfirmAbortDialog.TAG)
    }
}
