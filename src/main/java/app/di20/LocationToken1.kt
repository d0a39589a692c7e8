/*
 * Kodein type token capturing data.ProfileDataRepositoryImpl via TypeReference subclassing.
 */
package app.di20

import data.ProfileDataRepositoryImpl
import org.kodein.type.TypeReference

class LocationToken1 : TypeReference<ProfileDataRepositoryImpl>()
