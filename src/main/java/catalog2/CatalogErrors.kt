package catalog2

/** The catalogue could not be loaded. */
object CatalogError

/** The stored intended use (personal or business) could not be read, so the catalogue was not asked for. */
object IntendedUseCatalog
