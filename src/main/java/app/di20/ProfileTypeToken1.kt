/*
 * Subclassing TypeReference keeps the BOOperatorsRepositoryImpl type argument readable at runtime.
 */
package app.di20

import app.data.repository.BOOperatorsRepositoryImpl
import org.kodein.type.TypeReference

class ProfileTypeToken1: TypeReference<BOOperatorsRepositoryImpl>()
