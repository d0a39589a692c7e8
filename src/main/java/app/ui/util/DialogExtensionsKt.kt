/*
 * Shows the app's warning, permission, location and error dialogs as children of the calling
 * Fragment, and derives the tags they are added under. Each show function first checks that the
 * fragment is added, then builds a MessageDialogFragment or DecisionDialog from fixed icon, tint
 * and string resources. It adds the dialog in a child-fragment transaction under the dialog
 * class's tag. Dialogs of the same class therefore share one tag. Callers pass only the cancelable
 * flag and the button or dismiss callbacks, and some of these default to opening a settings
 * screen.
 */
package app.ui.util

import android.os.Build
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import extensions.toTag
import kotlin.reflect.KClass
import resources.ColorResources
import resources.DrawableResources
import resources.StringResources
import resources.StyleResources

fun Fragment.checkFragment() {
}

/**
 * Fragment.checkFragment() and checkFragment(Fragment) both compile to a static
 * checkFragment(Fragment) in the same file class, so this JVM name keeps the two signatures apart.
 */
@JvmName("checkFragmentOf")
fun checkFragment(fragment: Fragment) = fragment.checkFragment()

/**
 * When the fragment is detached, activity is null and this does nothing.
 */
fun Fragment.finishHostActivity() {
    activity?.finish()
}

fun Fragment.showEmptiesErrorDialog(
    isCancelable: Boolean = true,
    onDismiss: () -> Unit = {}
) {
    // getString and childFragmentManager need an attached fragment, so a detached one returns here
    // and no dialog is shown and no callback runs.
    if (!isAdded) return
    // Adding to the child manager ties the dialog to this fragment, so it is removed with it.
    childFragmentManager.beginTransaction().apply {
        add(
            MessageDialogFragment.create(
                icon = DrawableResources.icWarning,
                iconTint = ColorResources.dialogIconTint,
                title = getString(StringResources.attemptsErrorDialogTitle),
                subtitle = getString(StringResources.attemptsErrorDialogSubtitle),
                action = getString(StringResources.attemptsErrorDialogAction),
                isCancelable = isCancelable,
                onDismiss = onDismiss
            ), MessageDialogFragment::class.toTag()
        )
    }.commit()
}

fun Fragment.showSettingsDialog(
    isCancelable: Boolean = true,
    onPositive: () -> Unit = { context?.openAppSettings() },
    onNegative: () -> Unit = {}
) {
    if (!isAdded) return
    childFragmentManager.beginTransaction().apply {
        // applyStyle changes the context's theme object itself, with force true overriding
        // attributes it already set, and the style stays applied after the dialog is gone.
        context?.theme?.applyStyle(StyleResources.dialogTheme, true)
        add(
            DecisionDialog.build(
                icon = DrawableResources.icSettings,
                iconTint = ColorResources.dialogIconTint,
                title = getString(StringResources.permissionErrorDialogTitle),
                // Android 12 and newer get their own subtitle
                subtitle = getString(
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        // R is API 30, so on API 30 the test is false and the plain subtitle is
                        // used, while API 31 takes this one.
                        StringResources.permissionErrorDialogSubtitleApi31
                    } else {
                        StringResources.permissionErrorDialogSubtitle
                    }
                ),
                positive = getString(StringResources.permissionErrorDialogButtonSettings),
                negative = getString(StringResources.permissionErrorDialogButtonCancel),
                isCancelable = isCancelable,
                onPositive = onPositive,
                onNegative = onNegative,
                buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL
            ), DecisionDialog::class.toTag()
        )
    }.commit()
}

