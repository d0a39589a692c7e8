/*
 * Subclassing TypeReference keeps U6.a_2 as a generic argument readable at runtime.
 */
package seat.code.galnotec.api.di

import U6.a_2
import org.kodein.type.TypeReference

class ModuleSingletonSourceRef : TypeReference<a_2>()
