/*
 * Drives a list of radio-button rows for abort reasons and keeps at most one of them selected. The
 * index currentReasonPos mirrors the isSelected flag on the AbortReason items. Checking a row
 * clears the previous row's flag, updates the index, and notifies the old row with a payload, so
 * the payload overload of onBindViewHolder only unchecks its button. Dividers and margins depend
 * on the row position and on whether the host uses grid mode. getSelectedReason hands the current
 * choice back to the dialog.
 */
package com.welnolin.idcheckio.sdk.service.view.confirmationView

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkDialogConfirmAbortReasonVhBinding
import spacing.Margins
import spacing.PassRepository
import spacing.setDivider
import spacing.setMargins

/**
 * Adapter for the abort reason's list of radio buttons
 */
class AbortReasonAdapter(
    private val context: Context,
    private val abortReasons: List<AbortReason>,
    private val isGridLayout: Boolean = false,
) : RecyclerView.Adapter<AbortReasonAdapter.AbortReasonViewHolder>() {

    ///Pointer to the currently selected reason
    var currentReasonPos = abortReasons.indexOf(abortReasons.firstOrNull { it.isSelected })

    /// Select this reason as the current one
    private fun selectReason(
        reason: AbortReason,
        position: Int,
    ) {
        // Flag and index change together so the index keeps pointing at the item whose isSelected
        // is true.
        reason.isSelected = true
        currentReasonPos = position
    }

    /// Unselect the current reason
    private fun unselectCurrentReason(): Int {
        // Returns the index selected before clearing, or -1 if there was none, so the caller knows
        // which row to refresh.
        val res = currentReasonPos
        if (currentReasonPos != -1) {
            abortReasons[currentReasonPos].isSelected = false
            currentReasonPos = -1
        }
        return res
    }

    override fun getItemCount(): Int = abortReasons.size

    inner class AbortReasonViewHolder(
        val context: Context,
        val binding: IdcheckioSdkDialogConfirmAbortReasonVhBinding,
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    /// Returns the currently selected reason
    fun getSelectedReason(): AbortReason =
        if (currentReasonPos != -1 && abortReasons.size >= currentReasonPos) {
            abortReasons[currentReasonPos]
        } else {
            // When nothing is selected (index -1, e.g. no reason came in preselected), the caller
            // gets a fresh Unknown reason instead of null.
            AbortReason.Unknown()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AbortReasonViewHolder {
        val binding =
            IdcheckioSdkDialogConfirmAbortReasonVhBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            )
        return AbortReasonViewHolder(context, binding)
    }

    override fun onBindViewHolder(
        holder: AbortReasonViewHolder,
        position: Int,
    ) {
        val abortReason = abortReasons[position]
        holder.binding.root.setText(abortReason.textId?.let { context.getString(it) }.toString())
        // The listener is detached first so that setChecked on a recycled view does not fire the
        // previous row's listener and change the selection during binding.
        holder.binding.root.setOnCheckedChangeListener(null)
        holder.binding.root.setChecked(abortReason.isSelected)
        holder.binding.root.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Example: row 2 is selected and the user checks row 4, so prevPos is 2, row 2's
                // flag is cleared, the index becomes 4, and row 2 is notified.
                val prevPos = unselectCurrentReason()
                selectReason(abortReason, position)
                if (prevPos != -1) {
                    // A non-empty payload routes this to the three-argument onBindViewHolder,
                    // which only unchecks the button instead of rebinding text, listener and
                    // margins.
                    notifyItemChanged(prevPos, true)
                }
            } else {
                // State is cleared only when the current row is unchecked; an uncheck fired on an
                // older row after a new selection leaves the index alone.
                if (currentReasonPos == position) {
                    unselectCurrentReason()
                }
            }
        }

        // A divider appears under every row except the last, and never in grid mode.
        holder.binding.root.setDivider(
            position != abortReasons.size - 1 && !isGridLayout,
        )

        // In list mode, the first row gets SPACING_MD as its second margin and later rows get
        // SPACING_SM. In grid mode, even positions get SPACING_MD in all three slots and odd
        // positions get NO_SPACING in the first slot.
        when {
            !isGridLayout && position == 0 -> {
                holder.binding.root.setMargins(
                    margins = Margins(
                        PassRepository.SPACING_MD,
                        PassRepository.SPACING_MD,
                        PassRepository.SPACING_MD,
                    ),
                )
            }

            !isGridLayout -> {
                holder.binding.root.setMargins(
                    margins = Margins(
                        PassRepository.SPACING_MD,
                        PassRepository.SPACING_SM,
                        PassRepository.SPACING_MD,
                    ),
                )
            }

            isGridLayout && position % 2 == 0 -> {
                holder.binding.root.setMargins(
                    margins = Margins(
                        PassRepository.SPACING_MD,
                        PassRepository.SPACING_MD,
                        PassRepository.SPACING_MD,
                    ),
                )
            }

            else -> {
                holder.binding.root.setMargins(
                    margins = Margins(
                        PassRepository.NO_SPACING,
                        PassRepository.SPACING_MD,
                        PassRepository.SPACING_MD,
                    ),
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: AbortReasonViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Empty payloads mean a full bind; super forwards it to the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // The only payload comes from the listener's notifyItemChanged for a row whose flag was
        // already cleared; the listener then sees a non-current position and does nothing.
        holder.binding.root.setChecked(false)
    }
}
