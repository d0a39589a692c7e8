package Ui

/**
 * The user repository that the session coordinators hold (UserRepositoryImpl); its callers use no
 * member of it.
 */
interface AuthRepository3
