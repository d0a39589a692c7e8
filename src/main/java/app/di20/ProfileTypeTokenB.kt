package app.di20

import Ui.ProfileRepository
import mh.TypeReference

/**
 * Subclassing preserves ProfileRepository in the generic superclass despite type erasure.
 */
class ProfileTypeTokenB: TypeReference<ProfileRepository>()
