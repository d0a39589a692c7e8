/*
 * Captures java.io.File as a generic argument that superType can read at runtime.
 */
package di

import java.io.File
import org.kodein.type.TypeReference

class FileTypeReference : TypeReference<File>()
