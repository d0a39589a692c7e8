/*
 * Subclassing TypeReference keeps the GetRemoteProjectConfigurationUseCase type argument readable
 * at runtime.
 */
package app.di20

import remoteconfig.GetRemoteProjectConfigurationUseCase
import org.kodein.type.TypeReference

class ProfileTypeTokenE: TypeReference<GetRemoteProjectConfigurationUseCase>()
