package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import okhttp3.Cache

/**
 * Type reference that keeps Cache as its generic argument at runtime.
 */
class ModuleBindHttpCallFactoryRef : TypeReference<Cache>()
