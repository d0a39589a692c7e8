/*
 * Null-tolerant list checks that treat a null list as empty.
 */
package app.extensions

fun <T> List<T>?.containsElement(element: T): Boolean{
    return this?.contains(element) == true
}


fun List<Any?>?.isNullOrEmpty(): Boolean{
    return this?.isEmpty() ?: true
}
