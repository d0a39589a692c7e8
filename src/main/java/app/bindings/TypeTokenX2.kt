/*
 * Subclassing TypeReference captures BasicNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.BasicNotice
import org.kodein.type.TypeReference

class TypeTokenX2 : TypeReference<BasicNotice>()
