/*
 * Adds nothing; concrete apps extend it and implement the setup hooks.
 */
package app.core2

abstract class CoreApplication : BaseCoreApplication()
