/*
 * A dialog fragment that shows an optional tinted icon, a title, a subtitle, a warning and two
 * buttons, all set up from the argument bundle that build writes. Each private property reads its
 * key back from arguments on every access, so the bundle is the only source of truth for what is
 * shown. setUpContent fills the views and hides those whose text is empty, and setUpListeners
 * wires both buttons to the stored callbacks before dismissing. The callbacks live in plain fields
 * set by build, outside the bundle.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.databinding.DecisionDialogBinding
import extensions.format as formatSwanStyle
import extensions.formatHighlighted as formatWithHighlight
import extensions.setImageTint as setImageTintColor
import app.res.Defaults
import app.res.Layout
import app.util.getDrawableResource

class DecisionDialog : BaseBindingDialogFragment<DecisionDialogBinding>(Layout.decisionDialog) {

    private val binding: DecisionDialogBinding get() = getBinding

    /**
     * build stores a null icon under this key, and getInt then yields 0, so both "no icon" and a
     * resource id of 0 end up as null here and hide the icon view.
     */
    private val icon: Int?
        @DrawableRes
        get() = arguments?.getInt("extra:Icon")?.takeIf { it != 0 }

    /**
     * Falls back to the default tint only when there are no arguments at all; a missing key inside
     * a bundle reads as 0.
     */
    private val iconTint: Int
        get() = arguments?.getInt("extra:IconTint") ?: Defaults.iconTint

    private val title: String
        get() = arguments?.getString("extra:Title") ?: throw IllegalArgumentException("The Title value must not be null.")

    private val subtitle: String
        get() = arguments?.getString("extra:Subtitle") ?: throw IllegalArgumentException("The Subtitle value must not be null.")

    private val subtitleHighlightColor: Int
        get() = (arguments ?: throw IllegalArgumentException("The Subtitle value must not be null.")).getInt("extra:SubtitleHighlightColor")

    private val subtitleTextAlignment: Int
        get() = (arguments ?: throw IllegalArgumentException("The Subtitle value must not be null.")).getInt("extra:subtitleTextAlignment")

    private val warning: String
        get() = arguments?.getString("extra:Warning") ?: throw IllegalArgumentException("The Warning value must not be null.")

    private val positive: String
        get() = arguments?.getString("extra:Positive") ?: throw IllegalArgumentException("The Positive value must not be null.")

    private val negative: String
        get() = arguments?.getString("extra:Negative") ?: throw IllegalArgumentException("The Negative value must not be null.")

    /**
     * The true fallback applies only when arguments is null; build always writes this key,
     * defaulting to false.
     */
    private val cancelable: Boolean
        get() = arguments?.getBoolean("extra:IsCancelable") ?: true

    /**
     * build stores the enum as a serializable value; with no arguments the cast of null throws.
     */
    private val buttonsAlignment: ButtonsAlignment
        get() = arguments?.get("extra:ButtonsAlignment") as ButtonsAlignment

    /**
     * Held only in memory; build assigns both callbacks, and a null one is simply skipped on
     * click.
     */
    private var onPositive: (() -> Unit)? = null

    private var onNegative: (() -> Unit)? = null

    override fun setUpContent(savedInstanceState: Bundle?) {

        // An empty string hides the view with GONE rather than showing blank text, so the
        // constraints around it collapse.
        if (title.isNotEmpty()) {
            binding.titleView.text = title.formatSwanStyle(binding.root.resources)
        }
        else {
            binding.titleView.visibility = View.GONE
        }

        if (subtitle.isNotEmpty()) {
            binding.subtitleView.text = subtitle.formatWithHighlight(binding.root.resources, subtitleHighlightColor)
        }
        else {
            binding.subtitleView.visibility = View.GONE
        }

        if (warning.isNotEmpty()) {
            binding.warningView.text = warning.formatSwanStyle(binding.root.resources)
        }
        else {
            binding.warningView.visibility = View.GONE
        }

        // Expects one of the TextView.TEXT_ALIGNMENT_* constants; build defaults to centered.
        binding.subtitleView.textAlignment = subtitleTextAlignment

        binding.positiveButton.text = positive
        binding.negativeButton.text = negative

        // Passes the stored flag to the dialog, which decides whether back press and outside
        // touches close it.
        setCancelable(cancelable)

        bindIcon()

        // Only VERTICAL changes the constraints at run time; HORIZONTAL keeps whatever the
        // inflated layout defines.
        when (buttonsAlignment) {
            ButtonsAlignment.VERTICAL -> applyVerticalLayout()
            ButtonsAlignment.HORIZONTAL -> applyHorizontalLayout()
        }
    }

    override fun setUpListeners() {
        binding.positiveButton.setOnClickListener(::onPositiveClick)
        binding.negativeButton.setOnClickListener(::onNegativeClick)
    }

    /**
     * The callback runs before dismiss, so it still sees the dialog attached.
     */
    private fun onPositiveClick(view: View) {
        onPositive?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        onNegative?.invoke()
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DecisionDialogBinding {
        return DecisionDialogBinding.inflate(inflater, container, false)
    }

    private fun bindIcon() {
        // Resolves the drawable only when an id is present; if the lookup returns null the view is
        // hidden as well.
        val icon = icon?.let { binding.iconView.context.getDrawableResource(it) }

        if (icon != null) {
            binding.iconView.setImageDrawable(icon)
            binding.iconView.setImageTintColor(iconTint)
        }

        binding.iconView.isVisible = icon != null
    }

    // Stacks the buttons: the negative one below the positive one, the positive one below the warning
    private fun applyVerticalLayout() {
        // These casts assume both buttons sit directly in a ConstraintLayout.
        val positiveLayoutParams = binding.positiveButton.layoutParams as ConstraintLayout.LayoutParams
        val negativeLayoutParams = binding.negativeButton.layoutParams as ConstraintLayout.LayoutParams

        // Clearing endToStart unlinks the negative button from the positive one so it can span the
        // full width under it.
        negativeLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
        negativeLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        negativeLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        negativeLayoutParams.topToBottom = binding.positiveButton.id
        negativeLayoutParams.marginEnd = 0
        negativeLayoutParams.marginStart = 0

        // Clearing startToEnd removes the side-by-side link so the positive button centers between
        // the parent edges.
        positiveLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
        positiveLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        positiveLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        positiveLayoutParams.topToBottom = binding.warningView.id
        positiveLayoutParams.marginEnd = 0
        positiveLayoutParams.marginStart = 0



        // Changing layoutParams fields in place does not relayout by itself, so both buttons ask
        // for a new pass.
        binding.positiveButton.requestLayout()
        binding.negativeButton.requestLayout()
    }

    private fun applyHorizontalLayout() {
        // Do nothing
    }

    enum class ButtonsAlignment {
        VERTICAL,
        HORIZONTAL
    }

    companion object {

        /**
         * Only positive and negative are required; every text left at its empty default is hidden
         * when shown, e.g. build(positive = "OK", negative = "Cancel") shows just the two buttons.
         */
        fun build(
            @DrawableRes
            icon: Int? = null,
            iconTint: Int = Defaults.iconTint,
            title: String = "",
            subtitle: String = "",
            subtitleHighlightColor: Int = Defaults.subtitleHighlightColor,
            subtitleTextAlignment: Int = TextView.TEXT_ALIGNMENT_CENTER,
            warning: String = "",
            positive: String,
            negative: String,
            isCancelable: Boolean = false,
            buttonsAlignment: ButtonsAlignment = ButtonsAlignment.HORIZONTAL,
            onPositive: () -> Unit = {  },
            onNegative: () -> Unit = {  },
        ) : DecisionDialog {

            return DecisionDialog().apply {
                arguments = bundleOf(
                    "extra:Title" to title,
                    "extra:Subtitle" to subtitle,
                    "extra:SubtitleHighlightColor" to subtitleHighlightColor,
                    "extra:subtitleTextAlignment" to subtitleTextAlignment,
                    "extra:Warning" to warning,
                    "extra:Positive" to positive,
                    "extra:Negative" to negative,
                    "extra:Icon" to icon,
                    "extra:IconTint" to iconTint,
                    "extra:IsCancelable" to isCancelable,
                    "extra:ButtonsAlignment" to buttonsAlignment,
                )

                // Set after arguments on the same new instance, before it is ever shown.
                this.onPositive = onPositive
                this.onNegative = onNegative
            }
        }

    }

}
