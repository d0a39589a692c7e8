/*
 * Tells the differ how to compare countries: an equal code means the same row, and full equality
 * decides whether that row is rebound.
 */
package app.country3

import androidx.recyclerview.widget.DiffUtil
import app.country.CountryCodePresentation

class CountryDiffCallback : DiffUtil.ItemCallback<CountryCodePresentation>() {

    override fun areItemsTheSame(
        oldItem: CountryCodePresentation, newItem: CountryCodePresentation
    ): Boolean = oldItem.code == newItem.code

    override fun areContentsTheSame(
        oldItem: CountryCodePresentation, newItem: CountryCodePresentation
    ): Boolean = oldItem == newItem
}
