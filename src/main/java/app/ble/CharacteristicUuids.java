/*
 * Holds three fixed characteristic UUIDs as interface constants, parsed when the interface is
 * initialised.
 */
package app.ble;

import java.util.UUID;

/**
 * Characteristic UUIDs.
 */
public interface CharacteristicUuids {

    UUID primaryCharacteristicUuid = UUID.fromString("d8a7ae19-4df8-4c1e-9fe4-d47097ad10f7");

    UUID secondaryCharacteristicUuid = UUID.fromString("a0db54b8-1582-4c96-beca-d0e3678abd5b");

    UUID tertiaryCharacteristicUuid = UUID.fromString("937ff18a-5d1c-4c4a-8eaf-d8a1813a12bd");
}
