/*
 * A button view whose look comes from a theme chosen by a style attribute or by setStyle. The
 * theme sets its background, text, padding, icon size and tint, maximum width and margins. The
 * constructor reads XML attributes, picks the theme, stores margins, then calls applyStyling,
 * which posts the initial loading flag. Loading hides the button and adds a ProgressBar to the
 * parent, constrained to the button's id, and leaving loading removes it. Icons pass through
 * prepareDrawable (size, gap) before the superclass setter and bindDrawable (tint, one-shot
 * recentering) after it. Each margins assignment is merged into the layout params through the
 * setLayoutParams override.
 */
package io.idnow.designsystem.xml_components.buttons

import themes.ButtonTheme
import model.ButtonState
import model.ButtonStyle
import utils.applyGradient
import utils.applyTextSpacing
import utils.constrainTo
import utils.floatToPixels
import utils.toPixels
import utils.withMargins
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import res.ButtonAttrs
import res.ButtonDimens
import res.ButtonDrawables
import res.ViewIds
import styling.Margins
import styling.MarginsHolder
import styling.StateColors
import kotlin.math.ceil

class IDnowButton: AppCompatButton, MarginsHolder {
    /**
     * Backing field for margins, first assigned in the constructor through the setter; reading
     * margins before that throws UninitializedPropertyAccessException.
     */
    private lateinit var marginsField: Margins
    override var margins: Margins
        get() = marginsField
        set(value) {
            marginsField = value
            // Assigning layoutParams to itself sends it through the setLayoutParams override,
            // which merges the new margins. The step is posted so it runs after the current call
            // finishes.
            post {
                layoutParams = layoutParams
            }
        }

    /**
     * Holds the bar while state is LOADING; removal from the parent leaves the reference set.
     */
    private var loadingBar: ProgressBar? = null
    private var loading = false
    /**
     * Drives updateLoadingState; only IDLE and LOADING have transitions.
     */
    private var state = ButtonState.IDLE
    /**
     * Read by nearly every styling method and replaced by setStyle.
     */
    private lateinit var theme: ButtonTheme

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {

        val buttonAttributes = context.obtainStyledAttributes(attrs, ButtonAttrs.STYLEABLE)

        val startIcon = buttonAttributes.getDrawable(ButtonAttrs.START_DRAWABLE)
        val endIcon = buttonAttributes.getDrawable(ButtonAttrs.END_DRAWABLE)
        val loading = buttonAttributes.getBoolean(ButtonAttrs.LOADING, false)

        // The stored integer indexes ButtonStyle.entries, defaulting to PRIMARY's ordinal. Every
        // style other than PRIMARY gets SecondaryTheme.
        theme = when (ButtonStyle.entries[buttonAttributes.getInt(ButtonAttrs.STYLE, ButtonStyle.PRIMARY.ordinal)]) {
            ButtonStyle.PRIMARY -> ButtonTheme.PrimaryTheme(context)
            else -> ButtonTheme.SecondaryTheme(context)
        }

        // -1 marks an unset margin attribute; the marginsFactory receives it as it is.
        val start = buttonAttributes.getInt(ButtonAttrs.MARGIN_START, -1)
        val end = buttonAttributes.getInt(ButtonAttrs.MARGIN_END, -1)
        val extra = buttonAttributes.getInt(ButtonAttrs.MARGIN_EXTRA, -1)
        val top = buttonAttributes.getInt(ButtonAttrs.MARGIN_TOP, -1)
        val bottom = buttonAttributes.getInt(ButtonAttrs.MARGIN_BOTTOM, -1)

        this.margins = theme.marginsFactory.create(
            start = start, top = top,
            end = end, bottom = bottom, extra = extra
        )
        // Recycling is safe here because the icons, flag and margins are already copied into
        // locals.
        buttonAttributes.recycle()
        // Only one icon is passed on, and isStart is true exactly when a start icon is set.
        applyStyling(startIcon ?: endIcon, startIcon != null, loading)
    }

