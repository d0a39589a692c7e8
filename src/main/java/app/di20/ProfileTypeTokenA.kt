/*
 * Subclassing TypeReference keeps the SessionManager type argument readable at runtime.
 */
package app.di20

import Ui.SessionManager
import org.kodein.type.TypeReference

class ProfileTypeTokenA: TypeReference<SessionManager>()
