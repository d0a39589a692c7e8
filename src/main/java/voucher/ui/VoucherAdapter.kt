/*
 * Shows a list of vouchers in a RecyclerView, followed by one extra "none" row. Lists passed to
 * submitList are diffed by an AsyncListDiffer, and the whole adapter is rebound once the new list
 * is committed. The position equal to the list size is the none row, and every lower position is a
 * voucher. Taps on either kind of row reach the two constructor callbacks, throttled to one per
 * second per view.
 */
package voucher.ui

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.R
import databinding.NoneRowBinding
import databinding.VoucherRowBinding
import app.voucher.VoucherUiModel

/**
 * onNonePressed fires for the trailing row. onVoucherPressed receives the voucher captured when
 * its row was last bound.
 */
internal class VoucherAdapter(
    private val onNonePressed: () -> Unit,
    private val onVoucherPressed: (voucher: VoucherUiModel) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Items match when their hash codes are equal. Their contents count as unchanged whenever code
     * is equal, even if isSelected differs.
     */
    private class VoucherDiffCallback : DiffUtil.ItemCallback<VoucherUiModel>() {
        override fun areItemsTheSame(oldItem: VoucherUiModel, newItem: VoucherUiModel): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: VoucherUiModel, newItem: VoucherUiModel): Boolean {
            return oldItem.code == newItem.code
        }
    }

    private val differ = AsyncListDiffer<VoucherUiModel>(this, VoucherDiffCallback())

    private val currentList
        get() = differ.currentList

    fun submitList(data:List<VoucherUiModel>){
        differ.submitList(data) {
            onDiffCommitted()
        }

    }

    /**
     * Rebinds every row, including the none row, whose checked state depends on the whole list.
     * Without this, that row would keep a stale state, because the differ dispatches changes only
     * for list positions.
     */
    private fun onDiffCommitted() {
       notifyDataSetChanged()
    }

    /**
     * With 3 vouchers, positions 0–2 are type 0 and position 3 is type 1. An empty list has only
     * position 0, which is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position) {
            currentList.size -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val voucherHolder = holder as VoucherViewHolder
                val voucher = currentList[position]
                voucherHolder.bind(voucher)
            }
            1 -> {
                (holder as NoneViewHolder).bind()
            }
            else -> throw IllegalStateException("Unsupported vouchers ViewHolder: $holder")
        }
    }

    /**
     * Types match getItemViewType. attachToParent is false because RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       return when(viewType) {
            0 -> {
                val binding = VoucherRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VoucherViewHolder(binding)
            }
            1 -> {
                val binding = NoneRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NoneViewHolder(binding)
            }
           else -> throw IllegalStateException("Unsupported viewType: $viewType")
       }
    }

    /**
     * The extra 1 is the none row, so the count is 1 even for an empty list.
     */
    override fun getItemCount(): Int {
        return currentList.size + 1
    }

    inner class VoucherViewHolder(private val binding: VoucherRowBinding) : ViewHolder(binding.root) {

        fun bind(voucher: VoucherUiModel) {
            bindDetails(binding, voucher)
            bindSelection(binding, voucher)
            bindTitle(binding, voucher)
            bindClickListeners(binding, voucher)
        }

        private fun bindTitle(binding: VoucherRowBinding, voucher: VoucherUiModel) {
            binding.voucherDiscount.discountText.text = voucher.discount
        }

        /**
         * Both branches set the radio and the background, so a recycled view never keeps the
         * previous voucher's look.
         */
        private fun bindSelection(binding: VoucherRowBinding, voucher: VoucherUiModel) {
            binding.radioButton.isChecked = voucher.isSelected
			binding.root.background = if (voucher.isSelected) ResourcesCompat.getDrawable(binding.root.resources, R.drawable.voucher_row_background_selected, null) else ResourcesCompat.getDrawable(binding.root.resources, R.drawable.voucher_row_background, null)
        }

        /**
         * Each optional line shows only when its value is non-null and not blank, so null or "  "
         * hides it. The spacer shows if either line does.
         */
        private fun bindDetails(binding: VoucherRowBinding, voucher: VoucherUiModel) {
            binding.voucherCode.text = voucher.code
            binding.voucherExpiration.visibility = if (voucher.expirationDate?.isBlank() == false) View.VISIBLE else View.GONE
            // A blank value still sets the text, but the view stays hidden.
            voucher.expirationDate?.let {
                binding.voucherExpiration.text = binding.root.resources.getString(R.string.voucher_expiration_label) + " $it"
            }
            binding.voucherMaxDiscount.visibility = if (voucher.maxDiscountAmount?.isBlank() == false) View.VISIBLE else View.GONE
            voucher.maxDiscountAmount?.let {
                binding.voucherMaxDiscount.text = binding.root.resources.getString(R.string.voucher_max_discount, it)
            }
            binding.space.visibility = if (voucher.expirationDate?.isBlank() == false || voucher.maxDiscountAmount?.isBlank() == false) View.VISIBLE else View.GONE
        }

        /**
         * Each listener has its own lastClick, so the row and its radio are throttled separately.
         * Every bind installs new listeners with a fresh timer.
         */
        private fun bindClickListeners(binding: VoucherRowBinding, voucher: VoucherUiModel) {
            binding.root.setOnClickListener(object : View.OnClickListener {
                private var lastClick = 0L
                override fun onClick(v: View) {
                    val now = SystemClock.elapsedRealtime()
                    // Taps within 1000 ms of the last accepted one are dropped. For example, after
                    // a tap accepted at 5000, a tap at 5800 is ignored and one at 6001 passes.
                    if (now - lastClick > 1000L) {
                        lastClick = SystemClock.elapsedRealtime()
                        onVoucherPressed(voucher)
                    }
                }
            })
            binding.radioButton.setOnClickListener(object : View.OnClickListener {
                private var lastClick = 0L
                override fun onClick(v: View) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClick > 1000L) {
                        lastClick = SystemClock.elapsedRealtime()
                        onVoucherPressed(voucher)
                    }
                }
            })
        }
    }

    inner class NoneViewHolder(private val binding: NoneRowBinding) : ViewHolder(binding.root) {

        fun bind() {
            // Checked exactly when no voucher is selected, so an empty list leaves this row
            // checked.
            if (currentList.any { it.isSelected }) {
                binding.radioButton.isChecked = false
				binding.root.background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.voucher_row_background, null)
            } else {
                binding.radioButton.isChecked = true
				binding.root.background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.voucher_row_background_selected, null)
            }
            // Same one-second throttle as the voucher rows, but it calls onNonePressed.
            binding.root.setOnClickListener(object : View.OnClickListener {
                private var lastClick = 0L
                override fun onClick(v: View) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClick > 1000L) {
                        lastClick = SystemClock.elapsedRealtime()
                        onNonePressed()
                    }
                }
            })
            binding.radioButton.setOnClickListener(object : View.OnClickListener {
                private var lastClick = 0L
                override fun onClick(v: View) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClick > 1000L) {
                        lastClick = SystemClock.elapsedRealtime()
                        onNonePressed()
                    }
                }
            })
        }
    }
}
