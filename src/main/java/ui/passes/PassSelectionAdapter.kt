/*
 * Shows a list of selectable passes between a header and a footer, where the header shows how many
 * are selected against requiredPassesAmount. Adapter positions are offset by one: position 0 is
 * the header, positions 1 to n are the passes and n+1 is the footer. Selection state lives only in
 * the passes list, and a toggle replaces the list through setPasses, which rebinds every row
 * including the header, then reports the new count through onPassSelected. trySelectPass refuses a
 * new selection once the required amount is reached, but deselecting is always allowed.
 */
package ui.passes

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.collapsing.FooterBinding
import app.ui.collapsing.HeaderBinding
import app.ui.collapsing.PassItemBinding
import extensions.hide
import extensions.show
import ui.model.SelectableOption.PassUiModel
import ui.res.ColorRes
import ui.res.DrawableRes
import extensions.formatHighlighted

class PassSelectionAdapter(
    private val requiredPassesAmount: Int,
    private val onPassSelected: (Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only source of selection state; toggles replace entries with copies instead of changing them
     * in place.
     */
    private val passes: MutableList<PassUiModel> = mutableListOf()

    private fun getSelectedPasses(): List<PassUiModel> {
        return passes.filter { it.isSelected }
    }

    private fun countSelected(): Int {
        return getSelectedPasses().size
    }

    /**
     * Two extra rows for header and footer, so 3 passes give 5 rows with the footer at position 4.
     */
    override fun getItemCount(): Int = passes.size + 2

    /**
     * Position 0 is checked first, so with an empty list position 1 equals passes.size + 1 and
     * becomes the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            passes.size + 1 -> 2
            else -> 1
        }
    }

    /**
     * Ids come out in list order, filtered to selected passes.
     */
    fun getPassIds(): List<String> {
        return getSelectedPasses().map { it.id }
    }

    /**
     * A full refresh is needed because any change can alter the header count as well as the pass
     * rows.
     */
    fun setPasses(newPasses: List<PassUiModel>) {
        passes.clear()
        passes.addAll(newPasses)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            0 -> (holder as HeaderViewHolder).bindCount()
            // Subtracting 1 skips the header row to reach the pass index.
            1 -> (holder as PassViewHolder).bind(passes[position - 1])
            // The footer has no data to bind.
            2 -> holder as FooterViewHolder
            else -> error("unsupported passes viewholder: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            0 -> {
                val headerBinding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(headerBinding)
            }
            1 -> {
                val cardBinding = PassItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PassViewHolder(cardBinding)
            }
            2 -> {
                val cardBinding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FooterViewHolder(cardBinding)
            }
            else -> error("unsupported viewType: $viewType")
        }
    }

    inner class FooterViewHolder(binding: FooterBinding) : ViewHolder(binding.root)

    inner class HeaderViewHolder(private val binding: HeaderBinding) : ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindCount() {
            // The count is recomputed on each bind, and every toggle triggers a full refresh, so
            // the header stays current.
            val selected = countSelected()
            binding.count.text = "$selected/$requiredPassesAmount"
            // The full background appears only when the count equals the required amount exactly.
            val background = if (selected == requiredPassesAmount) DrawableRes.counterFull else DrawableRes.counterPartial
            binding.count.background = ResourcesCompat.getDrawable(binding.root.resources, background, null)
        }
    }

    inner class PassViewHolder(private val binding: PassItemBinding) : ViewHolder(binding.root) {

        /**
         * Each step sets both outcomes of its view state because holders are recycled and keep
         * values from the previous pass.
         */
        fun bind(pass: PassUiModel) {
            bindPassDetails(binding, pass)
            bindExpiration(binding, pass)
            bindCheckState(binding, pass)
            bindClickListeners(binding, pass)
            bindEnabledState(binding, pass)
        }

        /**
         * Every entry whose id matches gets the flag flipped from the bound pass's value, then the
         * callback gets the count from the rebuilt list.
         */
        private fun togglePass(pass: PassUiModel) {
            setPasses(passes.map { if (it.id == pass.id) it.copy(isSelected = !pass.isSelected) else it })
            onPassSelected(countSelected())
        }

        private fun bindExpiration(binding: PassItemBinding, pass: PassUiModel) {
            if (pass.isRenewable) {
                binding.expiration.hide()
                binding.renewsOnLabel.text = pass.renewableText
                binding.renewsOnLabel.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(binding.root.resources, pass.renewableColor, null))
                binding.renewsOnLabel.show()
            } else {
                binding.renewsOnLabel.hide()
                binding.expiration.text = pass.availabilityInfo
                binding.expiration.show()
            }
        }

        private fun bindEnabledState(binding: PassItemBinding, pass: PassUiModel) {
            // Disabled passes are drawn at half opacity and, because bindClickListeners skips
            // them, get no click listener from this bind.
            val elementsAlpha = if (pass.isEnabled) 1f else 0.5f
            binding.root.alpha = elementsAlpha
            binding.root.isEnabled = pass.isEnabled
            binding.checkBox.isEnabled = pass.isEnabled
        }

        private fun bindCheckState(binding: PassItemBinding, pass: PassUiModel) {
            if (pass.isSelected) {
                binding.checkBox.isChecked = true
                binding.root.background = ResourcesCompat.getDrawable(binding.root.resources, DrawableRes.passSelected, null)
            } else {
                binding.checkBox.isChecked = false
                binding.root.background = ResourcesCompat.getDrawable(binding.root.resources, DrawableRes.passUnselected, null)
            }
        }

        private fun bindPassDetails(binding: PassItemBinding, pass: PassUiModel) {
            binding.name.text = pass.name
            binding.tripsInfo.text = pass.tripsInfo
            // The trips text switches to the error colour once the daily maximum is reached.
            binding.tripsInfo.setTextColor(binding.root.resources.getColor(
                if (pass.maximumDailyTripsReached) ColorRes.error else ColorRes.onSurface, null))

            val tariffDescription = pass.styledTariffDescription
            // A null description hides the tariff line entirely.
            if (tariffDescription == null) {
                binding.tariffInfo.hide()
            } else {
                binding.tariffInfo.show()
                binding.tariffInfo.text = tariffDescription.formatHighlighted(binding.root.context.resources, ColorRes.secondaryText)
            }
        }

        private fun bindClickListeners(binding: PassItemBinding, pass: PassUiModel) {
            if (pass.isEnabled) {
                // Taps within one second of the last handled tap are ignored.
                var lastRootClickTime = 0L
                binding.root.setOnClickListener {
                    if (SystemClock.elapsedRealtime() - lastRootClickTime > 1000L) {
                        lastRootClickTime = SystemClock.elapsedRealtime()
                        trySelectPass(pass, { togglePass(pass) })
                    }
                }
                // The checkbox keeps its own timer, separate from the root's, so a root tap does
                // not block a checkbox tap.
                var lastCheckBoxClickTime = 0L
                binding.checkBox.setOnClickListener {
                    if (SystemClock.elapsedRealtime() - lastCheckBoxClickTime > 1000L) {
                        lastCheckBoxClickTime = SystemClock.elapsedRealtime()
                        // A checkbox flips its own checked state when clicked, so on refusal the
                        // refresh rebinds bindCheckState and restores the box from the model; the
                        // root has no such state and passes no refusal callback.
                        trySelectPass(pass, { togglePass(pass) }) { notifyDataSetChanged() }
                    }
                }
            }
        }
    }

    internal fun trySelectPass(pass: PassUiModel,
                               canSelectPass: () -> Unit,
                               canNotSelectPass: (() -> Unit)? = null) {
        // Only adding a selection is gated: with 2 required and 2 selected, an unselected pass is
        // refused, while tapping a selected one deselects it and leaves 1.
        if (!pass.isSelected && countSelected() >= requiredPassesAmount) {
            canNotSelectPass?.invoke()
        } else {
            canSelectPass()
        }
    }

    companion object
}
