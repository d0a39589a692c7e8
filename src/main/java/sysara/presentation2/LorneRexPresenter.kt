/*
 * Presenter for the active-trip screen. On the first attach it listens for Bluetooth toggles and
 * collects the main state stream. An activated trip loads the booking, shows it, and records
 * tcuProvider and vehicleId. The chain then runs permission check, Bluetooth check and a
 * provider-specific connection-state subscription. SELRALIN goes through the telematics executor
 * and CONTINENTAL through a state flow. Lock and unlock are routed by the same provider value. The
 * chain depends on show() setting tcuProvider first, which is why subscribeToTelematicsProvider
 * checks that it is initialized.
 */
package sysara.presentation2

import android.app.Application
import booking22.BookingDetailsLoader
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import app.booking.car.manufacturerModel
import app.bluetooth.BluetoothPermissions
import app.deeplink.evvoVexFactory
import app.domain.usecase.BluetoothStatusUseCase
import app.domain.usecase.ObserveMainStateUseCase
import app.extensions.collectCar
import logging.Logger as Logger2
import app.mobility.BookingEvent
import app.mobility.PropulsionType
import command.Orders
import app.telematics.CommandType
import app.telematics.TelematicsExecutor
import app.keyless.KeylessState as ConnectionState
import app.telematics.listener.ConnectionStateListener
import keyless.command.Logger2 as Logger
import app.telematics2.ClientLocker
import app.telematics2.ClientUnlocker
import app.telematics2.GetVehicleUseCase
import app.telematics2.StateFlowProvider
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.util.checkReceiver
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import result.Result2
import kotlinx.coroutines.Job
import deeplink.DeepLinkRequest
import maps.provider.MapProvider
import presentation.LifecyclePresenter
import seat.code.android.core.telematics.continental.delegate.ContinentalClientCommandError
import seat.code.emobility.car.sysara.broadcaster.BluetoothStateReceiver
import telematics.client.ClientMode

/**
 * The dependencies fall into groups: state streams, the booking loader, the CONTINENTAL lock and
 * unlock clients, and Bluetooth helpers. The telematics executor and the vehicle token source
 * serve SELRALIN. The Application is only handed to the Initialize order.
 */
