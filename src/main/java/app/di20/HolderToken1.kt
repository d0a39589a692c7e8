/*
 * Kodein type token capturing the domain-layer UserRepositoryImpl type.
 */
package app.di20

import domain.UserRepositoryImpl
import org.kodein.type.TypeReference

class HolderToken1 : TypeReference<UserRepositoryImpl>()
