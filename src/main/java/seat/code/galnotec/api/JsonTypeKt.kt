@file:JvmName("JsonTypeKt")

package seat.code.galnotec.api

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.ResourceIdentifier

fun String.hasOne(id: String): HasOne<Resource> = HasOne(this, id)

/**
 * Builds one ResourceIdentifier per id, with the receiver as first argument, keeping list order. An empty list
 * passes no arguments.
 */
fun String.hasMany(ids: List<String>): HasMany<Resource> =
    HasMany(*ids.map { ResourceIdentifier(this, it) }.toTypedArray<ResourceIdentifier>())
