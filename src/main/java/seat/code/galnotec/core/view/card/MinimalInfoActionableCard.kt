/*
 * Shows a title and subtitle inside a clickable card that can instead show a loading or an error
 * layout. The inflated binding holds three sub-layouts (content, loading and error). The loading,
 * error, title and subtitle setters each show or hide these directly, so the last setter called
 * decides what is visible. XML attributes are read once during construction through those same
 * setters.
 */
package seat.code.galnotec.core.view.card

import extensions.hide
import extensions.show
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import extensions.withAttributes
import resources.Styleable as StyleableResources
import bindings.MinimalInfoActionableCardBinding

/**
 * A clickable card component for displaying dense short info, with loading and error states.
 */
class MinimalInfoActionableCard
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private companion object

    private val binding: MinimalInfoActionableCardBinding =
        MinimalInfoActionableCardBinding.inflate(LayoutInflater.from(context), this, true)

    private fun applyAttributes(attrs: AttributeSet?) = withAttributes(
        context, attrs, StyleableResources.MinimalInfoActionableCard
    ) { attributes ->
        title = attributes.getString(StyleableResources.MinimalInfoActionableCard_title) ?: ""
        subtitle = attributes.getString(StyleableResources.MinimalInfoActionableCard_subtitle) ?: ""

        // Read after title and subtitle so that a true loading or error flag hides the content
        // those setters just showed. Error is read last, so when both flags are true the error
        // layout wins.
        loading = attributes.getBoolean(StyleableResources.MinimalInfoActionableCard_loading, false)
        error = attributes.getBoolean(StyleableResources.MinimalInfoActionableCard_error, false)
    }

    /** Sets whether card is in loading state. */
    var loading = false
        set(value) {
            if (value) {
                binding.loading.root.show()
                binding.content.root.hide()
                binding.error.root.hide()
            } else {
                // Turning loading off hides only the loading layout. Content comes back only when
                // a non-blank title or subtitle is set.
                binding.loading.root.hide()
            }
            field = value
        }

    /** Sets whether card is in error state. */
    var error = false
        set(value) {
            if (value) {
                binding.loading.root.hide()
                binding.content.root.hide()
                binding.error.root.show()
            } else {
                binding.error.root.hide()
            }
            field = value
        }

    // Runs after the loading and error initializers above, so values set from attributes are not
    // reset to false afterwards.
    init {
        isClickable = true
        isFocusable = true

        applyAttributes(attrs)
    }

    var title: String
        get() = binding.content.title.text.toString()
        set(value) {
            // A blank title hides only the title text view and leaves the content layout as it
            // was. For example, "  " makes the title GONE.
            if (!value.isBlank()) {
                binding.content.root.show()
            }
            binding.content.title.visibility = if (value.isBlank()) GONE else VISIBLE
            binding.content.title.text = value
        }

    var subtitle: String
        get() = binding.content.subtitle.text.toString()
        set(value) {
            if (!value.isBlank()) {
                binding.content.root.show()
            }
            binding.content.subtitle.visibility = if (value.isBlank()) GONE else VISIBLE
            binding.content.subtitle.text = value
        }

    /** Sets color of title text */
    fun setTitleColor(@ColorRes resId: Int) {
        binding.content.title.setTextColor(ContextCompat.getColor(context, resId))
    }
}
