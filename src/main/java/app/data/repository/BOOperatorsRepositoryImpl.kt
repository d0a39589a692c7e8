package app.data.repository

import seat.code.galnotec.api.bo.operator.BOOperatorsApi

/**
 * Holds boOperatorsApi but declares no members, since BOOperatorsRepository has none.
 */
internal class BOOperatorsRepositoryImpl(private val boOperatorsApi: BOOperatorsApi) :
    BOOperatorsRepository
