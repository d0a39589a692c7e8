/*
 * Kodein type token capturing data.ProfileDataRepository via TypeReference subclassing.
 */
package app.di20

import data.ProfileDataRepository
import org.kodein.type.TypeReference

class VehicleToken0 : TypeReference<ProfileDataRepository>()
