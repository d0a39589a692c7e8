/*
 * Contract for deleting temporary image folders; its result's type arguments are left open.
 */
package app.imagepicker

import result.Result2

interface TemporalImagesRepository {

    suspend fun deleteTemporalFolders(): Result2<*, *>
}
