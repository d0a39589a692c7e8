/*
 * Records one capture session as an event log in memory, mirrors it as JSON into a file in the
 * app's files directory, and sends it through an EventRepository when capture ends. Public methods
 * change the shared EventLog under eventMutex through syncAndReturn, which rewrites the file after
 * every change. Per-step counters and timelines go through doStuffOnCurrentStep, which works on
 * the step named by currentStep. init must run before anything reaches disk: it first resends a
 * log left on disk, marked as crashed, and then creates the file. endCaptureAndSendLog holds mutex
 * during the send, so an init that arrives meanwhile waits for it.
 */
package com.welnolin.idcheckio.sdk.service.event

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.welnolin.idcheckio.gateway.model.response.EmrtdStatus
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.gateway.repository.EventRepository
import com.welnolin.idcheckio.gateway.repository.Result
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.IntegrityCheck
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.welnolin.idcheckio.sdk.manager.DeviceSettingsManager
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.log.LoggingService.writeLog
import com.welnolin.idcheckio.sdk.service.view.EnumMessageView
import com.welnolin.idcheckio.sdk.service.view.confirmationView.AbortReason
import com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc.NfcCinematic
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import com.welnolin.idcheckio.sdk.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/**
 * Single instance for the whole process, so every field below is shared by all callers and
 * coroutines.
 */
object EventLogService {
    private const val tag = "EventLogService"
    /**
     * The session being recorded. clear() replaces it with a new object, and captureType calls
     * clear, so each capture starts from an empty log.
     */
    private var eventLog: EventLog
    /**
     * Path of the mirror file. It is null until init, and init sets it back to null when a
     * fallback could not be removed. While it is null, actualizeFile and sendLog do not touch the
     * disk.
     */
    private var fileName: String?
    private var loaderStartedTime: Long?
    private var tutorialStartedTime: Long?
    private val currentNbRetry: AtomicInteger
    /**
     * Held by endCaptureAndSendLog across the final write and the send. init only locks and
     * unlocks it, to wait for that send.
     */
    private val mutex: Mutex
    /**
     * Guards every change to eventLog and the file write that follows. A coroutine Mutex is not
     * reentrant, so code running inside syncAndReturn must not call a method of this service that
     * takes this lock again.
     */
    private val eventMutex: Mutex
    /**
     * Used only by useScope. Nothing here cancels this scope, so launched work can outlive the
     * caller.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        eventLog = EventLog()
        fileName = null
        loaderStartedTime = null
        tutorialStartedTime = null
        // A count of zero means the next step start creates a fresh step.
        currentNbRetry = AtomicInteger(0)
        mutex = Mutex()
        eventMutex = Mutex()
    }

    /**
     * Wall-clock milliseconds, read anew on every access. Two reads in one expression can
     * therefore differ slightly.
     */
    private val date: Long get() = Date().time

    // @formatter:off
    private fun actualizeFile() {
        // The file is written only while it exists. Before init creates it, after sendLog
        // deletes it, or while it holds a kept fallback, changes stay in memory only.
        fileName?.let {
            if (File(it).exists()) {
                // The whole log is serialized each time, so every small change rewrites the full
                // file.
                val jsonString = Gson().toJson(eventLog)
                try {
                    // Opening with append=false truncates the file, so it holds only the latest
                    // complete snapshot.
                    BufferedWriter(FileWriter(it, false)).use {
                        bufferedWriter -> bufferedWriter.write(jsonString)
                    }
                } catch (e: IOException) {
                    // A failed write is logged and dropped. The in-memory log is unaffected, and
                    // the next change tries the full write again.
                    LoggingService.writeLog(tag, "Error while writing log to file.", EnumLogLevel.VERBOSE, e)
                }
            }
        }
    }

    // @formatter:off
    private fun readFileAsTextUsingInputStream(fileName: File) =
        fileName.inputStream().use { it.readBytes() }.toString(Charsets.UTF_8)

    // @formatter:off
    private fun logTimeline(step: EventStep, eventName: String) {
        // Appends an entry of the form seconds-since-step-start, a dash, the name and a bar. For
        // example, a blur 2500 ms after the step started adds "2.5-blur|". stepStartedTime!!
        // throws if it is unset, but steps created by step() always set it.
        step.eventQA.timeline += "${(date - step.stepStartedTime!!) / 1_000f}-${eventName}|"
    }

