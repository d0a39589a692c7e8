/*
 * Shows a list of countries in a RecyclerView and passes the tapped country's code to onItemClick.
 * New lists enter through submitList into an AsyncListDiffer, which diffs them off the main thread
 * with CountryDiffCallback and then updates the adapter. The item count, getItem and binding all
 * read the differ's current list, so positions match what was last applied.
 */
package app.country3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryCodePresentation
import databinding.CountryItemBinding

class CountryAdapter(
    val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    /**
     * Holds the shown list; given this adapter, it sends insert, move and change notifications
     * itself.
     */
    private val differ = AsyncListDiffer(
        this,
        CountryDiffCallback()
    )

    private fun getItem(position: Int): CountryCodePresentation = differ.currentList[position]
    /**
     * Returns a copy, so callers cannot alter the differ's list.
     */
    fun getCurrentList(): List<CountryCodePresentation> {
        return differ.currentList.toList()
    }

    inner class CountryViewHolder(
        private val binding: CountryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val countryCode = getItem(position)
            // The listener captures the item bound now; a recycled holder gets a new listener on
            // its next bind.
            binding.root.setOnClickListener {
                onItemClick.invoke(countryCode.code)
            }
            binding.apply {
                countryName.text = countryCode.countryName
                code.text = countryCode.code
                flag.text = countryCode.flag
            }
        }
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CountryViewHolder {
        val binding = CountryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CountryViewHolder(binding)
    }

    fun submitList(data: List<CountryCodePresentation>) {
        // The differ skips the update when the same list instance is submitted again, so pass a
        // new list to show changes.
        differ.submitList(data)
    }

    override fun getItemCount(): Int = differ.currentList.size
}
