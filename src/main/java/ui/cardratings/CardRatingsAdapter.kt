/*
 * Shows a list of saved cards in a RecyclerView, followed by one footer row whose clicks are
 * throttled and passed to onFooterClicked. setRatings replaces the adapter's own copy of the list,
 * and the footer always sits at index ratings.size, so the item count is one more than the list.
 * getItemViewType picks card or footer, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder casts back to that holder and fills it with the brand icon, number text and
 * expiry text.
 */
package ui.cardratings

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.documents.model.Card
import app.documents.model.CardBrand
import cards.CardIcons
import cards.CardStrings
import databinding.ItemCardBinding
import databinding.ItemFooterBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CardRatingsAdapter(
    private val onFooterClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy of the cards; its size also marks the footer's position.
     */
    private val ratings = ArrayList<Card>()

    companion object {
        private const val ITEM_TYPE_CARD = 0
        private const val ITEM_TYPE_FOOTER = 1
    }

    /**
     * Replaces all cards and redraws every row, footer included, since no per-item change is
     * reported.
     */
    fun setRatings(newRatings: List<Card>) {
        ratings.clear()
        ratings.addAll(newRatings)
        notifyDataSetChanged()
    }

    // One extra row for the footer
    override fun getItemCount(): Int = ratings.size + 1

    /**
     * The row right after the last card is the footer: with three cards, positions 0 to 2 are
     * cards and 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position == ratings.size) {
            true -> ITEM_TYPE_FOOTER
            false -> ITEM_TYPE_CARD
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_CARD) {
            val binding =
                ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CardViewHolder(binding)
        } else {
            val binding =
                ItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FooterViewHolder(binding)
        }
    }

    /**
     * The casts hold because onCreateViewHolder built the holder type that getItemViewType reports
     * for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_CARD -> {
                val viewHolder = holder as CardViewHolder
                viewHolder.bind(ratings[position])
            }

            ITEM_TYPE_FOOTER -> {
                val viewHolder = holder as FooterViewHolder
                viewHolder.bindFooter()
            }
        }
    }

    /**
     * Only VISA, MASTERCARD and DINERS have their own icon; every other listed brand uses the
     * generic one.
     */
    private fun cardBrandRes(cardBrand: CardBrand): Int = when (cardBrand) {
        CardBrand.VISA -> CardIcons.visa
        CardBrand.MASTERCARD -> CardIcons.mastercard
        CardBrand.DINERS -> CardIcons.diners
        CardBrand.PRIVADA,
        CardBrand.AMEX,
        CardBrand.JCB,
        CardBrand.UPI,
        CardBrand.UNKNOWN,
        CardBrand.GENERIC -> CardIcons.generic
    }

    /**
     * Renders the month and two-digit year as MM/yy in the device locale, with a new formatter on
     * each call.
     */
    private fun formatExpiry(expiry: Date): String {
        return SimpleDateFormat("MM/yy", Locale.getDefault()).format(expiry)
    }

    inner class CardViewHolder(
        private val binding: ItemCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(card: Card) {
            binding.cardImage.setImageResource(cardBrandRes(card.brand))
            binding.numberText.text = binding.root.context.getString(
                CardStrings.card_number, card.number
            )
            binding.expiryText.text = binding.root.context.getString(
                CardStrings.card_expiry,
                formatExpiry(card.expirationDate)
            )
        }
    }

    inner class FooterViewHolder(
        private val binding: ItemFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindFooter() {
            // Local to this bind, so the one-second window starts fresh each time the footer is
            // bound again.
            var lastClickTime = 0L
            // Ignores clicks that come within one second of the last handled one
            binding.footerView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    onFooterClicked.invoke()
                }
            }
        }
    }
}
