package owners

import app.status.StatusStore

/**
 * The owners' status, kept in the shared [StatusStore] that OwnersCoreModule binds.
 */
class Repository(private val statusStore: StatusStore)
