package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import okhttp3.OkHttpClient as z_2

/**
 * Type reference for z_2, whose builder TokenAuthenticatorBinding also uses.
 */
class ModuleBindHttpClientRef : o_2<z_2>()
