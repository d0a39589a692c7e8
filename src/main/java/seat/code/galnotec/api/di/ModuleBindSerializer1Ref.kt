package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi
import org.kodein.type.TypeReference

/**
 * Has the same Moshi type argument as ModuleBindSerializer2Ref; only the class differs.
 */
class ModuleBindSerializer1Ref : TypeReference<Moshi>()
