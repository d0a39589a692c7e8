package com.welnolin.idcheckio.gateway.model.request

/**
 * Holds a folder identifier.
 */
data class FolderUid(
    val folderUid: String
)