    // @formatter:off
    private suspend fun syncAndReturn(lambda: () -> Unit): EventLogService {
        // The change and the file write happen together under the lock, so coroutines launched by
        // useScope cannot write a half-applied change.
        eventMutex.withLock {
            lambda()
            actualizeFile()
        }
        // Returns the service itself so calls can be chained.
        return this
    }

    // @formatter:off
    private suspend fun doStuffOnCurrentStep(lambda: (EventStep) -> Unit): EventLogService {
        writeLog(tag, "doStuffOnCurrentStep()", EnumLogLevel.VERBOSE)
        return syncAndReturn {
            // Maps currentStep to the matching step. A step that was never started is null, and
            // any unmatched currentStep also gives null.
            val step: EventStep? = when (eventLog.currentStep) {
                    Step.SIDE_1 -> eventLog.stepSide1
                    Step.SIDE_2 -> eventLog.stepSide2
                    Step.DOC_LIVENESS_SIDE_1 -> eventLog.stepDocLivenessSide1
                    Step.DOC_LIVENESS_SIDE_2 -> eventLog.stepDocLivenessSide2
                    Step.EMRTD -> eventLog.stepEmrtd
                    Step.LIVENESS -> eventLog.stepLiveness
                    Step.UPLOAD -> eventLog.stepUpload
                    else -> null
                }
            // With no current step the event is dropped, but syncAndReturn still rewrites the
            // file.
            if (step != null)
                lambda(step)
        }
    }

    // @formatter:off
    private suspend fun step(start: Boolean, eventStep: EventStep?, lambda: (EventStep) -> Unit) =
        syncAndReturn {
            // A start counts only when no retries are pending. After increaseCurrentRetryNb,
            // restarting the step keeps the existing object with its start time and counters.
            // Otherwise a new step stamped with the current time goes to lambda, which makes it
            // current and replaces any earlier step of that kind.
            if (start && currentNbRetry.get() == 0) {
                EventStep().apply {
                    stepStartedTime = date
                }.apply(lambda)

            } else if (!start && eventStep != null) {
                eventStep.apply {
                    addDate()
                    // A loader still open at step end is closed into this step. For example, a
                    // loader started at 10000 ms and ended at 13500 ms adds 3.5 s to
                    // timeSpentOnLoader.
                    loaderStartedTime?.let {
                        val loaderTime = (date - it) / 1_000f
                        writeLog(tag, "time added to loader from step end: $loaderTime", EnumLogLevel.VERBOSE)
                        timeSpentOnLoader += loaderTime
                        loaderStartedTime = null
                    }
                    // Moves the retry count into the step and resets it, so the next step start is
                    // accepted.
                    nbRetryDone = currentNbRetry.get()
                    currentNbRetry.set(0)
                }
            }
        }

    // @formatter:off
    private suspend fun sendLog(repository: EventRepository, log: EventLog? = null): EventLogService {
        writeLog(tag, "sendLog(${if (log != null) "fallback" else ""})", EnumLogLevel.VERBOSE)
        // With no argument the current session is sent. init passes a log read back from disk.
        val realLog = log ?: eventLog

        val loginResult = repository.login().apply {
            // A failed login returns early and leaves the file in place, so a later init can pick
            // it up.
            if (this is Result.KO) return this@EventLogService
        }
        val sendResult = repository.sendEventLog(
            realLog,
            (loginResult as Result.OK).token!!
        )
        // A fallback log from a previous session is dropped even if sending it failed
        if (sendResult == Result.OK() || log != null) {
            fileName?.let {
                writeLog(tag, "deleteFile()", EnumLogLevel.VERBOSE)
                // Once the file is deleted, later actualizeFile calls skip writing because they
                // require the file to exist.
                File(it).delete()
            }
        }
        return this
    }

    suspend fun accountId(accountId: String?): EventLogService {
        writeLog(tag, "accountId()", EnumLogLevel.VERBOSE)
        // Like the other plain setters, this only stores the value and rewrites the file. It does
        // not depend on the current step.
        return syncAndReturn { eventLog.accountId = accountId }
    }

