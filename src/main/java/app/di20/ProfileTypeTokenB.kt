/*
 * Subclassing TypeReference keeps the ProfileRepository type argument readable at runtime.
 */
package app.di20

import Ui.ProfileRepository
import org.kodein.type.TypeReference

class ProfileTypeTokenB: TypeReference<ProfileRepository>()
