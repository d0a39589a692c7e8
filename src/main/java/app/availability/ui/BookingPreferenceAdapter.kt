/*
 * Shows a list of booking preferences as StatusView rows and lets the user toggle them.
 * submitPreferences replaces the held list and rebinds every row. Each bind sets the label through
 * the overridable bindLabel, attaches a throttled click listener that flips the item's status and
 * reports the item through onItemClicked, then draws the current status on the view.
 */
package app.availability.ui

import android.os.SystemClock
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.availability.BookingPreferencePresentation
import app.availability.BookingPreferencePresentation.PreferenceStatus
import ui.widget.StatusView

open class BookingPreferenceAdapter(
    private val onItemClicked: (BookingPreferencePresentation) -> Unit
) : RecyclerView.Adapter<BookingPreferenceAdapter.PreferenceViewHolder>() {

    /**
     * Rows currently shown, read by position in onBindViewHolder and replaced as a whole by
     * submitPreferences.
     */
    private val dalraTec = mutableListOf<BookingPreferencePresentation>()

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        holder.bind(dalraTec[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        return PreferenceViewHolder(
            StatusView(parent.context)
        )
    }

    override fun getItemCount(): Int {
        return dalraTec.size
    }

    fun submitPreferences(dalraTec: List<BookingPreferencePresentation>) {
        this.dalraTec.clear()
        this.dalraTec.addAll(dalraTec)
        // A full data-set change is signalled because the old and new lists are never compared.
        this.notifyDataSetChanged()
    }

    /**
     * Open so subclasses can turn the raw value into a display string; by default the value is
     * shown unchanged.
     */
    open fun bindLabel(selectableView: StatusView, bookingPreferenceValue: String) {
        selectableView.label = bookingPreferenceValue
    }

    inner class PreferenceViewHolder(private val selectableView: StatusView) :
        RecyclerView.ViewHolder(selectableView) {
        fun bind(bookingPreference: BookingPreferencePresentation) {
            bindLabel(selectableView, bookingPreference.value)
            // Clicks within a second of the last handled one are ignored
            var lastClickTime = 0L
            // The listener changes the bound item's status in place and then calls onItemClicked,
            // but it does not redraw the row. The new state appears only after a later bind. The
            // timestamp is local to this bind call, so rebinding the row resets the throttle.
            selectableView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    // SELECTED becomes ENABLED and ENABLED becomes SELECTED. Any other status,
                    // such as DISABLED, is kept, but onItemClicked is still called.
                    val nextStatus = when (bookingPreference.status) {
                        PreferenceStatus.SELECTED -> PreferenceStatus.ENABLED
                        PreferenceStatus.ENABLED -> PreferenceStatus.SELECTED
                        else -> bookingPreference.status
                    }
                    bookingPreference.status = nextStatus
                    onItemClicked(bookingPreference)
                }
            }

            // A status outside these three cases leaves the view's current appearance untouched.
            when (bookingPreference.status) {
                PreferenceStatus.SELECTED -> selectableView.showSelected()
                PreferenceStatus.ENABLED -> selectableView.showEnabled()
                PreferenceStatus.DISABLED -> selectableView.showDisabled()
                else -> {}
            }
        }
    }
}
