/*
 * Captures MobilityOptionsApi for VehicleRepositoryBinding, which turns superType into a
 * JVMTypeToken.
 */
package di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.mobilityoptions.MobilityOptionsApi

class MobilityOptionsApiTypeReference : TypeReference<MobilityOptionsApi>()
