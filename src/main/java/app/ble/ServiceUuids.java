/*
 * Holds three fixed service UUIDs as interface constants, parsed when the interface is
 * initialised.
 */
package app.ble;

import java.util.UUID;

/**
 * Service UUIDs.
 */
public interface ServiceUuids {

    UUID primaryServiceUuid = UUID.fromString("d2fbdd80-b334-4e4b-9f7b-3ac76cc08b28");

    UUID secondaryServiceUuid = UUID.fromString("cf7716ec-e048-44f3-a6b3-995e80b274b9");

    UUID tertiaryServiceUuid = UUID.fromString("c31544c8-92fd-4817-a99b-980284752471");
}
