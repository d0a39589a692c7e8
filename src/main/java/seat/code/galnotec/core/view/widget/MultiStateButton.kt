/*
 * Button whose foreground drawable follows one of three states, with one drawable per state taken
 * from XML attributes. Changing the state re-applies the matching drawable only when the new value
 * differs. The init block applies it once, since the default state never passes through the
 * setter.
 */
package seat.code.galnotec.core.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import resources.Styleable as StyleableResources

class MultiStateButton
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatButton(context, attrs, defStyle) {

    companion object Config {
        enum class State {
            CENTERING,
            NOT_CENTERING,
            DISABLED,
        }
    }

    private var centeringDrawable: Int? = null
    private var notCenteringDrawable: Int? = null
    private var disabledDrawable: Int? = null

    var state: State = State.NOT_CENTERING
        set(value) {
            if (field != value) {
                field = value
                applyStateDrawable()
            }
        }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.MultiStateButton)
            // A missing attribute yields 0, which takeIf turns into null, so that state has no
            // drawable.
            centeringDrawable = typedArray.getResourceId(
                StyleableResources.MultiStateButton_centeringDrawable,
                0
            ).takeIf { it != 0 }
            notCenteringDrawable = typedArray.getResourceId(
                StyleableResources.MultiStateButton_notCenteringDrawable,
                0
            ).takeIf { it != 0 }
            disabledDrawable = typedArray.getResourceId(
                StyleableResources.MultiStateButton_disabledDrawable,
                0
            ).takeIf { it != 0 }
            typedArray.recycle()
        }
        // Needed because the NOT_CENTERING default is assigned without running the setter, so
        // nothing would be drawn until the first real state change.
        applyStateDrawable()
    }

    private fun applyStateDrawable() {
        when (state) {
            State.CENTERING -> setAsDrawable(centeringDrawable)
            State.NOT_CENTERING -> setAsDrawable(notCenteringDrawable)
            State.DISABLED -> setAsDrawable(disabledDrawable)
        }
    }

    // A null id leaves the current foreground in place. For example, switching to DISABLED without
    // a disabled drawable keeps the previous state's image.
    private fun setAsDrawable(@DrawableRes resId: Int?) {
        resId?.let {
            foreground = ContextCompat.getDrawable(context, it)
        }
    }
}
