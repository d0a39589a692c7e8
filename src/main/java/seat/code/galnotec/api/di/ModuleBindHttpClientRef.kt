package seat.code.galnotec.api.di

import org.kodein.type.TypeReference
import okhttp3.OkHttpClient as z_2

/**
 * Type reference for z_2, whose builder TokenAuthenticatorBinding also uses.
 */
class ModuleBindHttpClientRef : TypeReference<z_2>()
