package app.di20

import Ui.KycRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Same KycRepositoryImpl type that HolderProvider returns, captured by subclassing o_2.
 */
class ContractToken1 : o_2<KycRepositoryImpl>()
