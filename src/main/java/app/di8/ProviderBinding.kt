package app.di8

import app.domain.usecase.BluetoothStatusUseCase
import app.repository.BluetoothStatusRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Builds a BluetoothStatusUseCase from the bound BluetoothStatusRepository
internal val ProviderBinding: NoArgBindingDI<Any>.() -> BluetoothStatusUseCase = {
  val bs = instance<BluetoothStatusRepository>()

  BluetoothStatusUseCase(bs)
}
