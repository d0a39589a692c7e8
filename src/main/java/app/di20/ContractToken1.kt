package app.di20

import Ui.KycRepositoryImpl
import mh.o_2

/**
 * Same KycRepositoryImpl type that HolderProvider returns, captured by subclassing o_2.
 */
class ContractToken1 : o_2<KycRepositoryImpl>()
