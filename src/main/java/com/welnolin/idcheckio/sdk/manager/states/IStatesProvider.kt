package com.welnolin.idcheckio.sdk.manager.states

import com.welnolin.idcheckio.gateway.model.response.CustomerConfiguration
import com.welnolin.idcheckio.gateway.model.response.EmrtdStatus
import com.welnolin.idcheckio.gateway.model.response.ImagePart
import com.welnolin.idcheckio.gateway.model.response.QualityStatus
import com.welnolin.idcheckio.gateway.model.response.SideStatus
import com.welnolin.idcheckio.gateway.model.response.VideoScanStatus
import com.welnolin.idcheckio.sdk.bean.LivenessStatus
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Side
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageQualityStatus

/**
 * Mutable state shared across one idcheckio session. currentSideIndex is derived, not stored: it
 * reads 0 while currentlyOnFirstSide is true and 1 otherwise, so flipping that flag is the only
 * way to move between sides. realm is also recomputed on every read. An explicitly set
 * Idcheckio.realm wins; otherwise the licence feature "REALM" is used. A missing entry makes
 * requireNotNull throw IllegalArgumentException, and a non-String value fails the cast with
 * ClassCastException. Nullable Boolean and status members use null for "not yet known", which
 * callers must tell apart from false. The collection members are mutable and also reassignable, so
 * code holding the old instance does not see a replacement.
 */
interface IStatesProvider {

  /**
   * Determines if at any point, the model was rejected.
   */
  var modelRejected: Boolean

  /**
   * Whether the customer has given their biometric consent in this idcheckio session
   */
  var biometricConsent: Boolean?

  /**
   * The customer configuration
   */
  var customerConfiguration: CustomerConfiguration

  /**
   * The side considered as the face side
   */
  var faceSide: Side

  /**
   * Variable which determines if the first side is currently being treated
   */
  var currentlyOnFirstSide: Boolean

  /**
   * Variable which determines the index of a side :
   * - 0 if the side is the first side
   * - 1 if the second side
   */
  val currentSideIndex: Int
    get() = if (currentlyOnFirstSide) 0 else 1

  /**
   * User-specified online context.
   */
  var onlineContext: OnlineContext

  /**
   * The current image part that there is an attempt to analyse.
   */
  var currentImagePart: ImagePart?

  /**
   * Property indicating which image parts have already been treated.
   */
  var treatedImageParts: MutableSet<ImagePart>

  /**
   * The list of image parts.
   */
  var imageParts: List<ImagePart>?

  /**
   * The retries that occur to restart the session entirely
   */
  var sessionRetriesDone: Int

  /**
   * The retries that occur to detect a falcon fail
   */
  var falconRetriesDone: Int

  /**
   * The total retries already done
   */
  var alreadyDoneRetries: Int

  /**
   * Determines whether the document scanned is expired.
   */
  var docExpired: Boolean

  /**
   * The eMRTD status
   */
  var emrtdStatus: EmrtdStatus?

  /**
   * Property that represents if CIS should be made on the second side
   */
  var secondSideCis: Boolean?

  /**
   * Property determining the realm, taken from the licence features when not set
   */
  val realm: String
    get() = Idcheckio.realm
      ?: requireNotNull(Idcheckio.activationService.licenceFeatures["REALM"]) as String

  /**
   * Determines whether the document scanned has an identity check correspondence or not
   */
  var isIpsDocumentEligible: Boolean?

  /**
   * Holds the [ImageQualityStatus] that describes the result of the quality criteria assessed against
   * the latest document side scanned.
   */
  var documentQualityStatus: ImageQualityStatus?

  /**
   * Stores the latest idcheckio result
   */
  var latestIdcheckioResult: IdcheckioResult?

  /**
   * The error status associated to the side scanned
   */
  var sideStatus: SideStatus

  /**
   * Describes the global quality status of the user data
   */
  var qualityStatus: QualityStatus

  /**
   * The sub type of the document scanned
   */
  var subType: String?

  /**
   * The bio liveness result
   */
  var bioLivenessStatus: LivenessStatus?

  /**
   * The video scan status.
   */
  var videoScanStatus: VideoScanStatus?

  /**
   * Boolean representing if the selected file has a wrong format
   */
  var wrongFileFormat: Boolean

  /**
   * The security check errors by side index
   */
  var sideIndexToSecurityCheckErrors: MutableMap<Int, MutableSet<Int>>

  /**
   * Boolean indicating if the user used the upload
   */
  var didUserUseUpload: Boolean

  /**
   * Boolean indicating if the video scan fallback should be used
   */
  var shouldUseVideoScanFallback: Boolean

  /**
   * Whether eMRTD is available
   */
  fun useEmrtd(): Boolean
}
