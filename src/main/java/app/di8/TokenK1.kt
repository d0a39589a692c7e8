/*
 * TypeReference subclass capturing BluetoothStatusFlowUseCase as its runtime superType.
 */
package app.di8

import app.domain.usecase.BluetoothStatusFlowUseCase
import org.kodein.type.TypeReference

class TokenK1: TypeReference<BluetoothStatusFlowUseCase>()
