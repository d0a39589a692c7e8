package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import okhttp3.Cache as c_2

/**
 * Type reference that keeps yg.c_2 as its generic argument at runtime.
 */
class ModuleBindHttpCallFactoryRef : TypeReference<c_2>()
