/*
 * Kodein type token capturing the domain-layer ProfileRepositoryImpl type.
 */
package app.di20

import domain.ProfileRepositoryImpl
import org.kodein.type.TypeReference

class ChargerToken1 : TypeReference<ProfileRepositoryImpl>()
