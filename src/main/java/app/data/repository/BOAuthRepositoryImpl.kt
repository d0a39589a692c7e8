/*
 * Implements the empty BOAuthRepository and holds a BOAuthApi instance.
 */
package app.data.repository

import seat.code.galnotec.api.bo.auth.BOAuthApi

internal class BOAuthRepositoryImpl(private val boAuthApi: BOAuthApi) : BOAuthRepository
