/*
 * Subclassing TypeReference captures FourthPlainNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.FourthPlainNotice
import org.kodein.type.TypeReference

class TypeTokenR2 : TypeReference<FourthPlainNotice>()
