/*
 * Renders a RecyclerView list of tariff and pass rows as radio-style options and forwards taps to
 * the three callbacks the caller supplies. Callers push a new list through submitData.
 * AsyncListDiffer diffs it off the main thread, and once it is committed the whole list is
 * rebound. The view type number from getItemViewType is shared by onCreateViewHolder and
 * onBindViewHolder, which keeps the holder casts in line. The inner holders read the differ's
 * current list, which is how a tariff row shows as checked only while no pass is selected, and
 * each tap listener ignores taps within one second of its own last accepted tap.
 */
package app.checkout.passes

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.checkout.resources.ColorRes
import app.checkout.resources.DrawableRes
import app.checkout.resources.StringRes
import app.ui.collapsing.CheckoutPassItemBinding as PassItemBinding
import app.ui.collapsing.TariffItemBinding
import app.text.TextFormatter
import extensions.hide
import extensions.show
import ui.model.SelectableOption as PassesAdapterModels

class PassesAdapter(
    private val onPassPressed: (PassesAdapterModels.PassUiModel) -> Unit,
    private val onTariffPressed: () -> Unit,
    private val onTariffDetailPressed: (PassesAdapterModels.TariffUiModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list on screen. Every read in this adapter goes through differ.currentList, so it
     * sees the last committed list and not one still being diffed.
     */
    private val differ = AsyncListDiffer(this, DiffCallback())

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(data: List<PassesAdapterModels>) {
        // The commit callback runs after the new list is applied. The full rebind there matters
        // because a tariff row's checked state depends on the passes' selection, and a per-item
        // update would not refresh the tariff row when only a pass changed.
        differ.submitList(data) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // The when compiles without an else, so every model is one of these two kinds. The numbers
        // 0 and 1 must match the branches in onCreateViewHolder and onBindViewHolder.
        return when (differ.currentList[position]) {
            is PassesAdapterModels.TariffUiModel -> 0
            is PassesAdapterModels.PassUiModel -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // These casts hold because onCreateViewHolder built the holder for this same view
            // type.
            0 -> (holder as TariffViewHolder).bind(differ.currentList[position] as PassesAdapterModels.TariffUiModel)
            1 -> (holder as PassViewHolder).bind(differ.currentList[position] as PassesAdapterModels.PassUiModel)
            else -> error("unsupported passes ViewHolder: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The row is inflated with attachToRoot false because RecyclerView adds it to the
                // parent itself.
                val binding = TariffItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                TariffViewHolder(binding)
            }
            1 -> {
                val binding = PassItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                PassViewHolder(binding)
            }
            else -> error("unsupported viewType: $viewType")
        }
    }

    /**
     * The class is inner so bindCheckedState can read the adapter's differ and the holder can
     * reach the click callbacks.
     */
    inner class TariffViewHolder(private val binding: TariffItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(tariff: PassesAdapterModels.TariffUiModel) {
            binding.name.text = if (tariff.isIdEmpty) {
                binding.root.context.getString(StringRes.emptyTariffName)
            } else {
                tariff.name
            }
            binding.description.text = if (tariff.isIdEmpty) {
                binding.root.context.getString(StringRes.emptyTariffDescription)
            } else {
                tariff.description
            }
            binding.tariffDetailsButton.isVisible = !tariff.isIdEmpty
            bindCheckedState()
            bindTariff(tariff)
        }

        /**
         * The row is checked exactly when no pass in the current list is selected, and it is also
         * checked when there are no passes at all. For example, passes [A unselected, B selected]
         * make isSelected true, so the tariff row gets the unselected radio and background.
         */
        private fun bindCheckedState() {
            // show selection for tariff when no selection for passes
            val isSelected = differ.currentList
                .filterIsInstance<PassesAdapterModels.PassUiModel>()
                .any { it.isSelected }
            val isChecked = !isSelected
            if (isChecked) {
                binding.radioButton.isChecked = true
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    DrawableRes.radioSelected,
                    null)
            } else {
                binding.radioButton.isChecked = false
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    DrawableRes.radioUnselected,
                    null)
            }
        }

        private fun bindTariff(tariff: PassesAdapterModels.TariffUiModel) {
            // Each listener keeps its own lastClickTime, so row and radio taps are throttled
            // separately. Rebinding installs fresh listeners, which resets the timer to 0.
            binding.root.setOnClickListener(object : View.OnClickListener {

                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = SystemClock.elapsedRealtime()
                    val elapsedSinceLastClick = now - lastClickTime
                    // Taps within a second of the last accepted one are dropped and do not move
                    // the timer. With an accepted tap at 5000 ms, a tap at 5600 gives 600 and is
                    // ignored, while one at 6100 gives 1100 and fires.
                    if (elapsedSinceLastClick > 1000L) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        onTariffPressed()
                    }
                }
            })
            binding.radioButton.setOnClickListener(object : View.OnClickListener {

                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = SystemClock.elapsedRealtime()
                    val elapsedSinceLastClick = now - lastClickTime
                    if (elapsedSinceLastClick > 1000L) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        onTariffPressed()
                    }
                }
            })
            binding.tariffDetailsButton.setOnClickListener(object : View.OnClickListener {

                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = SystemClock.elapsedRealtime()
                    val elapsedSinceLastClick = now - lastClickTime
                    if (elapsedSinceLastClick > 1000L) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        // This reports the tariff captured at bind time, so a recycled holder
                        // reports the tariff it was last bound with.
                        onTariffDetailPressed(tariff)
                    }
                }
            })
        }

    }

    inner class PassViewHolder(private val binding: PassItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each step sets every view it touches in both of its branches, so a recycled holder keeps
         * nothing visible from the pass it showed before.
         */
        fun bind(pass: PassesAdapterModels.PassUiModel) {
            bindTariffLabels(pass)
            bindExpiration(pass)
            bindRadio(pass)
            bindClickListeners(pass)
            bindAlpha(pass)
        }

        private fun bindExpiration(pass: PassesAdapterModels.PassUiModel) {
            // A renewable pass shows the renewal label, tinted with the pass's own color resource,
            // and hides the expiration text. Any other pass shows availabilityInfo instead.
            if (pass.isRenewable) {
                binding.expiration.hide()
                binding.renewsOnLabel.text = pass.renewableText
                binding.renewsOnLabel.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(binding.root.resources, pass.renewableColor, null)
                )
                binding.renewsOnLabel.show()
            } else if (!pass.isRenewable) {
                binding.renewsOnLabel.hide()
                binding.expiration.text = pass.availabilityInfo
                binding.expiration.show()
            }
        }

        private fun bindAlpha(pass: PassesAdapterModels.PassUiModel) {
            // A disabled pass is drawn at half opacity with its root disabled, and
            // bindClickListeners also clears its tap listeners.
            binding.root.alpha = if (pass.isEnabled) 1.0f else 0.5f
            binding.root.isEnabled = pass.isEnabled
        }

        private fun bindRadio(pass: PassesAdapterModels.PassUiModel) {
            if (pass.isSelected) {
                binding.radioButton.isChecked = true
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    DrawableRes.radioSelected,
                    null)
            } else {
                binding.radioButton.isChecked = false
                binding.root.background = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    DrawableRes.radioUnselected,
                    null)
            }
        }

        private fun bindTariffLabels(pass: PassesAdapterModels.PassUiModel) {
            binding.name.text = pass.name
            binding.tripsInfo.text = pass.tripsInfo
            // The trips text switches to the error color once the daily trip maximum is reached.
            binding.tripsInfo.setTextColor(binding.root.resources.getColor(
                if (pass.maximumDailyTripsReached) ColorRes.errorColor else ColorRes.textColor,
                null))
            val styledTariffDescription = pass.styledTariffDescription
            // A null styled description hides the tariff info line. Otherwise the text is
            // formatted with the highlight color applied.
            if (styledTariffDescription == null) {
                binding.tariffInfo.hide()
            } else {
                binding.tariffInfo.show()
                binding.tariffInfo.text = TextFormatter.format(
                    styledTariffDescription,
                    binding.root.context.resources,
                    ColorRes.highlightColor)
            }
        }

        private fun bindClickListeners(pass: PassesAdapterModels.PassUiModel) {
            // Listeners are attached only for enabled passes; a tap on either the row or its radio
            // button reports the same pass. A disabled pass clears the ones a recycled holder kept.
            if (pass.isEnabled) {
                binding.root.setOnClickListener(object : View.OnClickListener {

                    private var lastClickTime = 0L

                    override fun onClick(v: View?) {
                        val now = SystemClock.elapsedRealtime()
                        val elapsedSinceLastClick = now - lastClickTime
                        // This uses the same per-listener one-second throttle as the tariff row,
                        // so each accepted tap reports the pass bound at that time.
                        if (elapsedSinceLastClick > 1000L) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            onPassPressed(pass)
                        }
                    }
                })
                binding.radioButton.setOnClickListener(object : View.OnClickListener {

                    private var lastClickTime = 0L

                    override fun onClick(v: View?) {
                        val now = SystemClock.elapsedRealtime()
                        val elapsedSinceLastClick = now - lastClickTime
                        if (elapsedSinceLastClick > 1000L) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            onPassPressed(pass)
                        }
                    }
                })
            } else {
                binding.root.setOnClickListener(null)
                binding.radioButton.setOnClickListener(null)
            }
        }

    }

    /**
     * Items count as the same when their hash codes match and as unchanged when their ids match.
     * So a pass whose other fields change while its id stays the same gets no item change from the
     * diff, and only the rebind in submitData redraws it.
     */
    inner class DiffCallback : DiffUtil.ItemCallback<PassesAdapterModels>() {

        override fun areItemsTheSame(oldItem: PassesAdapterModels, newItem: PassesAdapterModels): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: PassesAdapterModels, newItem: PassesAdapterModels): Boolean {
            return oldItem.id == newItem.id
        }
    }

}
