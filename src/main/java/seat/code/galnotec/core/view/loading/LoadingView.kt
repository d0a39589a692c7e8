/*
 * Full-size loading layout that marks itself clickable and sets a listener, so taps are consumed
 * here instead of reaching views beneath.
 */
package seat.code.galnotec.core.view.loading

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.util.doNothing
import resources.R.layout as LayoutResources

/**
 * Loading view that is clickable, so it consumes clicks instead of passing them on.
 */
class LoadingView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    init {
        isClickable = true
        LayoutInflater.from(context).inflate(LayoutResources.loading_view, this, true)

        // Captured by the listener, so it keeps the last accepted click time between taps. With a
        // first tap at 5000 ms, 5000 - 0 > 1000 records it, and a later tap at 5600 ms is ignored.
        var clickTimeBox: Long = 0
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - clickTimeBox > 1000) {
                clickTimeBox = SystemClock.elapsedRealtime()
                doNothing()
            }
        }
    }
}
