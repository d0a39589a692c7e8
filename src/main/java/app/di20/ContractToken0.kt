package app.di20

import domain.KycRepository
import org.kodein.type.TypeReference as o_2

/**
 * Its own subclass so KycRepository survives erasure in its superclass signature.
 */
class ContractToken0 : o_2<KycRepository>()
