/*
 * Declares an empty singleton object with no members or state.
 */
package catalog2

object Catalog {}
