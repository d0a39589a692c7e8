package dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dialog.BaseBindingDialogFragment
import app.dialog.databinding.MessageDialogBinding
import app.dialog.res.DialogDefaults
import app.dialog.res.DialogLayouts
import androidx.core.content.ContextCompat
import app.ui.util.applyBoldSpan
import extensions.format as formatHeading
import extensions.formatHighlighted
import extensions.setImageTint

/**
 * A message dialog with title, subtitle, a warning message, two buttons and a link.
 */
class MessageDialog : BaseBindingDialogFragment<MessageDialogBinding>(DialogLayouts.MESSAGE) {
    // An icon of 0 is treated as no icon.
    private val icon: Int?
        get() = arguments?.getInt(EXTRA_ICON)?.takeIf { value -> value != 0 }

    /**
     * A missing key reads back from getInt as 0, so the default tint applies only when there are
     * no arguments at all.
     */
    private val iconTint: Int
        get() = arguments?.getInt(EXTRA_ICON_TINT) ?: DialogDefaults.ICON_TINT

    private val link: String
        get() = requireNotNull(arguments?.getString(EXTRA_LINK)) { "The Link value must not be null." }

    private val negative: String
        get() = requireNotNull(arguments?.getString(EXTRA_NEGATIVE)) { "The Negative value must not be null." }

    private val positive: String
        get() = requireNotNull(arguments?.getString(EXTRA_POSITIVE)) { "The Positive value must not be null." }

    private val subtitle: String
        get() = requireNotNull(arguments?.getString(EXTRA_SUBTITLE)) { "The Subtitle value must not be null." }

    /**
     * getInt never yields null, so this throws only when arguments are absent; an unset key gives
     * 0.
     */
    private val subtitleHighlightColor: Int
        get() = requireNotNull(arguments?.getInt(EXTRA_SUBTITLE_HIGHLIGHT_COLOR)) { "The Subtitle value must not be null." }

    private val subtitleTextAlignment: Int
        get() = requireNotNull(arguments?.getInt(EXTRA_SUBTITLE_TEXT_ALIGNMENT)) { "The Subtitle value must not be null." }

    private val title: String
        get() = requireNotNull(arguments?.getString(EXTRA_TITLE)) { "The Title value must not be null." }

    private val warning: String
        get() = requireNotNull(arguments?.getString(EXTRA_WARNING)) { "The Warning value must not be null." }

