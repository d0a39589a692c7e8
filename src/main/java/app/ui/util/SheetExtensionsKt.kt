package app.ui.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs block only while the sheet is not expanded.
 */
fun BottomSheetBehavior<*>.runIfNotExpanded(block: () -> Unit) {
    if (state != BottomSheetBehavior.STATE_EXPANDED) block()
}

/**
 * Expands the sheet as soon as the user starts dragging it.
 */
fun BottomSheetBehavior<*>.expandOnDrag() {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}
