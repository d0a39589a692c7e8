package app.di20

import domain.ProfileRepository
import org.kodein.type.TypeReference

/**
 * The type argument ProfileRepository is kept by subclassing the generic TypeReference.
 */
class TrackerToken0 : TypeReference<ProfileRepository>()