    /**
     * getBoolean returns false for a missing key. True applies only without arguments, while
     * create defaults to false.
     */
    private val cancelable: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_CANCELABLE) ?: true

    /**
     * An action to execute when the positive button is pressed.
     */
    private var positiveAction: (() -> Unit)? = null

    /**
     * An action to execute when the negative button is pressed.
     */
    private var negativeAction: (() -> Unit)? = null

    /**
     * An action to execute when the link is pressed.
     */
    private var linkAction: (() -> Unit)? = null

    /**
     * Each button runs its action first, then closes the dialog. A null action still dismisses.
     */
    private fun onPositiveClick(view: View) {
        positiveAction?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        negativeAction?.invoke()
        dismiss()
    }

    private fun onLinkClick(view: View) {
        linkAction?.invoke()
        dismiss()
    }

    /**
     * The view is hidden when icon is null, 0, or resolves to no drawable.
     */
    private fun updateIcon() = with(getBinding) {
        val drawable = icon?.let { drawable ->
            ContextCompat.getDrawable(iconView.context, drawable)
        }

        drawable?.let { value ->
            iconView.setImageDrawable(value)
            iconView.setImageTint(iconTint)
        }

        iconView.visibility = if (drawable != null) View.VISIBLE else View.GONE
    }

    override fun setUpListeners() = with(getBinding) {
        positiveButton.setOnClickListener(::onPositiveClick)
        negativeView.setOnClickListener(::onNegativeClick)
        linkButton.setOnClickListener(::onLinkClick)
    }

    override fun setUpContent(savedInstanceState: Bundle?) = with(getBinding) {
        // An empty string, which is the create default, hides the view instead of leaving blank
        // space.
        if (title.isNotEmpty()) {
            titleView.text = title.formatHeading(root.resources)
        } else {
            titleView.visibility = View.GONE
        }

        if (subtitle.isNotEmpty()) {
            subtitleView.text = subtitle.formatHighlighted(
                root.resources,
                subtitleHighlightColor
            )
        } else {
            subtitleView.visibility = View.GONE
        }

        if (warning.isNotEmpty()) {
            warningView.text = warning.formatHeading(root.resources)
        } else {
            warningView.visibility = View.GONE
        }

        // Applied even when the subtitle view is hidden.
        subtitleView.textAlignment = subtitleTextAlignment

        // Always shown. create requires positive text, with no empty check.
        positiveButton.text = positive

        // The create default of "" hides the negative button.
        if (negative != "") {
            negativeView.text = negative
        } else {
            negativeView.visibility = View.GONE
        }

        // Always shown in bold. An empty link still leaves the button visible.
        linkButton.text = SpannableString(link).applyBoldSpan()

        isCancelable = cancelable

        updateIcon()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageDialogBinding =
        MessageDialogBinding.inflate(inflater, container, false)

    companion object Factory {
        private const val EXTRA_TITLE = "extra:Title"
        private const val EXTRA_SUBTITLE = "extra:Subtitle"
        private const val EXTRA_SUBTITLE_HIGHLIGHT_COLOR = "extra:SubtitleHighlightColor"
        private const val EXTRA_SUBTITLE_TEXT_ALIGNMENT = "extra:subtitleTextAlignment"
        private const val EXTRA_WARNING = "extra:Warning"
        private const val EXTRA_POSITIVE = "extra:Positive"
        private const val EXTRA_NEGATIVE = "extra:Negative"
        private const val EXTRA_ICON = "extra:Icon"
        private const val EXTRA_ICON_TINT = "extra:IconTint"
        private const val EXTRA_IS_CANCELABLE = "extra:IsCancelable"
        private const val EXTRA_LINK = "extra:Link"

        /**
         * Creates a new instance of a [MessageDialog] with the given parameters.
         *
         * @param positive The text to show on the positive button.
         * @param negative The text to show on the negative button.
         * @param link The text to show on the link.
         * @param onPositive An action to execute when the positive button is pressed. Does nothing by default.
         * @param onNegative An action to execute when the negative button is pressed. Does nothing by default.
         * @param onLink An action to execute when the link is pressed. Does nothing by default.
         */
        fun create(
            icon: Int? = null,
            iconTint: Int = DialogDefaults.ICON_TINT,
            title: String = "",
            subtitle: String = "",
            subtitleHighlightColor: Int = DialogDefaults.SUBTITLE_HIGHLIGHT_COLOR,
            subtitleTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
            warning: String = "",
            positive: String,
            negative: String = "",
            link: String,
            isCancelable: Boolean = false,
            onPositive: () -> Unit = {},
            onNegative: () -> Unit = {},
            onLink: () -> Unit = {}
        ): MessageDialog {
            // Every required getter throws when arguments are null, so a dialog must be built here
            // rather than by the constructor.
            val dialog = MessageDialog()

            // A null icon is stored as null and reads back through getInt as 0, which icon treats
            // as no icon.
            dialog.arguments = bundleOf(
                EXTRA_TITLE to title,
                EXTRA_SUBTITLE to subtitle,
                EXTRA_SUBTITLE_HIGHLIGHT_COLOR to subtitleHighlightColor,
                EXTRA_SUBTITLE_TEXT_ALIGNMENT to subtitleTextAlignment,
                EXTRA_WARNING to warning,
                EXTRA_POSITIVE to positive,
                EXTRA_NEGATIVE to negative,
                EXTRA_ICON to icon,
                EXTRA_ICON_TINT to iconTint,
                EXTRA_IS_CANCELABLE to isCancelable,
                EXTRA_LINK to link
            )

            // Actions live only in fields, not in the Bundle. A dialog re-created by the system
            // without create has none, so its presses only dismiss.
            dialog.positiveAction = onPositive
            dialog.negativeAction = onNegative
            dialog.linkAction = onLink

            return dialog
        }
    }
}
