/*
 * Shows UserService items in a RecyclerView, binding each name to a row and reporting taps through
 * onServiceSelected. updateItems hands a new list to ListAdapter, which diffs it against the
 * current one with ServiceDiffCallback and updates only the changed rows.
 */
package app.services

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ServiceItemBinding
import app.model.UserService

class ServiceListAdapter(
    private val onServiceSelected: (UserService) -> Unit
) : ListAdapter<UserService, ServiceListAdapter.ServiceViewHolder>(ServiceListAdapter.ServiceDiffCallback()) {
    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        // Ignores repeated taps within one second
        var lastClickTime = 0L
        holder.itemView.setOnClickListener {
            // Position is read at tap time because rows can move after binding, and NO_POSITION
            // means the row has no current adapter position.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION && SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                onServiceSelected(getItem(currentPosition))
            }
        }
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder =
        ServiceViewHolder(ServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun updateItems(data: List<UserService>) {
        submitList(data)
    }

    class ServiceDiffCallback : DiffUtil.ItemCallback<UserService>() {
        override fun areItemsTheSame(oldItem: UserService, newItem: UserService): Boolean {
            // Rows match by id, so an item whose other fields change is rebound in place rather
            // than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserService, newItem: UserService): Boolean {
            // Relies on UserService equality to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }

    inner class ServiceViewHolder(private val binding: ServiceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Looks the item up in the current list by the position passed from onBindViewHolder.
            val item = getItem(position)
            binding.nameText.text = item.name
        }
    }
}
