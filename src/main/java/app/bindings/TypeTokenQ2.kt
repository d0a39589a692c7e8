/*
 * Subclassing TypeReference captures FifthPlainNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.FifthPlainNotice
import org.kodein.type.TypeReference

class TypeTokenQ2 : TypeReference<FifthPlainNotice>()
