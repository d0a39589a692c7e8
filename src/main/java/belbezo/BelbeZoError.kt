package belbezo

/** Why the bike lock SDK could not be used. */
sealed class BelbeZoError
