package entity;

/**
 * An encoded ECU command waiting to be synced to the key backend (table ecu_command).
 */
public class EcuCommand {
    private String sharedDeviceId;
    private String encodedCommand;

    public String getSharedDeviceId() {
        return sharedDeviceId;
    }

    public void setSharedDeviceId(String sharedDeviceId) {
        this.sharedDeviceId = sharedDeviceId;
    }

    public String getEncodedCommand() {
        return encodedCommand;
    }

    public void setEncodedCommand(String encodedCommand) {
        this.encodedCommand = encodedCommand;
    }
}
