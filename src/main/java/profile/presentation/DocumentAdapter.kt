/*
 * Displays profile documents in a RecyclerView, one row per ProfileDocumentConfiguration, each
 * with a label, a type icon, a verification status badge and an add or edit button. The
 * ListAdapter diffs each submitted list through DocumentDiffCallback, which treats rows with the
 * same DocumentType as the same item. onBindViewHolder first attaches a throttled click listener
 * to the row's button and then calls DocumentViewHolder.bind, which fills the label, icon, status
 * and button from the item at that position. A tap passes only the item's DocumentType to the
 * onItemClicked callback given at construction.
 */
package profile.presentation

import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.DocumentType
import app.profile.ProfileDocumentConfiguration
import app.profile.VerificationStatus
import app.profile.databinding.DocumentItemBinding
import app.resources.R as Res
import extensions.setImageTint
import extensions.hide
import extensions.show

/**
 * onItemClicked gets only the tapped row's DocumentType, not its configuration, and is called from
 * a view click listener, so it runs on the main thread.
 */
class DocumentAdapter(
    private val onItemClicked: (DocumentType) -> Unit,
) : ListAdapter<ProfileDocumentConfiguration, DocumentAdapter.DocumentViewHolder>(DocumentDiffCallback()) {

    /**
     * Inner so that bind can call the adapter's getItem directly; it holds the inflated row
     * binding for the adapter to reach its button.
     */
    inner class DocumentViewHolder(
        val binding: DocumentItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun updateButton(
            binding: DocumentItemBinding,
            documentStatus: VerificationStatus,
            editable: Boolean,
        ) {
            // Branch order matters: the editable checks come before the plain status checks, which
            // would otherwise match first and hide the button. For example, VERIFIED and editable
            // shows an enabled edit icon, VERIFIED alone hides it, PENDING_VERIFICATION and
            // editable shows a disabled edit icon, and NOT_UPLOADED or UNKNOWN shows an enabled
            // add icon whatever editable is.
            when {
                editable && documentStatus == VerificationStatus.VERIFIED -> {
                    binding.profileEditButton.apply {
                        setImageResource(Res.drawable.edit_icon)
                        isEnabled = true

                        show()
                    }
                }

                documentStatus == VerificationStatus.VERIFIED -> {
                    binding.profileEditButton.apply {
                        setImageResource(Res.drawable.edit_icon)
                        // The hiding branches leave isEnabled alone, so a recycled view keeps its
                        // last value until a visible branch sets it again.
                        hide()
                    }
                }

                editable && documentStatus == VerificationStatus.PENDING_VERIFICATION -> {
                    binding.profileEditButton.apply {
                        setImageResource(Res.drawable.edit_icon)
                        isEnabled = false

                        show()
                    }
                }

                documentStatus == VerificationStatus.PENDING_VERIFICATION -> {
                    binding.profileEditButton.apply {
                        setImageResource(Res.drawable.edit_icon)
                        hide()
                    }
                }

                documentStatus == VerificationStatus.NOT_UPLOADED || documentStatus == VerificationStatus.UNKNOWN -> {
                    binding.profileEditButton.apply {
                        isEnabled = true
                        setImageResource(Res.drawable.add_icon)

                        show()
                    }
                }
            }
        }

        private fun bindStatus(binding: DocumentItemBinding, documentStatus: VerificationStatus) {
            // Every branch sets the visibility of both the text and the icon, because recycled
            // rows would otherwise keep the previous row's badge.
            when (documentStatus) {
                VerificationStatus.VERIFIED -> {
                    binding.profileDocStatus.apply {
                        text = binding.root.resources.getString(Res.string.verified_text)
                        show()
                    }
                    binding.profileDocStatusIcon.apply {
                        setImageResource(Res.drawable.verified_icon)
                        setImageTint(Res.color.verified_color)
                        show()
                    }
                }

                VerificationStatus.PENDING_VERIFICATION -> {
                    binding.profileDocStatus.apply {
                        text = binding.root.resources.getString(Res.string.pending_text)
                        show()
                    }
                    binding.profileDocStatusIcon.apply {
                        show()
                        setImageResource(Res.drawable.pending_icon)
                        setImageTint(Res.color.pending_color)
                    }
                }

                // Without an upload, neither a status text nor an icon is shown.
                VerificationStatus.NOT_UPLOADED,
                VerificationStatus.UNKNOWN,
                -> {
                    binding.profileDocStatus.hide()
                    binding.profileDocStatusIcon.hide()
                }
            }
        }


        private fun bindDocumentName(
            binding: DocumentItemBinding,
            document: ProfileDocumentConfiguration,
        ) {
            // Picks the string resource for the row's type; the text is looked up below through
            // the row's resources.
            val label = when (document.type) {
                DocumentType.ID_CARD -> Res.string.id_card_label
                DocumentType.DRIVING_LICENSE -> Res.string.driving_license_label
                DocumentType.SELF_PORTRAIT -> Res.string.self_portrait_label
                DocumentType.SIGNED_LETTER -> Res.string.signed_letter_label
                DocumentType.UNKNOWN -> Res.string.id_card_label
            }

            // Required documents (optional == false) get the required suffix appended, e.g. a
            // label "ID card" becomes "ID card", a space, then the suffix text; optional ones show
            // the bare label.
            binding.documentName.text =
                if (!document.optional) {
                    buildLabel(binding.root.resources.getString(label))
                } else {
                    binding.root.resources.getString(label)
                }
        }

        /**
         * Returns a plain StringBuilder, so the row's text is the field name, a single space, then
         * the required suffix string.
         */
        private fun buildLabel(fieldName: CharSequence) =
            StringBuilder()
                .append(fieldName)
                .append(" ")
                .append(
                    SpannableStringBuilder
                        .valueOf(binding.root.resources.getString(Res.string.required_suffix))
                )

        /**
         * Reads the item at the given position; inside run, type, status and editable refer to
         * that item.
         */
        fun bind(position: Int) =
            getItem(position).run {
                bindDocumentName(binding, this)

                // Each type, including UNKNOWN, has its own icon.
                binding.documentIcon.setImageResource(
                    when (type) {
                        DocumentType.ID_CARD -> Res.drawable.id_card_icon
                        DocumentType.DRIVING_LICENSE -> Res.drawable.driving_license_icon
                        DocumentType.SELF_PORTRAIT -> Res.drawable.self_portrait_icon
                        DocumentType.SIGNED_LETTER -> Res.drawable.signed_letter_icon
                        DocumentType.UNKNOWN -> Res.drawable.unknown_icon
                    },
                )

                bindStatus(binding, status)

                updateButton(binding, status, editable)
            }
    }

    /**
     * A new listener replaces the old one on each bind, and lastClickTime lives in this call, so
     * each bound listener keeps its own throttle clock, starting at 0.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        var lastClickTime = 0L
        // Taps within one second of the last handled one are ignored
        holder.binding.profileEditButton.setOnClickListener {
            // With taps at elapsedRealtime 5000, 5800 and 6100 ms, the first passes (5000 - 0 >
            // 1000) and sets lastClickTime to 5000, the second is dropped (800), and the third
            // passes (1100).
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                // The position is read at tap time rather than taken from the bind call because
                // rows may have moved since binding; NO_POSITION means the holder currently has no
                // adapter position, and the tap is then ignored.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    getItem(currentPosition).run {
                        onItemClicked(type)
                    }
                }
            }
        }

        // Binding runs after the listener is set, on every call, so recycled holders never keep a
        // stale row's data.
        holder.bind(position)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DocumentViewHolder(
            DocumentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    class DocumentDiffCallback : DiffUtil.ItemCallback<ProfileDocumentConfiguration>() {

        // Identity is the document type alone, so a list holding two entries of the same type
        // would be matched as one item.
        override fun areItemsTheSame(
            oldItem: ProfileDocumentConfiguration,
            newItem: ProfileDocumentConfiguration,
        ): Boolean =
            oldItem.type == newItem.type

        // When equals reports a difference, the row at that spot is rebound through
        // onBindViewHolder.
        override fun areContentsTheSame(
            oldItem: ProfileDocumentConfiguration,
            newItem: ProfileDocumentConfiguration,
        ): Boolean =
            oldItem == newItem
    }
}
