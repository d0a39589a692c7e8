/*
 * Kodein type token capturing the domain-layer KycRepository type.
 */
package app.di20

import domain.KycRepository
import org.kodein.type.TypeReference

class ContractToken0 : TypeReference<KycRepository>()
