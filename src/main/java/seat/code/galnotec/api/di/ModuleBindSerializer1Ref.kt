package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi as q_2
import org.kodein.type.TypeReference as o_2

/**
 * Has the same q_2 type argument as ModuleBindSerializer2Ref; only the class differs.
 */
class ModuleBindSerializer1Ref : o_2<q_2>()