    suspend fun addLoadingTime(): EventLogService {
        writeLog(tag, "addLoadingTime()", EnumLogLevel.VERBOSE)
        // Closes a loader opened by prepareLoadingTime into the current step. For example, prepare
        // at 5000 ms and this call at 7000 ms add 2.0 s. With no current step the lambda does not
        // run, so the loader stays open.
        return doStuffOnCurrentStep {
            loaderStartedTime?.let { loaderStartedTime ->
                writeLog(tag, "time added to loader: ${(date - loaderStartedTime) / 1_000f}", EnumLogLevel.VERBOSE)
                it.timeSpentOnLoader += (date - loaderStartedTime) / 1_000f
                // Clearing the start prevents the same interval from being added again when the
                // step ends.
                this.loaderStartedTime = null
            }
        }
    }

    // @formatter:off
    suspend fun back(): EventLogService {
        writeLog(tag, "back()", EnumLogLevel.VERBOSE)
        // Marks the whole session, not a step.
        return syncAndReturn { eventLog.didUserLeave = true }
    }

    // @formatter:off
    suspend fun blur(): EventLogService {
        writeLog(tag, "blur()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Each call adds one to the counter and one entry to the timeline.
            it.eventQA.blur += 1
            logTimeline(it, "blur")
        }
    }

    // @formatter:off
    suspend fun brightness(): EventLogService {
        writeLog(tag, "brightness()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Counted and timestamped the same way as blur.
            it.eventQA.brightness += 1
            logTimeline(it, "brightness")
        }
    }

    // @formatter:off
    suspend fun captureType(eventCaptureType: EventCaptureType): EventLogService {
        // Starting a capture discards the previous in-memory log and retry count. clear does not
        // write the file, so the next syncAndReturn is the first write of the new session.
        clear()
        writeLog(tag, "captureType($eventCaptureType)", EnumLogLevel.VERBOSE)
        return syncAndReturn {
            eventLog.captureType = eventCaptureType
            // endCaptureAndSendLog later uses this value to compute captureDuration.
            eventLog.captureStartedTime = date
        }
    }