fun Fragment.showLocationOffDialog(
    @StringRes subtitleRes: Int? = null,
    isCancelable: Boolean = true,
    onPositive: () -> Unit = { context?.openLocationSettings() },
    onNegative: () -> Unit = {}
) {
    if (!isAdded) return
    childFragmentManager.beginTransaction().apply {
        context?.theme?.applyStyle(StyleResources.dialogTheme, true)
        // A null subtitleRes falls back to the default location-off text.
        val subtitleId = subtitleRes ?: StringResources.locationOffErrorDialogSubtitle
        add(
            DecisionDialog.build(
                icon = DrawableResources.icSettings,
                iconTint = ColorResources.dialogIconTint,
                title = getString(StringResources.locationOffErrorDialogTitle),
                subtitle = getString(subtitleId),
                positive = getString(StringResources.locationOffErrorDialogButtonSettings),
                negative = getString(StringResources.locationOffErrorDialogButtonCancel),
                isCancelable = isCancelable,
                onPositive = onPositive,
                onNegative = onNegative,
                buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL
            ), DecisionDialog::class.toTag()
        )
    }.commit()
}

/**
 * Cancelability and the negative action come from DecisionDialog.build's own defaults, and only
 * the positive button is wired, to the app settings screen.
 */
fun Fragment.showNotGrantedDialog() {
    if (!isAdded) return
    childFragmentManager.beginTransaction().apply {
        add(
            DecisionDialog.build(
                icon = DrawableResources.icPermission,
                iconTint = ColorResources.dialogIconTint,
                title = getString(StringResources.notGrantedDialogTitle),
                subtitle = getString(StringResources.notGrantedDialogSubtitle),
                positive = getString(StringResources.notGrantedDialogButton),
                negative = getString(StringResources.dialogButtonCancel),
                buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL,
                onPositive = { context?.openAppSettings() }
            ), DecisionDialog::class.toTag()
        )
    }.commit()
}

/**
 * cancelBlock runs on the negative button, and the positive button gets no handler here.
 */
fun Fragment.showCancelDialog(
    cancelBlock: () -> Unit
) {
    if (!isAdded) return
    childFragmentManager.beginTransaction().apply {
        add(
            DecisionDialog.build(
                icon = DrawableResources.icWarning,
                iconTint = ColorResources.dialogIconTint,
                title = getString(StringResources.actionCancelDialogTitle),
                positive = getString(StringResources.actionCancelDialogPositive),
                negative = getString(StringResources.actionCancelDialogNegative),
                isCancelable = true,
                onNegative = cancelBlock,
                buttonsAlignment = DecisionDialog.ButtonsAlignment.VERTICAL
            ), DecisionDialog::class.toTag()
        )
    }.commit()
}

/**
 * The receiver is the fragment being shown, added to the given manager. Unlike the helpers above,
 * this one does not check isAdded.
 */
fun Fragment.showDialogFragment(manager: FragmentManager, tag: String) {
    manager.beginTransaction().apply {
        add(this@showDialogFragment, tag)
    }.commit()
}

/**
 * Uses the error tint rather than the general dialog tint, and offers one action, which dismisses
 * the dialog.
 */
fun Fragment.showUnknownErrorDialog(error: String = "", isCancelable: Boolean = true, onDismiss: () -> Unit = {}) {
    if (!isAdded) return
    childFragmentManager.beginTransaction().apply {
        add(
            MessageDialogFragment.create(
                icon = DrawableResources.icError,
                iconTint = ColorResources.dialogErrorIconTint,
                title = getString(StringResources.unknownErrorDialogTitle),
                subtitle = getString(StringResources.unknownErrorDialogSubtitle),
                action = getString(StringResources.unknownErrorDialogAction),
                isCancelable = isCancelable,
                onDismiss = onDismiss
            ), MessageDialogFragment::class.toTag()
        )
    }.commit()
}

/**
 * The unknown-error dialog, for a failed action such as a cancellation.
 */
fun Fragment.showErrorDialog(onDismiss: () -> Unit = {}) = showUnknownErrorDialog(onDismiss = onDismiss)

/**
 * Shows the unknown-error dialog with every default: cancelable, with an empty dismiss callback.
 */
fun Fragment.showCancelErrorDialog() = showUnknownErrorDialog()

/**
 * The tag a dialog of kClass is added and found under.
 */
fun tagFor(kClass: KClass<*>): String = kClass.toTag()

/**
 * Both tagFor forms compile to a static tagFor(KClass) in the same file class, so this one is
 * renamed on the JVM.
 */
@JvmName("tagForClass")
fun KClass<*>.tagFor(): String = toTag()
