package app.di20

import Ui.KycRepositoryImpl
import org.kodein.type.TypeReference

/**
 * Same KycRepositoryImpl type that HolderProvider returns, captured by subclassing TypeReference.
 */
class ContractToken1 : TypeReference<KycRepositoryImpl>()
