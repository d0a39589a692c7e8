/*
 * Records InactivityManager in its generic supertype for Kodein type-token lookups.
 */
package app.di8

import app.core2.InactivityManager
import org.kodein.type.TypeReference

class ResultTypeReference : TypeReference<InactivityManager>() {}
