package data

/** The credits data repository's type, as the credits container binds it. */
interface Repository
