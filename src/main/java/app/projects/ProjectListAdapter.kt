/*
 * Shows ProjectCode items in a RecyclerView as single text rows with the item's name, and reports
 * a tapped row's item through onItemPressed. New lists go through submitList to an
 * AsyncListDiffer. The differ compares them with the current list using ProjectDiffCallback and
 * tells this adapter which rows changed. Item count and binding both read the differ's current
 * list, so they stay in step with those updates.
 */
package app.projects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.SingleTextBinding
import project.code.ProjectCode

class ProjectListAdapter(
        private val onItemPressed: (ProjectCode) -> Unit
) : RecyclerView.Adapter<ProjectListAdapter.ProjectViewHolder>() {

    private val differ = AsyncListDiffer(this, ProjectDiffCallback())

    private val currentList: List<ProjectCode> get() = differ.currentList

    private fun getItem(position: Int): ProjectCode = currentList[position]

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder =
            ProjectViewHolder(SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The differ keeps the list it is given, so callers should hand over a new list rather than
     * changing one they already submitted.
     */
    fun submitList(data: List<ProjectCode>) {
        differ.submitList(data)
    }

    override fun getItemCount(): Int = differ.currentList.size

    class ProjectDiffCallback : DiffUtil.ItemCallback<ProjectCode>() {
        override fun areItemsTheSame(
                oldItem: ProjectCode,
                newItem: ProjectCode
        ): Boolean = oldItem.hashCode() == newItem.hashCode()

        override fun areContentsTheSame(
                oldItem: ProjectCode,
                newItem: ProjectCode
        ): Boolean = oldItem.code == newItem.code
    }


    inner class ProjectViewHolder(
            private val binding: SingleTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(projectCode: ProjectCode) = with(binding) {
            // The listener is set again on every bind, so a reused row reports the item it now
            // shows rather than an earlier one.
            root.setOnClickListener { onItemPressed(projectCode) }
            textView.text = projectCode.name
        }
    }
}
