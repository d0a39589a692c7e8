/*
 * Carries Moshi through erasure, like ModuleBindSerializer1Ref; only the class differs.
 */
package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference

class ModuleBindSerializer2Ref : TypeReference<Moshi>()
