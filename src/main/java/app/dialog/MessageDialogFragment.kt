/*
 * Shows a one-button message dialog whose values travel in the fragment's arguments bundle, filled
 * by the create factory and read back through private getters each time they are accessed. On view
 * creation the base class calls setUpListeners, which wires the button, and then setUpContent,
 * which applies cancelability, fills or hides the title, subtitle and warning, and binds the icon
 * and image. The dismiss callback is the one value kept outside the bundle, in a field set right
 * after construction.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import databinding.MessageBinding
import extensions.format
import extensions.formatHighlighted
import extensions.setImageTint
import theme.Defaults
import theme.LayoutIds

class MessageDialogFragment(): BaseBindingDialogFragment<MessageBinding>(
    contentLayoutId = LayoutIds.messageDialogId,
) {
    /**
     * Each getter reads the arguments anew; with no bundle, the throwing getters fail on first
     * access in setUpContent, so the dialog has to be built through create.
     */
    private val action: String get() = arguments?.getString(KEY_ACTION) ?: throw IllegalArgumentException("The Action value must not be null.")
    // A stored 0 means that no drawable was given
    private val icon: Int? get() = arguments?.getInt(KEY_ICON)?.takeIf { it != 0 }
    /**
     * Bundle.getInt yields 0 for a missing key, so this fallback only applies when there are no
     * arguments at all.
     */
    private val iconTint: Int get() = arguments?.getInt(KEY_ICON_TINT) ?: Defaults.textTintColorId
    private val image: Int? get() = arguments?.getInt(KEY_IMAGE)?.takeIf { it != 0 }
    private val subtitle: String get() = arguments?.getString(KEY_SUBTITLE) ?: throw IllegalArgumentException("The Subtitle value must not be null.")
    private val subtitleHighlightColor: Int get() = arguments?.getInt(KEY_SUBTITLE_HIGHLIGHT_COLOR) ?: throw IllegalArgumentException("The Subtitle value must not be null.")
    private val subtitleTextAlignment: Int get() = arguments?.getInt(KEY_SUBTITLE_TEXT_ALIGNMENT) ?: throw IllegalArgumentException("The Subtitle Text Alignment value must not be null.")
    private val title: String get() = arguments?.getString(KEY_TITLE) ?: throw IllegalArgumentException("The Title value must not be null.")
    private val warning: String get() = arguments?.getString(KEY_WARNING) ?: throw IllegalArgumentException("The Warning value must not be null.")
    private val warningColor: Int get() = arguments?.getInt(KEY_WARNING_COLOR) ?: throw IllegalArgumentException("The Warning Color value must not be null.")
    /**
     * A null size passed to create is read back as 0f, which setUpContent treats as keeping the
     * layout's size.
     */
    private val warningFontSize: Float get() = arguments?.getFloat(KEY_WARNING_FONT_SIZE) ?: getBinding.warningView.textSize
    private val warningTextAlignment: Int get() = arguments?.getInt(KEY_WARNING_TEXT_ALIGNMENT) ?: throw IllegalArgumentException("The Warning Text Alignment value must not be null.")
    private val cancelable: Boolean get() = arguments?.getBoolean(KEY_IS_CANCELABLE) ?: true

    /**
     * Kept outside the bundle and run by the action button just before the dialog closes.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Resolves the icon drawable and tints it only when one was given; otherwise the icon view is
     * hidden.
     */
    private fun bindIcon() {
        val binding = getBinding
        val icon = icon?.let { ResourcesCompat.getDrawable(binding.iconView.resources, it, null) }
        if (icon != null) {
            binding.iconView.setImageDrawable(icon)
            binding.iconView.setImageTint(iconTint)
        }

        binding.iconView.isGone = icon == null
    }

    /**
     * Shows the image when a resource id was given and hides the view when it is absent.
     */
    private fun bindImage() {
        val imageView = getBinding.imageView
        val src = image

        if (src != null) {
            imageView.setImageResource(src)
        }

        imageView.isGone = image == null
    }

    override fun setUpListeners() {
        super.setUpListeners()

        // Calls the dismiss callback first, then closes the dialog.
        getBinding.actionButton.setOnClickListener {
            dismissListener?.invoke()
            dismiss()
        }
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        super.setUpContent(savedInstanceState)
        // Replaces the non-cancelable default that the base class set just before this hook.
        setCancelable(cancelable)

        // An empty string hides the view rather than showing blank text; the subtitle and warning
        // follow the same rule.
        when (title.isNotEmpty()) {
            true -> getBinding.titleView.text = title.format(resources = getBinding.root.resources)
            false -> getBinding.titleView.isGone = true
        }

        when (subtitle.isNotEmpty()) {
            true -> getBinding.subtitleView.text = subtitle.formatHighlighted(resources = getBinding.root.resources, highlightColor = subtitleHighlightColor)
            false -> getBinding.subtitleView.isGone = true
        }

        when (warning.isNotEmpty()) {
            true -> {
                // Example: warningFontSize = null gives 0f, the check fails and the layout's text
                // size stays; 14f would replace it.
                if (warningFontSize > 0) getBinding.warningView.textSize = warningFontSize

                getBinding.warningView.setTextColor(ResourcesCompat.getColor(getBinding.root.resources, warningColor, null))

                getBinding.warningView.textAlignment = warningTextAlignment
                getBinding.warningView.text = warning.format(resources = this.getBinding.root.resources)
            }

            false -> getBinding.warningView.isGone = true
        }

        // Alignment is applied even when the subtitle is hidden, since this line sits outside the
        // when.
        getBinding.subtitleView.textAlignment = subtitleTextAlignment
        getBinding.actionButton.text = action

        bindIcon()
        bindImage()
    }

    /**
     * Passes false so the dialog framework, not the inflater, attaches the root view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageBinding {
        return MessageBinding.inflate(inflater, container, false)
    }

    /**
     * Keys are private, so create is the only way to fill the bundle these getters read.
     */
    companion object Factory {
        private const val KEY_ACTION = "extra:Action"
        private const val KEY_ICON = "extra:Icon"
        private const val KEY_ICON_TINT = "extra:IconTint"
        private const val KEY_IMAGE = "extra:Image"
        private const val KEY_IS_CANCELABLE = "extra:IsCancelable"
        private const val KEY_SUBTITLE = "extra:Subtitle"
        private const val KEY_SUBTITLE_HIGHLIGHT_COLOR = "extra:SubtitleHighlightColor"
        private const val KEY_SUBTITLE_TEXT_ALIGNMENT = "extra:subtitleTextAlignment"
        private const val KEY_TITLE = "extra:Title"
        private const val KEY_WARNING = "extra:Warning"
        private const val KEY_WARNING_COLOR = "extra:WarningColor"
        private const val KEY_WARNING_FONT_SIZE = "extra:WarningFontSize"
        private const val KEY_WARNING_TEXT_ALIGNMENT = "extra:WarningTextAlignment"

        /** The form the QR trip screen calls: an icon, title, message and button, and what a dismiss does. */
        fun create(
            @ColorRes iconTint: Int,
            @DrawableRes icon: Int,
            titleText: String,
            messageText: String = "",
            buttonText: String,
            onCancelListener: () -> Unit,
        ) = create(icon = icon, iconTint = iconTint, title = titleText, subtitle = messageText, action = buttonText, onDismiss = onCancelListener)

        /**
         * Packs every option into the arguments bundle so it is restored with the fragment; a null
         * icon or image is stored as null and read back as 0, meaning none.
         */
        fun create(
            @DrawableRes image: Int? = null,
            @DrawableRes icon: Int? = null,
            @ColorRes iconTint: Int = Defaults.textTintColorId,
            title: String = "",
            subtitle: String = "",
            @ColorRes subtitleHighlightColor: Int = Defaults.textCaptionColorId,
            subtitleTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
            warning: String = "",
            @ColorRes warningColor: Int = Defaults.textTintColorId,
            warningFontSize: Float? = null,
            warningTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
            action: String,
            isCancelable: Boolean = true,
            onDismiss: () -> Unit = {},
        ): MessageDialogFragment {
            return MessageDialogFragment().apply {
                this.arguments = bundleOf(
                    *listOf(
                        KEY_TITLE to title,
                        KEY_SUBTITLE to subtitle,
                        KEY_SUBTITLE_HIGHLIGHT_COLOR to subtitleHighlightColor,
                        KEY_SUBTITLE_TEXT_ALIGNMENT to subtitleTextAlignment,
                        KEY_WARNING to warning,
                        KEY_WARNING_COLOR to warningColor,
                        KEY_WARNING_FONT_SIZE to warningFontSize,
                        KEY_WARNING_TEXT_ALIGNMENT to warningTextAlignment,
                        KEY_ACTION to action,
                        KEY_ICON to icon,
                        KEY_ICON_TINT to iconTint,
                        KEY_IMAGE to image,
                        KEY_IS_CANCELABLE to isCancelable,
                    ).toTypedArray()
                )
            }.also {
                // The callback is set on the instance directly and is not part of the arguments.
                it.dismissListener = onDismiss
            }
        }
    }
}
