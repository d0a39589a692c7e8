package seat.code.galnotec.storage.model

/**
 * Throws NoSuchElementException on an empty list. If several entries are default, the earliest one
 * wins.
 */
fun List<UserServiceStorage>.getDefaultOrFirst(): UserServiceStorage {
    this.find { it.isDefault }?.let { default -> return default }

    /*Default not found so return first (none has been chosen as default)*/
    return first()
}
