/*
 * Subclassing TypeReference keeps SessionManager as the type this Kodein token names.
 */
package app.di20

import Ui.SessionManager

class VehicleRepoToken : org.kodein.type.TypeReference<SessionManager>()