    /**
     * Acts only on a real change: true while IDLE adds the bar, false while LOADING removes it.
     * Repeated calls with the same value do nothing, so no second bar is added.
     */
    private fun updateLoadingState(loading: Boolean) {
        when (state) {
            ButtonState.IDLE -> {
                if (loading) {
                    // INVISIBLE keeps the button's space in the layout, so the bar, matched to the
                    // button's constraints, covers the same area.
                    visibility = View.INVISIBLE
                    state = ButtonState.LOADING
                    loadingBar = ProgressBar(context).apply {
                        // The bar reuses the button's own background drawable object, drawn at
                        // half alpha below.
                        background = this@IDnowButton.background
                        indeterminateTintList = ColorStateList.valueOf(theme.tintColor)
                        val verticalPadding = theme.spacing.toPixels(context)
                        setPadding(0, verticalPadding, 0, verticalPadding)
                        alpha = 0.5f
                    }
                    // Constraints need a real id, so a button without one gets the fixed
                    // ViewIds.BUTTON_ID.
                    if(id == View.NO_ID) {
                        id = ViewIds.BUTTON_ID
                    }
                    // MATCH_CONSTRAINT in both directions lets constrainTo size the bar from this
                    // button's id. The cast needs the button to sit in a ViewGroup parent.
                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    ).constrainTo(id)

                    (parent as ViewGroup).addView(loadingBar, layoutParams)
                }
            }

            ButtonState.LOADING -> {
                if (!loading) {
                    state = ButtonState.IDLE
                    visibility = View.VISIBLE
                    loadingBar?.let { (parent as ViewGroup).removeView(it) }
                }
            }

            else -> {}
        }
    }

    /**
     * Order: background, text style, theme paddings as relative pixels, then the icon. Loading is
     * applied last, through post.
     */
    private fun applyStyling(drawable: Drawable?, isStart: Boolean, isLoading: Boolean) {
        applyBackground()
        applyTextStyle()

        val paddings = theme.paddings

        val startPadding = paddings.start.value.toPixels(context)
        val topPadding = paddings.top.value.toPixels(context)
        val endPadding = paddings.end.value.toPixels(context)
        val bottomPadding = paddings.bottom.value.toPixels(context)

        setPaddingRelative(
            startPadding,
            topPadding,
            endPadding,
            bottomPadding
        )

        // isStart picks the start or end slot. The call goes through the override below, so the
        // icon is sized, tinted and centered.
        drawable?.let {
            setCompoundDrawablesRelative(
                if (isStart) it else null,
                null,
                if (!isStart) it else null,
                null
            )
        }
        // Deferred with post because showing the bar needs the parent, which updateLoadingState
        // casts and adds the bar to.
        post { setLoading(isLoading) }
    }

    /**
     * Widest laid-out line, rounded up: lines of 120.3 and 98.0 px give 121. With no lines the
     * result is 0.
     */
    private fun getTextLayoutWidth(): Int {
        val textLengths = (0 until lineCount).map { layout.getLineWidth(it) }
        return ceil(textLengths.maxOrNull() ?: 0f).toInt()
    }

    private fun bindDrawable(drawable: Drawable) {
        // The tint is read from the theme current at bind time; setStyle binds again with the new
        // theme.
        drawable.setTint(theme.tintColor)
        // Once laid out, centers the icon and the text together inside the button.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing itself makes the recentering run once, on the first layout after
                // binding.
                view.removeOnLayoutChangeListener(this)

                val iconWidth = drawable.bounds.width()
                val textWidth = getTextLayoutWidth()
                // The icon-to-text gap is only counted when there is text.
                val margin = if (textWidth == 0) 0 else theme.spacing.toPixels(context)

                // Example: measuredWidth 300, text 121, icon 24, gap 8 leaves 147, so each side
                // gets 73 after integer division.
                val availableIconWidth = measuredWidth - textWidth - iconWidth - margin
                val sidePadding = availableIconWidth / 2

                // Equal side padding centers icon and text together, while top and bottom come
                // back from the theme.
                setPadding(
                    sidePadding,
                    theme.paddings.top.value.toPixels(context),
                    sidePadding,
                    theme.paddings.bottom.value.toPixels(context)
                )
            }
        })
    }

    /**
     * The icon becomes a square of ICON_SIZE, truncated to whole pixels, with the theme spacing as
     * the gap to the text.
     */
    private fun prepareDrawable(drawable: Drawable) {
        val scale = resources.getDimension(ButtonDimens.ICON_SIZE).toInt()
        compoundDrawablePadding = theme.spacing.toPixels(context)
        drawable.setBounds(0, 0, scale, scale)
    }

    private fun applyBackground() {
        // The cast requires the background resource to inflate to a StateListDrawable.
        setBackgroundResource(ButtonDrawables.BACKGROUND)
        val backgroundDrawable = background as StateListDrawable

        backgroundDrawable.applyGradient(
            theme.fillColor,
            theme.strokeColor,
            theme.cornerRadius.floatToPixels(context),
            theme.strokeWidth.toPixels(context).toFloat(),
            0,
            true,
            0
        )

        val resolvedColor = StateColors.resolve(onState = theme.stateColorOn,
            offState = theme.stateColorOff
        )
        // By its named arguments, this call fills layer 1 of state 0 with the resolved state
        // color, inset by the stroke width in pixels.
        backgroundDrawable.applyGradient(
            resolvedColor,
            insetPx = theme.strokeWidth.toPixels(context).toFloat(),
            stateIndex = 0,
            isLayered = true,
            layerIndex = 1
        )

        // The fifth argument here is 1, where the first call passes 0.
        backgroundDrawable.applyGradient(
            theme.fillColor,
            theme.strokeColor,
            theme.cornerRadius.floatToPixels(context),
            theme.strokeWidth.toPixels(context).toFloat(),
            1
        )
    }

    private fun applyTextStyle() {
        textAlignment = TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(theme.tintColor)
        applyTextSpacing(theme.textSpacing)
    }

    /**
     * Read from the current theme on each call, so setStyle changes the limit.
     */
    override fun getMaxWidth(): Int = theme.maxWidth.toPixels(context)

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // Bounds are set before the superclass call because setCompoundDrawables uses each
        // drawable's existing bounds.
        if (left != null) prepareDrawable(left)
        if (right != null) prepareDrawable(right)

        super.setCompoundDrawables(left, top, right, bottom)

        // Only one icon is bound, with left taking priority over right.
        if (left != null) bindDrawable(left)
        else if (right != null) bindDrawable(right)
    }

    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        // Same order as the absolute setter: size first, then the superclass call, then bind the
        // start icon, or the end icon if there is no start.
        if (start != null) prepareDrawable(start)
        if (end != null) prepareDrawable(end)

        super.setCompoundDrawablesRelative(start, top, end, bottom)

        if (start != null) bindDrawable(start)
        else if (end != null) bindDrawable(end)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha follows the enabled flag through ButtonTheme.alphaFor.
        setAlpha(ButtonTheme.alphaFor(enabled))
    }

    /**
     * Every params assignment, including the one posted by the margins setter, gets the current
     * margins. A null params stays null.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        val updatedParams = params?.withMargins(
            context, margins.start.value, margins.top.value,
            margins.end.value, margins.bottom.value
        )

        super.setLayoutParams(updatedParams)
    }

    /**
     * Toggles the loading state of the button.
     * @param value The loading state.
     */
    public fun setLoading(value: Boolean) {
        // The flag is stored, then the state machine decides whether the bar is added or removed.
        loading = value
        updateLoadingState(value)
    }

    /**
     * Applies the given [style] to the button, updating
     * its appearance according to the corresponding theme.
     *
     * @param style The desired [ButtonStyle]
     * (e.g. [ButtonStyle.PRIMARY]).
     */
    public fun setStyle(style: ButtonStyle) {
        // Mirrors the constructor's choice, so every non-PRIMARY style gets SecondaryTheme.
        theme = when(style) {
            ButtonStyle.PRIMARY -> ButtonTheme.PrimaryTheme(context)
            else -> ButtonTheme.SecondaryTheme(context)
        }
        applyBackground()
        applyTextStyle()
        // Re-setting the current icons runs prepareDrawable and bindDrawable again, so the icons
        // are resized, retinted and recentered for the new theme.
        setCompoundDrawablesRelative(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}
