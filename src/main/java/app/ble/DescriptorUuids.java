/*
 * Holds three fixed descriptor UUIDs as interface constants, parsed when the interface is
 * initialised.
 */
package app.ble;

import java.util.UUID;

/**
 * Descriptor UUIDs.
 */
public interface DescriptorUuids {

    UUID primaryDescriptorUuid = UUID.fromString("dc14cd20-5dc9-4b87-3ff6-dc2008be14f8");

    UUID secondaryDescriptorUuid = UUID.fromString("cd1903e0-1923-dc14-beca-c1d2678aba5b");

    UUID tertiaryDescriptorUuid = UUID.fromString("d57fec9a-1a9b-c0d3-2ebd-1d5c1903befc");
}
