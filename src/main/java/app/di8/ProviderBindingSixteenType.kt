package app.di8

import app.repository.BluetoothStatusRepository

/** Type token capturing [BluetoothStatusRepository] for binding lookups. */
public class ProviderBindingSixteenType : org.kodein.type.TypeReference<BluetoothStatusRepository>()
