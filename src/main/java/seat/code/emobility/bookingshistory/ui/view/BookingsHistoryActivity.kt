/*
 * Shows the booking history screen by making a Compose view the activity's whole content and
 * rendering the screen inside it.
 */
package seat.code.emobility.bookingshistory.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.bookings.compose.BookingHistoryScreen

class BookingsHistoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                // The composition is disposed when the view is detached from its window or
                // released from a pooling container.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                setContent {
                    BookingHistoryScreen()
                }
            }
        )
    }
}
