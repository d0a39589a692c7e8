/*
 * Started-only service that begins booking polling on each start command and stops it on destroy.
 */
package seat.code.emobility.realtime.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.kodein.di.instance
import realtimemodule.realtimeDi
import app.booking.polling.BookingPollingController

class BookingPollingService : Service() {

    private val presenter: BookingPollingController by realtimeDi.instance()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        presenter.startPolling()
        // START_STICKY lets the system recreate a killed service, rerunning onStartCommand and so
        // polling.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopPolling()
    }
}
