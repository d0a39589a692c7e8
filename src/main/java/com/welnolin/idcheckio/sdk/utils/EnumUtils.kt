/*
 * Checks whether a string exactly and case-sensitively matches any constant name of enum T.
 */
package com.welnolin.idcheckio.sdk.utils

internal inline fun <reified T : Enum<T>> isValidEnum(name: String): Boolean = enumValues<T>()
    .any { it.name == name }
