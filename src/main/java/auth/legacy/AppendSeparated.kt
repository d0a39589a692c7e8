package auth.legacy

/** Appends [parts] one after the other, e.g. a separator and the spaces around it. */
fun StringBuilder.appendSeparated(vararg parts: String): StringBuilder = apply { parts.forEach { append(it) } }
