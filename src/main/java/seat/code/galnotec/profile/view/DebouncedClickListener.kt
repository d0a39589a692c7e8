package seat.code.galnotec.profile.view

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import profile.presentation.ProfileErrorPresenter

/**
 * Ignores clicks that come within one second of the last accepted one.
 */
internal class DebouncedClickListener(private val ptr: Ref.LongRef, private val presenter: ProfileErrorPresenter) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Uses the monotonic boot clock and needs strictly more than 1000 ms. If a click was
        // accepted at 5000, one at 5800 is ignored and one at 6001 is accepted.
        if (SystemClock.elapsedRealtime() - ptr.element > 1000L) {
            ptr.element = SystemClock.elapsedRealtime()
            presenter.onDeleteAccountClicked()
        }
    }
}
