@file:JvmName("JsonTypeKt")

package seat.code.galnotec.api

import moe.banana.jsonapi2.HasMany as e_2
import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.Resource as p_2
import moe.banana.jsonapi2.ResourceIdentifier as s_2

fun String.hasOne(id: String): f_2<p_2> = f_2(this, id)

/**
 * Builds one s_2 per id, with the receiver as first argument, keeping list order. An empty list
 * passes no arguments.
 */
fun String.hasMany(ids: List<String>): e_2<p_2> =
    e_2(*ids.map { s_2(this, it) }.toTypedArray<s_2>())
