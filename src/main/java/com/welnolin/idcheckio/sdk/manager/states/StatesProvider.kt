/*
 * Holds the mutable state of one idcheckio session as plain fields with default values,
 * implementing IStatesProvider. The interface's getters currentSideIndex and realm are not
 * overridden, so currentSideIndex follows currentlyOnFirstSide. The only logic here is useEmrtd,
 * which reads emrtdStatus.
 */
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
import com.welnolin.idcheckio.sdk.interfaces.result.IdcheckioResult
import com.welnolin.idcheckio.sdk.interfaces.result.ImageQualityStatus
import java.io.Serializable

internal class StatesProvider : IStatesProvider, Serializable {

  override var modelRejected: Boolean = false

  override var biometricConsent: Boolean? = null

  override var customerConfiguration: CustomerConfiguration = CustomerConfiguration()

  /**
   * Starts true, so currentSideIndex reads 0 until a caller sets this to false, after which it
   * reads 1.
   */
  override var currentlyOnFirstSide = true

  override var faceSide: Side = Side.FIRST

  override var onlineContext: OnlineContext = OnlineContext()

  override var currentImagePart: ImagePart? = null

  /**
   * Starts empty rather than null, so treated parts can be added without a null check, unlike
   * imageParts, which stays null until assigned.
   */
  override var treatedImageParts: MutableSet<ImagePart> = mutableSetOf()

  override var imageParts: List<ImagePart>? = null

  override var sessionRetriesDone: Int = 0

  override var falconRetriesDone: Int = 0

  override var alreadyDoneRetries: Int = 0

  override var docExpired: Boolean = false

  override var emrtdStatus: EmrtdStatus? = null

  override var secondSideCis: Boolean? = null

  override var isIpsDocumentEligible: Boolean? = null

  override var documentQualityStatus: ImageQualityStatus? = null

  override var latestIdcheckioResult: IdcheckioResult? = null

  override var sideStatus: SideStatus = SideStatus.OK

  override var qualityStatus: QualityStatus = QualityStatus.OK

  override var subType: String? = null

  override var bioLivenessStatus: LivenessStatus? = null

  override var videoScanStatus: VideoScanStatus? = null

  override var wrongFileFormat: Boolean = false

  /**
   * Starts empty, and each entry holds its own mutable set, so an entry must exist before errors
   * are added to it.
   */
  override var sideIndexToSecurityCheckErrors: MutableMap<Int, MutableSet<Int>> = mutableMapOf()

  override var didUserUseUpload: Boolean = false

  override var shouldUseVideoScanFallback: Boolean = false

  override fun useEmrtd(): Boolean {
    // Returns false while emrtdStatus is null or any value other than AVAILABLE.
    return emrtdStatus == EmrtdStatus.AVAILABLE
  }
}
