package app.booking.scheduling

import android.content.Context
import android.content.Intent

/**
 * Starts and stops the service that polls the current booking (the manifest's BookingPollingService).
 */
object BookingPollingScheduler {

    private const val SERVICE = "seat.code.emobility.realtime.service.BookingPollingService"

    fun start(context: Context) {
        context.startService(Intent().setClassName(context, SERVICE))
    }

    fun stop(context: Context) {
        context.stopService(Intent().setClassName(context, SERVICE))
    }
}