    // @formatter:off
    suspend fun cisDocumentUid(cisDocumentUid: String): EventLogService {
        writeLog(tag, "cisDocumentUid($cisDocumentUid)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.cisDocumentUid = cisDocumentUid }
    }

    // @formatter:off
    suspend fun cisFolderUid(cisFolderUid: String): EventLogService {
        writeLog(tag, "cisFolderUid($cisFolderUid)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.cisFolderUid = cisFolderUid }
    }

    // @formatter:off
    suspend fun cisType(cisType: CISType): EventLogService {
        writeLog(tag, "cisType($cisType)", EnumLogLevel.VERBOSE)
        // Stores the enum constant's name as a string rather than the enum itself.
        return syncAndReturn { eventLog.cisType = cisType.name }
    }

    /**
     * Unlike the setters, clear leaves the file as it was. It also keeps loaderStartedTime and
     * tutorialStartedTime.
     */
    suspend fun clear() {
        writeLog(tag, "clear()", EnumLogLevel.VERBOSE)
        eventMutex.withLock {
            eventLog = EventLog()
            currentNbRetry.set(0)
        }
    }

    // @formatter:off
    suspend fun clientId(clientId: String): EventLogService {
        writeLog(tag, "clientId($clientId)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.clientId = clientId }
    }

    // @formatter:off
    suspend fun confirmAbort(abortReason: AbortReason): EventLogService {
        writeLog(tag, "confirmAbort(abortReason=$abortReason)", EnumLogLevel.VERBOSE)
        return syncAndReturn {
            // The reason is kept as the string form of its code.
            eventLog.abortReason = abortReason.reasonCode.toString()
        }
    }

    // @formatter:off
    suspend fun deviceModel(): EventLogService {
        writeLog(tag, "deviceModel()", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.deviceModel = DeviceUtils.modelName }
    }

    // @formatter:off
    suspend fun deviceSettings(context: Context) = syncAndReturn {
        // The device flags are read at the moment of the call, not when the log is sent.
        eventLog.deviceSettings = EventDeviceSettings(
            DeviceSettingsManager.isRooted(context),
            DeviceSettingsManager.isEmulator(),
            DeviceSettingsManager.isConnectedToVpn(),
            DeviceSettingsManager.isConnectedViaProxy(),
            DeviceSettingsManager.isDeveloperModeActivated(context),
        )
    }

    // @formatter:off
    suspend fun deviceUnstable(): EventLogService {
        writeLog(tag, "deviceUnstable()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Same counter and timeline pattern as blur.
            ++it.eventQA.deviceUnstable
            logTimeline(it, "deviceUnstable")
        }
    }

    // @formatter:off
    suspend fun docLivenessStatus(docLivenessStatus: VideoScanStatus): EventLogService {
        writeLog(tag, "docLivenessStatus($docLivenessStatus)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.docLivenessStatus = docLivenessStatus }
    }

    // @formatter:off
    suspend fun documentType(documentType: DocumentType): EventLogService {
        writeLog(tag, "documentType($documentType)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.documentType = documentType.name }
    }

    // @formatter:off
    suspend fun emrtdInfo(idcheckioError: String): EventLogService {
        writeLog(tag, "emrtdInfo($idcheckioError)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.emrtdInfo = idcheckioError }
    }

    // @formatter:off
    suspend fun emrtdStatus(emrtdStatus: EmrtdStatus): EventLogService {
        writeLog(tag, "emrtdStatus($emrtdStatus)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.emrtdStatus = emrtdStatus }
    }

    // @formatter:off
    suspend fun endCaptureAndSendLog(eventRepository: EventRepository): EventLogService {
        writeLog(tag, "endCapture()", EnumLogLevel.VERBOSE)
        // mutex covers both the final write and the network send. If the send fails, the file
        // remains, and the next init sends it again with sessionHasCrashed set to true.
        return mutex.withLock {
            syncAndReturn {
                eventLog.captureEndedTime = Date().time
                // With no captureStartedTime, captureDuration stays unset. For example, a start at
                // 1000 ms and an end at 46000 ms give 45.0.
                eventLog.captureStartedTime?.let {
                    eventLog.captureDuration =
                        (eventLog.captureEndedTime!! - it) / 1_000f
                }
            }
            sendLog(eventRepository)
        }
    }

    suspend fun fatalError(fatalError: ErrorMsg): EventLogService {
        writeLog(tag, "fatalError(${fatalError.cause}, ${fatalError.details})", EnumLogLevel.VERBOSE)
        return syncAndReturn {
            eventLog.fatalError = fatalError
        }
    }

    suspend fun gaveUpOnRetry(): EventLogService {
        writeLog(tag, "gaveUpOnRetry()", EnumLogLevel.VERBOSE)
        return syncAndReturn {
            eventLog.gaveUpOnRetry = true
        }
    }

    /**
     * Not suspending and takes no lock. The AtomicInteger keeps the count consistent across
     * threads.
     */
    fun increaseCurrentRetryNb(): EventLogService {
        writeLog(tag, "increaseCurrentRetryNb()", EnumLogLevel.VERBOSE)
        currentNbRetry.incrementAndGet()
        return this
    }

    suspend fun init(context: Context, eventRepository: EventRepository) {
        writeLog(tag, "init()", EnumLogLevel.VERBOSE)
        // Waits until a running endCaptureAndSendLog has released the lock
        mutex.lock()
        mutex.unlock()
        // The file lives in the app-private files directory, under one fixed name shared by every
        // session.
        fileName = "${context.filesDir}/sdk-event-log"
        File(fileName!!).let {
            if (it.exists()) {
                val fileContentJson = readFileAsTextUsingInputStream(it)
                // An empty file is not sent, and the write below then overwrites it.
                if (fileContentJson.isNotEmpty()) {
                    try {
                        // The restored log is flagged as crashed before it is sent.
                        Gson().fromJson(fileContentJson, EventLog::class.java)?.also { log ->
                            log.sessionHasCrashed = true
                        }.also { log ->
                            sendLog(eventRepository, log)
                        }
                        // A fallback whose login failed is kept on disk for a later init, so
                        // this session stays in memory and does not write over it.
                        if (it.exists()) fileName = null
                    } catch (e: JsonParseException) {
                        // Only JSON parse errors are caught. The unreadable content is then
                        // overwritten by the current log.
                        writeLog(tag, "Unreadable log file, it is replaced.", EnumLogLevel.WARN, e)
                    }
                }
            }
            try {
                writeLog(tag, "createNewFile()", EnumLogLevel.VERBOSE)
                // createNewFile does nothing if the file exists. The following write then
                // overwrites it with the current in-memory log, unless a kept fallback cleared
                // fileName above.
                it.createNewFile()
                // Written under eventMutex, like every other file write.
                eventMutex.withLock { actualizeFile() }
            } catch (e: IOException) {
                writeLog(tag, "Failed to create a log file", EnumLogLevel.WARN)
            }
        }
    }


    // @formatter:off
    suspend fun integrityCheck(integrityCheck: IntegrityCheck): EventLogService {
        writeLog(tag, "integrityCheck($integrityCheck)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.integrityCheck = integrityCheck }
    }

    // @formatter:off
    suspend fun invalidDocument(): EventLogService {
        writeLog(tag, "invalidDocument()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Counted the same way as blur.
            it.eventQA.invalidDocument += 1
            logTimeline(it, "invalidDocument")
        }
    }

    // @formatter:off
    suspend fun livenessQa(msg: EnumMessageView): EventLogService {
        writeLog(tag, "livenessQa($msg)", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // removePrefix and lowercase turn a constant named LIVENESS_QA_X_Y into x_y before
            // snakeToCamelCase builds the timeline name.
            logTimeline(
                it,
                StringUtils.snakeToCamelCase(
                    msg.toString().removePrefix("LIVENESS_QA_").lowercase()
                )
            )
        }
    }

    suspend fun logClickOnTutorial(): EventLogService {
        writeLog(tag, "logLoadingAndStartTutorial()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Measures from logLoadingAndStartTutorial to this click. For example, 3000 ms becomes
            // 3.0.
            tutorialStartedTime?.let { tutorialStartedTime ->

                it.timeSpentOnFirstTutorial = (date - tutorialStartedTime) / 1_000f
            }
            // Cleared so that a later click finds no start time and leaves the measured value as
            // it is.
            tutorialStartedTime = null
        }
    }

    // @formatter:off
    suspend fun logLoadingAndStartTutorial(): EventLogService {
        writeLog(tag, "logLoadingAndStartTutorial()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Acts only while no tutorial time is recorded for this step. Loader time is counted
            // from the step start rather than from loaderStartedTime; for example, a step started
            // 2000 ms earlier adds 2.0 s. loaderStartedTime is then dropped so the same span is
            // not added twice.
            if (it.timeSpentOnFirstTutorial == null) {
                val de = (date - it.stepStartedTime!!) / 1_000f
                writeLog(tag, "initial time added to loader: $de", EnumLogLevel.VERBOSE)
                it.timeSpentOnLoader += ((de))
                loaderStartedTime = null
                tutorialStartedTime = date
            } else
                writeLog(tag, "logLoadingAndStartTutorial() not executed", EnumLogLevel.VERBOSE)
        }
    }

    // @formatter:off
    suspend fun nfcCinematic(nfcCinematic: NfcCinematic): EventLogService {
        writeLog(tag, "nfcCinematic($nfcCinematic)", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // The timeline name is the runtime class's simple name. The entry is skipped when the
            // class has none, as for anonymous objects.
            nfcCinematic::class.simpleName?.let { cinematicName ->
                it.apply {
                    logTimeline(
                        this,
                        cinematicName
                    )
                }
            }
        }
    }

    // @formatter:off
    suspend fun noMrzFound(): EventLogService {
        writeLog(tag, "noMrzFound()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Same counter and timeline pattern as blur.
            ++it.eventQA.noMrzFound
            logTimeline(it, "noMrzFound")
        }
    }

    // @formatter:off
    suspend fun onlineContext(onlineContext: OnlineContext): EventLogService {
        writeLog(tag, "onlineContext()", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.onlineContext = onlineContext }
    }

    // @formatter:off
    fun prepareLoadingTime(): EventLogService {
        writeLog(tag, "prepareLog()", EnumLogLevel.VERBOSE)
        // Set without a lock. addLoadingTime or the step end reads it later and adds the elapsed
        // time to a step.
        loaderStartedTime = date
        return EventLogService
    }

    // @formatter:off
    suspend fun retry(msg: String): EventLogService {
        writeLog(tag, "msg($msg)", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Uses the same seconds-name-bar format as the timeline, but writes into retryCause.
            it.retryCause += "${(date - it.stepStartedTime!!) / 1_000f}-${
                StringUtils.snakeToCamelCase(
                    msg.lowercase()
                )
            }|"
        }
    }

    // @formatter:off
    suspend fun side1Upload(useUpload: Boolean): EventLogService {
        writeLog(tag, "side1Upload(useUpload=$useUpload)", EnumLogLevel.VERBOSE)
        // The safe call makes this do nothing when side 1 has not started.
        return syncAndReturn { eventLog.stepSide1?.useUpload = useUpload }
    }

    // @formatter:off
    suspend fun side2Upload(useUpload: Boolean): EventLogService {
        writeLog(tag, "side2Upload(useFallback=$useUpload)", EnumLogLevel.VERBOSE)
        return syncAndReturn { eventLog.stepSide2?.useUpload = useUpload }
    }

    // @formatter:off
    suspend fun stepDocLivenessSide1(start: Boolean): EventLogService {
        writeLog(tag, "stepDocLivenessSide1(start=$start)", EnumLogLevel.VERBOSE)
        // Each step wrapper passes the stored step, used when the step ends, and a lambda that, on
        // start, marks this step current and stores the new object.
        return step(start, eventLog.stepDocLivenessSide1) {
            eventLog.currentStep = Step.DOC_LIVENESS_SIDE_1
            eventLog.stepDocLivenessSide1 = it
        }
    }

    // @formatter:off
    suspend fun stepDocLivenessSide2(start: Boolean): EventLogService {
        writeLog(tag, "stepDocLivenessSide2(start=$start)", EnumLogLevel.VERBOSE)
        return step(start, eventLog.stepDocLivenessSide2) {
            eventLog.currentStep = Step.DOC_LIVENESS_SIDE_2
            eventLog.stepDocLivenessSide2 = it
        }
    }

    // @formatter:off
    suspend fun stepEmrtd(start: Boolean): EventLogService {
        writeLog(tag, "stepEmrtd(start=$start)", EnumLogLevel.VERBOSE)
        return step(start, eventLog.stepEmrtd) {
            eventLog.currentStep = Step.EMRTD
            eventLog.stepEmrtd = it
        }
    }

    // @formatter:off
    suspend fun stepLiveness(start: Boolean): EventLogService {
        writeLog(tag, "stepLiveness(start=$start)", EnumLogLevel.VERBOSE)
        return step(start, eventLog.stepLiveness) {
            eventLog.currentStep = Step.LIVENESS
            eventLog.stepLiveness = it
        }
    }

    // @formatter:off
    suspend fun stepSide1(start: Boolean): EventLogService {
        writeLog(tag, "stepSide1(start=$start)", EnumLogLevel.VERBOSE)
        return step(start, eventLog.stepSide1) {
            eventLog.currentStep = Step.SIDE_1
            eventLog.stepSide1 = it
        }
    }

    // @formatter:off
    suspend fun stepSide2(start: Boolean): EventLogService {
        writeLog(tag, "stepSide2(start=$start)", EnumLogLevel.VERBOSE)
        return step(start, eventLog.stepSide2) {
            eventLog.currentStep = Step.SIDE_2
            eventLog.stepSide2 = it
        }
    }

    // @formatter:off
    suspend fun stepUpload(start: Boolean): EventLogService {
        writeLog(tag, "stepUpload(start=$start)", EnumLogLevel.VERBOSE)
        return step(start, eventLog.stepUpload) {
            eventLog.currentStep = Step.UPLOAD
            eventLog.stepUpload = it
        }
    }

    // @formatter:off
    fun useScope(lambda: suspend EventLogService.(EventLogService) -> Unit) {
        // Each call launches independently on Default, so the order between separate useScope
        // calls is not guaranteed. SupervisorJob keeps one failing lambda from cancelling the
        // others. The service is both the receiver and the argument of the lambda.
        coroutineScope.launch { lambda.invoke(EventLogService, EventLogService) }
    }

    // @formatter:off
    suspend fun zoomIn(): EventLogService {
        writeLog(tag, "zoomIn()", EnumLogLevel.VERBOSE)
        return doStuffOnCurrentStep {
            // Same counter and timeline pattern as blur.
            it.eventQA.zoomIn += 1
            logTimeline(it, "zoomIn")
        }
    }
}
