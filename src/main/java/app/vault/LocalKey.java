/*
 * Base key type whose data field carries the packed wrapped bytes.
 */
package app.vault;

public abstract class LocalKey {
  protected byte[] data;

  public final byte[] getData() {
    return data;
  }

  public final void setData(byte[] data) {
    this.data = data;

  }
}
