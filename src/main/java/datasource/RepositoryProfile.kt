package datasource

/**
 * The profile data source that the profile repository reads and updates: the API-backed
 * [account.ProfileRepository].
 */
typealias RepositoryProfile = account.ProfileRepository
