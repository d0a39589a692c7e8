package seat.code.galnotec.api.extensions

import app.crashreporting.CrashlyticsReporter
import java.text.ParseException
import java.util.NoSuchElementException
import moe.banana.jsonapi2.Resource

/**
 * Returns the first included resource of type [T].
 * If no included resources of type [T] are found, a [ParseException] is thrown.
 *
 */
inline fun <reified T : Any> Resource.getIncludedResource(): T {
    // Returns only the first match and ignores any later ones; the failure is reported to
    // Crashlytics before being thrown.
    return this.document.included
        .firstOrNull { it is T } as T?
        ?: throw ParseException("Resource: ${T::class.simpleName} not found or not included", 0)
            .also(CrashlyticsReporter()::recordException)
}

/**
 * Same lookup, but it neither reports nor throws; returns null when nothing of type T is included.
 */
inline fun <reified T : Any> Resource.getNullableIncludedResource(): T? {
    return this.document.included
        .firstOrNull { it is T } as T?
}

/**
 * Returns included resource of type [T] with given [id].
 * If there isn't a resource of type [T] with [id], a [NoSuchElementException] is thrown.
 *
 */
inline fun <reified T : Any> Resource.getIncludedResourceById(id: String): T {
    // The type and id must both match.
    return this.document.included
        .firstOrNull { it is T && it.id == id } as T?
        ?: throw NoSuchElementException("Resource ${T::class.simpleName} with identifier $id not found")
            .also(CrashlyticsReporter()::recordException)
}

/**
 * Returns all the included resources of type [T].
 */
inline fun <reified T : Any> Resource.getIncludedResources(): List<T> {
    return this.document.included
        .filterIsInstance<T>()
}
