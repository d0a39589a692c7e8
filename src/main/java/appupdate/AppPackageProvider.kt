/*
 * Declares a provider interface that has a single built-in Default implementation.
 */
package appupdate

interface AppPackageProvider {
    object Default : AppPackageProvider
}
