/*
 * Kodein type token capturing data.UserDataRepositoryImpl via TypeReference subclassing.
 */
package app.di20

import data.UserDataRepositoryImpl
import org.kodein.type.TypeReference

class ProfileToken1 : TypeReference<UserDataRepositoryImpl>()
