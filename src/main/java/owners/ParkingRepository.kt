package owners

import app.status.StatusStore

/**
 * The owners' parking status, kept in the shared [StatusStore] that OwnersCoreModule binds.
 */
class ParkingRepository(private val statusStore: StatusStore)
