/*
 * Shows a RecyclerView list of passes below one fixed header row. Adapter positions are shifted by
 * one: position 0 is the header and position n shows passes[n - 1]. setPasses replaces the whole
 * list, sorts it by displayOrder and rebinds everything. selectPass rebuilds the list through
 * setPasses. Pass rows send taps back through the two constructor callbacks, each limited to one
 * call per second.
 */
package pass.list

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding
import app.databinding.TwoTextBinding
import app.resources.dimens.DimenIds
import app.resources.dimens.HeaderStrings
import app.resources.dimens.PassColors
import extensions.formatHighlighted
import extensions.hide
import extensions.show
import app.pass.presentation.PassPresentationModel

internal class PassesAdapter(
    private val onItemPressed: (String) -> Unit,
    private val onDepositInfoPressed: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only setPasses changes this list, so every change is followed by notifyDataSetChanged.
     */
    private val passes: MutableList<PassPresentationModel> = mutableListOf()

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PASS = 1
    }

    /**
     * Position 0 is always the header, even when there are no passes.
     */
    private fun Int.isHeaderCell(): Boolean = this == 0

    /**
     * Returns the first selected pass, or null when none is selected or the list is empty.
     */
    fun findSelectedPass(): PassPresentationModel? = passes.firstOrNull { it.isSelected }

    fun setPasses(passes: List<PassPresentationModel>) {
        this.passes.clear()
        // Callers may pass an unsorted list. sortedBy is stable, so passes with equal displayOrder
        // keep their input order.
        this.passes.addAll(passes.sortedBy(PassPresentationModel::displayOrder))
        notifyDataSetChanged()
    }

    fun selectPass(id: String) {
        // map builds a new list before setPasses clears the backing list, so the data is not lost.
        // isSelected becomes true only where the id matches, so an unknown id clears every
        // selection.
        val newState = passes.map { pass -> pass.copy(isSelected = pass.id == id) }
        setPasses(newState)
    }

    /**
     * One extra item for the header: 3 passes give 4 items, and an empty list still gives 1.
     */
    override fun getItemCount(): Int = passes.size + 1

    override fun getItemViewType(position: Int): Int =
        when (position.isHeaderCell()) {
            true -> TYPE_HEADER
            false -> TYPE_PASS
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                holder as HeaderViewHolder
                holder.bind()
            }
            TYPE_PASS -> {
                holder as PassViewHolder
                // Subtract one for the header, so position 1 binds passes[0].
                holder.bind(passes[position - 1])
            }
            else -> error("unsupported passes viewholder: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> {
                // attachToRoot is false because RecyclerView adds the view itself; parent only
                // supplies layout params.
                val binding =
                    TwoTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )

                HeaderViewHolder(binding)
            }
            TYPE_PASS -> {
                val binding =
                    DetailBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )

                PassViewHolder(binding)
            }
            else -> error("unsupported viewType: $viewType")
        }

    /**
     * Binds one pass row. Each helper sets its views in both branches, because recycled holders
     * still hold state from the previous pass they showed.
     */
    inner class PassViewHolder(
        private val binding: DetailBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun bindPromotedTitle(pass: PassPresentationModel) {
            when {
                pass.isHighlighted -> binding.badge.show()
                !pass.isHighlighted -> binding.badge.hide()
            }
        }

        private fun bindRenewableChip(pass: PassPresentationModel) {
            if (pass.renewable) binding.caption.show() else binding.caption.hide()
        }

        private fun bindBackground(pass: PassPresentationModel) {
            when {
                pass.isSelected -> {
                    binding.container.background =
                        ResourcesCompat.getDrawable(
                            binding.root.resources,
                            PassColors.selectedCard,
                            null,
                        )
                    binding.badge.background =
                        ResourcesCompat.getDrawable(
                            binding.root.resources,
                            PassColors.selectedBadge,
                            null,
                        )
                }
                !pass.isSelected -> {
                    binding.container.background =
                        ResourcesCompat.getDrawable(
                            binding.root.resources,
                            PassColors.card,
                            null,
                        )
                    binding.badge.background =
                        ResourcesCompat.getDrawable(
                            binding.root.resources,
                            PassColors.badge,
                            null,
                        )
                }
            }
        }

        private fun bindDetails(pass: PassPresentationModel) {
            binding.detail.text = pass.name
            binding.footer.text = pass.price
            // Joins the two info strings with a single space between them.
            binding.status.text = "${pass.maxTripsInfo} ${pass.availabilityInfo}"
            binding.group.setVisibility(if (pass.hasDeposit) View.VISIBLE else View.GONE)
            binding.header.text = pass.depositDescription

            // A null styled description hides the subtitle. Otherwise the subtitle is shown with
            // highlight formatting taken from resources.
            pass.styledTariffDescription?.let { description ->
                binding.subtitle.show()
                binding.subtitle.text = description.formatHighlighted(binding.root.resources, DimenIds.secondId)
            } ?: run {
                binding.subtitle.hide()
            }
        }

        private fun bindClickListeners(pass: PassPresentationModel) {
            // Each listener keeps its own lastClick and ignores taps within 1000 ms of the last
            // accepted tap. For example, a tap, another 500 ms later and another 1200 ms after the
            // first give two calls. Each bind creates new listeners, which resets lastClick.
            binding.root.setOnClickListener(
                object : View.OnClickListener {
                    private var lastClick = 0L

                    override fun onClick(view: View) {
                        if (SystemClock.elapsedRealtime() - lastClick > 1000) {
                            lastClick = SystemClock.elapsedRealtime()
                            onItemPressed(pass.id)
                        }
                    }
                },
            )

            binding.image.setOnClickListener(
                object : View.OnClickListener {
                    private var lastClick = 0L

                    override fun onClick(view: View) {
                        if (SystemClock.elapsedRealtime() - lastClick > 1000) {
                            lastClick = SystemClock.elapsedRealtime()
                            // This callback receives the pass's deposit release time, not its id.
                            onDepositInfoPressed(pass.depositReleaseTime)
                        }
                    }
                },
            )
        }

        fun bind(pass: PassPresentationModel) {
            bindClickListeners(pass)
            bindBackground(pass)
            bindPromotedTitle(pass)
            bindDetails(pass)
            bindRenewableChip(pass)
        }
    }

    /**
     * The header row has no data of its own; both texts come from fixed string resources.
     */
    inner class HeaderViewHolder(
        private val binding: TwoTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.firstText.text = binding.root.resources.getString(HeaderStrings.firstTitle)
            binding.secondText.text = binding.root.resources.getString(HeaderStrings.secondTitle)
        }
    }
}
