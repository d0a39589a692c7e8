/*
 * Fixes PersonalBookingRepository as a generic argument that superType can read at runtime.
 */
package di

import org.kodein.type.TypeReference
import app.repository.PersonalBookingRepository

class PersonalBookingRepositoryTypeReference : TypeReference<PersonalBookingRepository>()
