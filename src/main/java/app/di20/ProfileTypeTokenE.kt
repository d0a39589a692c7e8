package app.di20

import remoteconfig.GetRemoteProjectConfigurationUseCase
import mh.TypeReference

/**
 * Subclassing preserves GetRemoteProjectConfigurationUseCase in the generic superclass despite
 * erasure.
 */
class ProfileTypeTokenE: TypeReference<GetRemoteProjectConfigurationUseCase>()
