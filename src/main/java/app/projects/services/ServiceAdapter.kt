/*
 * Shows a list of selectable services in a RecyclerView and compares submitted lists by id and by
 * content hash. Each row takes its name, checkbox state and text style from the bound item.
 * Tapping the row or its checkbox reports the item id through the constructor callback. The
 * adapter holds no selection state, so a changed selection appears only after a new list is
 * submitted.
 */
package app.projects.services

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemProjectServiceBinding
import seat.code.emobility.projectserviceselector.R.style as TextStyles
import uimodel.SelectableUiModel

class ServiceAdapter(
    private val onItemPressed: (id: String) -> Unit,
) : ListAdapter<SelectableUiModel, ServiceAdapter.ServiceViewHolder>(
    ServiceDiffCallback()
) {
    class ServiceDiffCallback : DiffUtil.ItemCallback<SelectableUiModel>() {
        override fun areItemsTheSame(
            oldItem: SelectableUiModel,
            newItem: SelectableUiModel
        ): Boolean {
            // Equal ids mark the same row, so DiffUtil can move or rebind it instead of removing
            // and inserting it.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SelectableUiModel,
            newItem: SelectableUiModel
        ): Boolean {
            // Contents count as equal when hash codes match, so a row is rebound only when its
            // item's hashCode changes.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val projectService = getItem(position)
        holder.bind(projectService)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = ItemProjectServiceBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return ServiceViewHolder(view)
    }

    inner class ServiceViewHolder(private val binding: ItemProjectServiceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(projectServiceSelectable: SelectableUiModel) {
            binding.tvSelectableListItem.text = projectServiceSelectable.name

            // Both branches set the checkbox and the text style, because a recycled holder still
            // carries the previous item's state.
            if (projectServiceSelectable.isSelected) {
                binding.ckSelectableListItem.isChecked = true
                binding.tvSelectableListItem.setTextAppearance(TextStyles.TextAppearance_InsuranceQuote_ListItemSelected)
            } else {
                binding.ckSelectableListItem.isChecked = false
                binding.tvSelectableListItem.setTextAppearance(TextStyles.TextAppearance_InsuranceQuote_ListItemUnselected)
            }

            // The listeners are replaced on every bind, so a recycled view reports the id of the
            // item now bound to it.
            binding.root.setOnClickListener {
                onItemPressed(projectServiceSelectable.id)
            }

            binding.ckSelectableListItem.setOnClickListener {
                onItemPressed(projectServiceSelectable.id)
            }
        }
    }
}
