package com.welnolin.idcheckio.sdk.service.event

import com.welnolin.idcheckio.gateway.model.response.EmrtdStatus
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.sdk.bean.IntegrityCheck
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg

/**
 * Event data of a session.
 */
class EventLog {

    /**
     * Account id
     */
    var accountId: String? = null

    /**
     * Operating system name
     */
    val operatingSystem: String = "Android"

    /**
     * Device model name
     */
    var deviceModel: String? = null

    /**
     * Device settings information
     */
    var deviceSettings : EventDeviceSettings? = null

    /**
     * Client id
     */
    var clientId: String? = null

    /**
     * Whether the user left the current screen
     */
    var didUserLeave: Boolean = false

    /**
     * Whether a fatal error occurred, if yes contains the error message
     */
    var fatalError: ErrorMsg? = null

    /**
     * The current step
     */
    var currentStep: Step? = null

    /**
     * Whether the session was interrupted during its execution
     */
    var sessionHasCrashed: Boolean = false

    /**
     * Whether the client gave up on retry
     */
    var gaveUpOnRetry: Boolean = false

    /**
     * Integrity check
     */
    var integrityCheck: IntegrityCheck? = null

    /**
     * Capture type
     */
    var captureType: EventCaptureType? = null

    /**
     * Document type
     */
    var documentType: String? = null

    /**
     * Step side 1 information
     */
    var stepSide1: EventStep? = null

    /**
     * Step side 2 information
     */
    var stepSide2: EventStep? = null

    /**
     * Step side liveness information
     */
    var stepLiveness: EventStep? = null

    /**
     * Step upload information
     */
    var stepUpload: EventStep? = null

    /**
     * Step doc liveness side 1 information
     */
    var stepDocLivenessSide1: EventStep? = null

    /**
     * Step doc liveness side 2 information
     */
    var stepDocLivenessSide2: EventStep? = null

    /**
     * Step ePassport information
     */
    var stepEmrtd: EventStep? = null

    /**
     * ePassport status
     */
    var emrtdStatus: EmrtdStatus? = null

    /**
     * ePassport information
     */
    var emrtdInfo: String? = null

    /**
     * Reason why capture has been aborted
     */
    var abortReason: String? = null

    /**
     * Start time of capture
     */
    var captureStartedTime: Long? = null

    /**
     * Stop time of capture
     */
    var captureEndedTime: Long? = null

    /**
     * Duration of capture
     */
    var captureDuration: Float? = null

    /**
     * Status of document liveness
     */
    var docLivenessStatus: VideoScanStatus? = null

    /**
     * Online context
     */
    var onlineContext: OnlineContext? = null

    /**
     * CIS document UID
     */
    var cisDocumentUid: String? = null

    /**
     * CIS folder UID
     */
    var cisFolderUid: String? = null

    /**
     * CIS type
     */
    var cisType: String? = null
}
