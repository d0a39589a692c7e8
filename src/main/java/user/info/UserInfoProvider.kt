/*
 * Provider type over UserInfoSource that adds no members, implemented by the storage and empty
 * providers.
 */
package user.info

interface UserInfoProvider : UserInfoSource
