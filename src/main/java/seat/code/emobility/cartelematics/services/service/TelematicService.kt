/*
 * Runs the telematics active search as a foreground service with an ongoing notification. Each
 * start command ensures the notification channel exists, promotes the service to the foreground,
 * reads the provider and vehicle id extras and asks the presenter to start searching. onDestroy
 * undoes this in reverse: it leaves the foreground, stops the search and cancels the notification.
 * Bound clients get a single TelematicBinder that wraps this service.
 */
package seat.code.emobility.cartelematics.services.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.threading.launchInMain as launchMain
import app.di8.AppDi.getAppDi as appDI
import logging.Logger
import norbedor.binder.TelematicBinder
import norbedor.presentation.NorbeDorActiveSearchPresenter
import maps.provider.MapProvider
import org.kodein.di.instance
import seat.code.emobility.cartelematics.R

class TelematicService : Service() {

    private val presenter: NorbeDorActiveSearchPresenter by appDI().instance()
    private val binder = TelematicBinder(this)

    /**
     * Lazy because getSystemService needs the service's context, which is not attached yet while
     * fields are initialised.
     */
    private val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Built once and reused, so repeated start commands post the same ongoing notification.
     */
    private val notificationBuilder by lazy {
        NotificationCompat.Builder(this, NORBEDOR_NOTIFICATION_CHANNEL)
            .apply {
                setContentTitle(resources.getString(R.string.telematics_notification_title))
                setSmallIcon(R.drawable.telematics_icon)
                setColor(resources.getColor(R.color.telematics_color, null))
                setOngoing(true)
            }
    }

    /**
     * Creating a channel with an id that already exists does not duplicate it, so this can run on
     * every start command.
     */
    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            NORBEDOR_NOTIFICATION_CHANNEL,
            NORBEDOR_NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            lightColor = getColor(R.color.telematics_light)
            // PRIVATE hides the notification's content on a secure lock screen.
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        notificationManager.createNotificationChannel(serviceChannel)
    }

    private fun startActiveSearch(provider: MapProvider, vehicleId: String) {
        Logger.log("TELEMATICS -> Start Car Telematics Active Search")
        presenter.onStartActiveSearch(provider, vehicleId)
    }

    private fun stopActiveSearch() {
        presenter.onStopActiveSearch()
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        launchMain {
            Logger.log("TELEMATICS -> Stop Car Telematics Active Search")
            // REMOVE drops the notification together with the foreground state.
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopActiveSearch()
            notificationManager.cancel(TELEMATICS_NOTIFICATION_ID)
            super.onDestroy()
        }
    }

    /**
     * Each start command, for example a second activated trip, posts the notification again and
     * restarts the search with the new extras, without stopping the previous search first.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        launchMain {
            Logger.log("TELEMATICS -> Start Car Telematics Active Search")
            createNotificationChannel()
            // startForeground has to follow the bootstrap's startForegroundService call within the
            // platform's time limit, or the system stops the app.
            startForeground(TELEMATICS_NOTIFICATION_ID, notificationBuilder.build())
            val tcuProvider =
                TcuProviders.parseTcuProvider(intent?.getStringExtra(KEY_TCU_PROVIDER) ?: "")
            val vehicleId = intent?.getStringExtra(KEY_VEHICLE_ID) ?: ""
            startActiveSearch(tcuProvider, vehicleId)
        }
        // NOT_STICKY means the system will not recreate the service after killing its process;
        // only a new start from the bootstrap brings it back.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * These keys are shared with the bootstrap, which writes the extras that onStartCommand
         * reads.
         */
        const val KEY_TCU_PROVIDER = "keyTcuProvider"
        const val KEY_VEHICLE_ID = "keyVehicleId"
        private const val NORBEDOR_NOTIFICATION_CHANNEL = "Telematics"
        private const val NORBEDOR_NOTIFICATION_CHANNEL_NAME = "Telematics Service"
        /**
         * The same id is used for startForeground and for the cancel in onDestroy.
         */
        private const val TELEMATICS_NOTIFICATION_ID = 36785
    }
}
