package telematics.geotab.mapper

import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel
import seat.code.galnotec.storage.model.VirtualKeyStorage
import telematics.client.AuthToken

/** The token of the virtual key stored for offline use. */
internal fun fromStorage(storage: VirtualKeyStorage): AuthToken = AuthToken(storage.token)

/** The token that the telematics API returned. */
internal fun toAuthToken(model: TelematicsTokenApiModel): AuthToken = AuthToken(model.token)
