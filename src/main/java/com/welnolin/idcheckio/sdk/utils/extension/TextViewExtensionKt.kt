/*
 * Android TextView helpers for link handling, centering a button's icon and text, setting HTML
 * text, and choosing text from an override map. handleUrlClicks swaps each URLSpan for a colored
 * ClickableSpan that reports the URL to a callback. packedDrawable waits for the first layout
 * pass, then sets symmetric horizontal padding. The setHtmlText overloads parse HTML in legacy
 * mode, and setTextOrOverride falls back to them when the map has no value for the key.
 */
package com.welnolin.idcheckio.sdk.utils.extension

import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import com.welnolin.idcheckio.sdk.R

import kotlin.math.roundToInt

/**
 * Replaces URL spans with clickable spans that pass the URL to [onClicked].
 */
internal fun TextView.handleUrlClicks(
    @ColorInt primaryColor: Int,
    underlines: Boolean = false,
    onClicked: ((String) -> Unit)? = null
) {
    // The text is copied into an editable spannable so its spans can be replaced.
    val spannableText = SpannableStringBuilder.valueOf(text)
    spannableText.getSpans(0, spannableText.length, URLSpan::class.java).forEach { urlSpan ->
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // With no callback, a click does nothing.
                onClicked?.invoke(urlSpan.url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = primaryColor
                ds.isUnderlineText = underlines
            }
        }, spannableText.getSpanStart(urlSpan), spannableText.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Removing the URLSpan leaves only the replacement span to handle the click.
        spannableText.removeSpan(urlSpan)
    }
    text = spannableText
    // ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Centers text and icon within the button view.
 */
internal fun TextView.packedDrawable(drawablePosition: Int = 0) {
    this.apply {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself so the padding is computed once; setting padding
                // would otherwise retrigger layout changes.
                v.removeOnLayoutChangeListener(this)
                (v as? Button)?.let { button ->
                    val textWidth = button.paint.measureText(button.text.toString()).roundToInt()
                    // The index selects from the relative drawables (start, top, end, bottom); a
                    // missing drawable falls back to the margin_large dimension.
                    val totalDrawableWidth =
                        (button.compoundDrawablesRelative[drawablePosition]?.intrinsicWidth
                            ?: (resources.getDimension(R.dimen.margin_large).roundToInt()))
                    val gap =
                        resources.getDimension(R.dimen.idcheckio_button_with_icon_drawable_padding)
                    // Width 300, text 100, drawable 24 and gap 16 leave 160, so 80 of padding goes
                    // on each side.
                    val spareWidth = button.measuredWidth - textWidth - totalDrawableWidth - gap
                    val horizontalPadding = (spareWidth / 2).roundToInt()
                    // Vertical padding is reset to 0.
                    button.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }
            }
        })
    }
}

/**
 * Sets HTML text into TextView.
 */
internal fun TextView.setHtmlText(htmlText: String) {
    text =
        Html.fromHtml(htmlText, FROM_HTML_MODE_LEGACY)
}

/**
 * Sets text into TextView from string resource.
 */
internal fun TextView.setHtmlText(@StringRes resId: Int) {
    text =
        context.resources.getText(resId).let { if (it is Spanned) it else Html.fromHtml(it.toString(), FROM_HTML_MODE_LEGACY) }
}

/**
 * Sets text into TextView from string resource (with args).
 */
internal fun TextView.setHtmlText(@StringRes resId: Int, vararg params: String) {
    // Arguments are formatted in before parsing, so any markup inside them is parsed too.
    text = Html.fromHtml(
        context.resources.getString(resId, *params),
        FROM_HTML_MODE_LEGACY
    )
}

/**
 * Sets text from the override map or, if absent, from the string resource.
 */
internal fun TextView.setTextOrOverride(
    key: String,
    map: Map<String, String>?,
    @StringRes defaultValue: Int?,
    params: Array<String>? = null,
) {
    (map?.get(key)
        ?.also {
            setVisibility(true)
            // The override is set as plain text, with no HTML parsing.
            text = it
        }) ?: (defaultValue?.let {
        // Null or empty params use the unformatted overload; with no map value and no
        // defaultValue, the text is left unchanged.
        when {
            !params.isNullOrEmpty() -> setHtmlText(it, *params)
            else -> setHtmlText(it)
        }
    })
}
