/*
 * Declares an empty object that has no members, state or behavior.
 */
package documents.viewmodel

object Singleton2
