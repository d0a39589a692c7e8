package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import okhttp3.OkHttpClient

/**
 * Type reference for OkHttpClient, whose builder TokenAuthenticatorBinding also uses.
 */
class ModuleBindHttpClientRef : TypeReference<OkHttpClient>()
