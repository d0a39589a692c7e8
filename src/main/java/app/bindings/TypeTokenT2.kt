/*
 * Subclassing TypeReference captures ThirdPlainNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.ThirdPlainNotice
import org.kodein.type.TypeReference

class TypeTokenT2 : TypeReference<ThirdPlainNotice>()
