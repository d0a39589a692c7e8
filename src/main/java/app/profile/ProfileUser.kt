/*
 * Extensions on Profile2 that build a display name and turn its locale string into a Locale.
 */
package app.profile

import app.profile.Profile as Profile2
import java.util.Locale

fun Profile2.formatFullName(): String? {
    return when {
        // For example, name "Ana" and surname "Ruiz" give "Ana Ruiz"; if neither flag is set the
        // result is null.
        hasName && hasSurname -> name + " " + surname
        hasName -> name
        hasSurname -> surname
        else -> null
    }
}

fun Profile2.toLocale(): Locale? = locale?.let { Locale(it) }