class LorneRexPresenter(private val getMainStateStreamUseCase: ObserveMainStateUseCase,
                            private val getNorbeDorStreamStateUseCase: StateFlowProvider,
                            private val getBookingWithCarUseCase: BookingDetailsLoader,
                            private val unlockTelematicCommandUseCase: ClientUnlocker,
                            private val lockTelematicCommandUseCase: ClientLocker,
                            private val bluetoothUtils: BluetoothPermissions,
                            private val bluetoothStateReceiver: BluetoothStateReceiver,
                            private val setBluetoothStatusUseCase: BluetoothStatusUseCase,
                            private val telematicsExecutor: TelematicsExecutor,
                            private val getSelraLinTokenUseCase: GetVehicleUseCase,
                            private val giravoltaTelematicsLogger: Logger,
                            private val application: Application) :
        LifecyclePresenter<LorneRexPresenter.LorneRexView>() {

    /**
     * Holds the job that collects the provider's connection state. Null means no collector is
     * running, and subscribeToTelematicsProvider uses that to avoid starting a second one.
     * cancelTelematicsSubscription resets it to null.
     */
    private var telematicsJob: Job? = null
    /**
     * Set from booking.carId in show(). connectTelematics reads it to request the SELRALIN token.
     */
    private lateinit var vehicleId: String
    /**
     * Set in show(), falling back to UNKNOWN when the booking has no provider. It chooses both the
     * command routing and the state stream. Any other provider gets no subscription, and its lock
     * and unlock commands fail without sending anything.
     */
    private lateinit var tcuProvider: MapProvider
    /**
     * Becomes true once the trip end is confirmed. After that, onResume2 stops re-checking
     * permissions, so resuming no longer starts a new subscription.
     */
    private var bookingFinished: Boolean = false

    /**
     * Re-checks permissions on each resume while the trip is running. This picks up permissions
     * that were granted or revoked while the screen was in the background.
     */
    override fun onResume2() {
        if (!bookingFinished) {
            checkPermissions()
        }
    }

    /**
     * The receiver listener and the main-state collection are set up only on the first attach, so
     * re-attaching the view does not register them twice.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            initBluetoothStateReceiver()
            subscribeToMainState()
        }
    }

    fun onEvvoVex() {
        perform {
            view?.showEvvoVex()
        }
    }

    /**
     * Sends the lock before marking the booking finished. For SELRALIN it also sends Disconnect to
     * the executor. The view then receives evvoVexFactory to build the follow-up deep link.
     */
    fun onEvvoVexConfirmed() {
        perform {
            lockCar()
            bookingFinished = true
            if (tcuProvider == MapProvider.SELRALIN) {
                telematicsExecutor.dispatchCommand(Orders.Disconnect)
            }
            view?.withVehicleId(evvoVexFactory)
        }
    }

    fun onLockCar() {
        perform {
            view?.showCommandLoading()
            // The Bluetooth check runs before the command. Every branch hides the loading that was
            // shown above before any error is reported.
            when (val bluetooth = isBluetoothEnabled()) {
                is Either.Right -> when (val result = lockCar()) {
                    is Either.Right -> view?.hideLoading()
                    is Either.Left -> {
                        view?.hideLoading()
                        handleCommandError(result.value)
                    }
                }
                is Either.Left -> {
                    view?.hideLoading()
                    handleCommandError(bluetooth.value)
                }
            }
        }
    }

    fun onRetry() {
        view?.showRetryOption()
    }

    fun onCallSupport() {
        view?.showSupportDialog()
    }

    /**
     * Follows the same steps as onLockCar, but sends unlockCar instead of lockCar.
     */
    fun onUnlockCar() {
        perform {
            view?.showCommandLoading()
            when (val bluetooth = isBluetoothEnabled()) {
                is Either.Right -> when (val result = unlockCar()) {
                    is Either.Right -> view?.hideLoading()
                    is Either.Left -> {
                        view?.hideLoading()
                        handleCommandError(result.value)
                    }
                }
                is Either.Left -> {
                    view?.hideLoading()
                    handleCommandError(bluetooth.value)
                }
            }
        }
    }

    /**
     * On success it shows the booking, then records the provider and the vehicle id, and only
     * after that calls checkPermissions, because the chain it starts reads both values. On failure
     * it only hides the loading and keeps the previous state.
     */
    private fun show(event: BookingEvent.TripActivated) {
        perform {
            when (val result = getBookingWithCar(event.bookingId)) {
                is Result2.Success -> {
                    val booking = result.value
                    showBooking(booking)
                    tcuProvider = booking.tcuProvider ?: MapProvider.UNKNOWN
                    vehicleId = booking.carId
                    checkPermissions()
                }
                is Result2.Failure -> {
                    view?.hideLoading()
                }
            }
        }
    }

    private fun showActiveSearchConnectingLoading() {
        perform {
            view?.showConnectingLoading()
        }
    }

    private fun showActiveSearchScanningLoading() {
        perform {
            view?.showScanningLoading()
        }
    }

    private fun showCommandError() {
        view?.showGenericError()
    }

    private fun showBluetoothDisabled() {
        view?.showBluetoothDisabledMessage()
    }

    private fun showNotAbleToConnectWithVehicle() {
        perform {
            view?.showNotAbleToConnect()
        }
    }

    private fun subscribeToTelematicsProvider() {
        // Nothing to subscribe to until a booking has provided the TCU provider
        if (::tcuProvider.isInitialized) {
            if (tcuProvider == MapProvider.SELRALIN) {
                checkTelematicsConnection()
            }

            // Guards against a second collector when permissions or Bluetooth are re-checked. The
            // SELRALIN connection check above still runs on every call, so a dropped link is
            // reconnected even while the job is alive.
            if (telematicsJob == null) {
                // Any provider other than SELRALIN or CONTINENTAL leaves telematicsJob null, so
                // each later call evaluates the provider again.
                telematicsJob = when (tcuProvider) {
                    MapProvider.SELRALIN -> {
                        subscribeToTelematicsState()
                    }
                    MapProvider.CONTINENTAL -> {
                        subscribeToContinentalState()
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }

    /**
     * Maps CONTINENTAL client modes onto the screen. Connected hides the search loader and
     * Connecting shows the connecting loader. WarmUp and Disconnected re-check Bluetooth to choose
     * between the scanning loader and the not-able-to-connect message, and any other mode goes to
     * checkReceiver. Collection lasts until telematicsJob is cancelled.
     */
    private fun subscribeToContinentalState() = launchBackground {
        getNorbeDorStreamStateUseCase.observeState().collect { state ->
            when (state) {
                ClientMode.Connected -> {
                    hideActiveSearchLoading()
                }
                ClientMode.Connecting -> {
                    showActiveSearchConnectingLoading()
                }
                ClientMode.WarmUp, ClientMode.Disconnected -> {
                    checkBluetoothAndShowState()
                }
                else -> {
                    this@LorneRexPresenter.checkReceiver()
                }
            }
        }
    }

    /**
     * Each TripActivated event reloads the booking through show(). Every other car event, and
     * every non-car emission, hides the screen.
     */
    private fun subscribeToMainState() = launchBackground {
        getMainStateStreamUseCase.getMainState().collectCar(onCar = { event ->
            when (event) {
                is BookingEvent.TripActivated -> show(event)
                else -> hide()
            }
        }, onOther = {
            hide()
        })
    }

    /**
     * Runs the listener registration in a background job so the result can be stored as
     * telematicsJob.
     */
    private fun subscribeToTelematicsState() = launchBackground { setTelematicsStateListener() }

    /**
     * Also called from connectTelematics after Initialize. Only Connected and Connecting get their
     * own handling, and every other state, including disconnection, goes to checkReceiver.
     */
    private suspend fun setTelematicsStateListener() =
        telematicsExecutor.setConnectionStateListener(object : ConnectionStateListener {
            override fun onConnectionStateChanged(state: ConnectionState) {
                when (state) {
                    ConnectionState.Connected -> {
                        hideActiveSearchLoading()
                    }
                    ConnectionState.Connecting -> {
                        showActiveSearchConnectingLoading()
                    }
                    else -> {
                        this@LorneRexPresenter.checkReceiver()
                    }
                }
            }
        })

    /**
     * A failure that carries an error shows that error on the view before collapsing to
     * FailedError. A failure without an error returns FailedError and shows nothing. Success
     * passes its value through.
     */
    private suspend fun unLockContinentalCar(): Either<LorneRexError.FailedError, Unit> {
        return when (val result = unlockTelematicCommandUseCase.unlock()) {
            is Result2.Success -> {
                Either.Right(result.value)
            }
            is Result2.Failure -> {
                result.value.error?.let {
                    view?.showUnlockError(it)
                }
                Either.Left(LorneRexError.FailedError)
            }
        }
    }

    /**
     * SELRALIN goes through the telematics executor and CONTINENTAL through its own client. Any
     * other provider fails without sending anything.
     */
    private suspend fun unlockCar(): Either<LorneRexError.FailedError, Unit> {
        return await {
            when (tcuProvider) {
                MapProvider.SELRALIN -> executeTelematicsCommand(Orders.Order.Unlock)
                MapProvider.CONTINENTAL -> dispatchCommand(CommandType.UNLOCK)
                else -> LorneRexError.FailedError.left()
            }
        }
    }

    /**
     * Clearing the field is what lets the next subscribeToTelematicsProvider start a fresh
     * collector.
     */
    private fun cancelTelematicsSubscription() {
        telematicsJob?.cancel()
        telematicsJob = null
    }

    /**
     * Stores the Bluetooth flag first. Only an enabled flag leads on to the subscription. A
     * disabled flag shows not-able-to-connect but leaves any existing job running.
     */
    private fun checkBluetoothAndLaunchTelematics() = launchBackground {
        when (val result = isBluetoothEnabled()) {
            is Either.Right -> {
                setBluetoothStatusUseCase(BluetoothStatusUseCase.Params(result.value))
                if (result.value) {
                    subscribeToTelematicsProvider()
                } else {
                    showNotAbleToConnectWithVehicle()
                }
            }
            is Either.Left -> {
                this@LorneRexPresenter.checkReceiver()
            }
        }
    }

    private fun checkBluetoothAndShowState() {
        perform {
            // The enabled flag itself is not consulted here
            when (isBluetoothEnabled()) {
                is Either.Right -> {
                    showActiveSearchScanningLoading()
                }
                is Either.Left -> {
                    showNotAbleToConnectWithVehicle()
                }
            }
        }
    }

    /**
     * Stores whether permissions are still required, which is the negation of hasPermissions. With
     * permissions granted, it moves on to the Bluetooth check. Without them, it cancels any
     * subscription before showing the message.
     */
    private fun checkPermissions() = launchBackground {
        val result = bluetoothUtils.hasPermissions()
        setBluetoothStatusUseCase(BluetoothStatusUseCase.Params(arePermissionsRequired = !result))

        if (result) {
            checkBluetoothAndLaunchTelematics()
        } else {
            cancelTelematicsSubscription()
            showNotAbleToConnectWithVehicle()
        }
    }

    /**
     * Runs in the background, so subscribeToTelematicsProvider goes on to the job setup without
     * waiting for the connection attempt.
     */
    private fun checkTelematicsConnection() {
        launchBackground {
            telematicsExecutor.isInitialized()
                .flatMap { telematicsExecutor.isConnected() }
                .fold(
                    { Logger2.log("TELEMATICS -> Already connected") },
                    { connectTelematics() }
                )
        }
    }

    private suspend fun connectTelematics() {
        // Token, then Initialize (with the token), then the state listener, which needs the session
        // that Initialize creates, then Connect. The first failure skips the remaining steps, and
        // it is only logged, with nothing shown on the view.
        when (val token = getSelraLinTokenUseCase(GetVehicleUseCase.Params(vehicleId))) {
            is Result2.Failure -> Logger2.log("TELEMATICS -> Error connecting: ${token.error}")
            is Result2.Success -> telematicsExecutor
                .dispatchCommand(Orders.Initialize(application, token.value.token, giravoltaTelematicsLogger))
                .flatMap { setTelematicsStateListener() }
                .flatMap { telematicsExecutor.dispatchCommand(Orders.Connect) }
                .fold(
                    { Logger2.log("TELEMATICS -> Connected") },
                    { Logger2.log("TELEMATICS -> Error connecting: $it") }
                )
        }
    }

    /**
     * Only LOCK and UNLOCK are mapped. Any other CommandType fails at once without contacting the
     * CONTINENTAL client.
     */
    private suspend fun dispatchCommand(command: CommandType): Either<LorneRexError.FailedError, Unit> {
        return when (command) {
            CommandType.LOCK -> lockContinentalCar()
            CommandType.UNLOCK -> unLockContinentalCar()
            else -> LorneRexError.FailedError.left()
        }
    }

    /**
     * Every non-Success result becomes FailedError, and its details are dropped.
     */
    private suspend fun executeTelematicsCommand(order: Orders.Order): Either<LorneRexError.FailedError, Unit> {
        val result = telematicsExecutor.dispatchCommand(order)
        return if (result is Result2.Success) {
            Either.Right(Unit)
        } else {
            Either.Left(LorneRexError.FailedError)
        }
    }

    /**
     * Returns the loader's result unchanged; show() branches on it.
     */
    private suspend fun getBookingWithCar(bookingId: String): Result2<BookingState, BookingWithCar> {
        return await { getBookingWithCarUseCase(bookingId) }
    }

    /**
     * Handles all three error objects. Bluetooth off gets its own message, and the other two share
     * the generic error.
     */
    private fun handleCommandError(error: LorneRexPresenter.LorneRexError) {
        when (error) {
            LorneRexPresenter.LorneRexError.BluetoothOffError -> {
                showBluetoothDisabled()
            }
            LorneRexPresenter.LorneRexError.UnavailableError, LorneRexPresenter.LorneRexError.FailedError -> {
                showCommandError()
            }
        }
    }

    /**
     * Clears the loading and hides the whole screen. This is what happens whenever the main state
     * is not an activated trip.
     */
    private fun hide() {
        perform {
            view?.hideLoading()
            view?.hideScreen()
        }
    }

    private fun hideActiveSearchLoading() {
        perform {
            view?.hideActiveSearchLoading()
        }
    }

    /**
     * The Bluetooth status is stored in the background, while the reaction below runs right away.
     * For example, turning Bluetooth off cancels the job and sets it to null. Turning it back on
     * runs checkPermissions, which can then start a fresh subscription because the field is empty.
     */
    private fun initBluetoothStateReceiver() {
        bluetoothStateReceiver.setListener(object : BluetoothStateReceiver.StateListener {
            override fun onStateChanged(enabled: Boolean) {
                launchBackground {
                    val result = bluetoothUtils.hasPermissions()
                    setBluetoothStatusUseCase(BluetoothStatusUseCase.Params(isEnabled = enabled, arePermissionsRequired = !result))
                }

                if (enabled) {
                    checkPermissions()
                } else {
                    cancelTelematicsSubscription()
                    showNotAbleToConnectWithVehicle()
                }
            }
        })
    }

    /**
     * Stores the flag and returns it as Right even when it is false. Callers that need to know
     * whether Bluetooth is off must read the value itself.
     */
    private suspend fun isBluetoothEnabled(): Either<LorneRexError, Boolean> {
        val result = bluetoothUtils.isEnabled()
        setBluetoothStatusUseCase(BluetoothStatusUseCase.Params(isEnabled = result))
        return result.right()
    }

    /**
     * Uses the same provider routing as unlockCar, but with the Lock order and the LOCK command.
     */
    private suspend fun lockCar(): Either<LorneRexError.FailedError, Unit> {
        return await {
            when (tcuProvider) {
                MapProvider.SELRALIN -> executeTelematicsCommand(Orders.Order.Lock)
                MapProvider.CONTINENTAL -> dispatchCommand(CommandType.LOCK)
                else -> LorneRexError.FailedError.left()
            }
        }
    }

    /**
     * Follows the same steps as unLockContinentalCar, but uses the lock client.
     */
    private suspend fun lockContinentalCar(): Either<LorneRexError.FailedError, Unit> {
        return when (val result = lockTelematicCommandUseCase.lock()) {
            is Result2.Success -> {
                Either.Right(result.value)
            }
            is Result2.Failure -> {
                result.value.error?.let {
                    view?.showUnlockError(it)
                }
                Either.Left(LorneRexError.FailedError)
            }
        }
    }

    /**
     * The license plate fills the booking number, the model fills the details, and carLabel fills
     * the address. Range and gauge go to the electric or the combustion widget depending on
     * propulsion type, and any other type goes to checkReceiver. Loading is hidden and the content
     * shown last.
     */
    private fun showBooking(booking: BookingWithCar) {
        view?.setBookingNumber(booking.carLicensePlate)
        view?.setBookingDetails(booking.manufacturerModel)
        view?.setAddress(booking.carLabel)
        when (booking.propulsionType) {
            PropulsionType.ELECTRIC -> view?.showElectricBattery(booking.carRange, booking.carGauge)
            PropulsionType.COMBUSTION -> view?.showCombustionFuel(booking.carRange, booking.carGauge)
            else -> checkReceiver()
        }
        view?.hideLoading()
        view?.showContent()
    }

    /**
     * The presenter calls every member through the nullable view, so each call is skipped while no
     * view is attached.
     */
    interface LorneRexView : LifecycleOwnerContract {
        fun showScanningLoading()

        fun showSupportDialog()

        fun hideActiveSearchLoading()

        fun showRetryOption()

        fun showBluetoothDisabledMessage()

        fun setAddress(address: String?)

        fun setBookingNumber(bookingNumber: String)

        fun showUnlockError(throwable: Throwable)

        fun showNotAbleToConnect()

        /**
         * Receives a function that builds a DeepLinkRequest from a String. onEvvoVexConfirmed
         * passes evvoVexFactory here.
         */
        fun withVehicleId(newFactory: (String) -> DeepLinkRequest)

        fun showConnectingLoading()

        fun showCommandLoading()

        fun hideLoading()

        fun showContent()

        fun hideScreen()

        fun showCombustionFuel(range: Int, gauge: Int)

        fun showElectricBattery(range: Int, gauge: Int)

        fun setBookingDetails(model: String?)

        fun showGenericError()
        fun showEvvoVex()
    }

    /**
     * A closed set of command failures that handleCommandError turns into screen messages.
     */
    private sealed class LorneRexError {
        object BluetoothOffError : LorneRexError()

        object UnavailableError : LorneRexError()

        object FailedError : LorneRexError()
    }
}
