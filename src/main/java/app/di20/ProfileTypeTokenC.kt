/*
 * Subclassing TypeReference keeps the UserProvider type argument readable at runtime.
 */
package app.di20

import Ui.UserProvider
import org.kodein.type.TypeReference

class ProfileTypeTokenC: TypeReference<UserProvider>()
