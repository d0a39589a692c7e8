/*
 * Holds either two byte halves or their packed wrapped form. wrap reads the halves, and unwrap
 * builds a new key from the decrypted halves.
 */
package app.vault;

import com.solraria.kaas.core.security.ByteUtils;

public final class EncryptedLocalKey extends LocalKey {
  private byte[] encryptedPrivate;
  private byte[] encryptedPublic;

  public EncryptedLocalKey(byte[] encryptedPrivate, byte[] encryptedPublic) {
    this.encryptedPrivate = encryptedPrivate;
    this.encryptedPublic = encryptedPublic;
  }

  /**
   * Returns the last n bytes of data, where n is read from header bytes 2-3.
   */
  static byte[] sliceTrailing(byte[] data) {
    int start = ByteUtils.bytesToInt(new byte[] { data[2], data[3] });
    byte[] out = new byte[start];
    System.arraycopy(data, data.length - start, out, 0, start);
    return out;
  }

  public final byte[] getEncryptedPublic() {
    return encryptedPublic;
  }

  public final byte[] getEncryptedPrivate() {
    return encryptedPrivate;
  }

  public EncryptedLocalKey(byte[] data) {
    this.data = data;
  }
}
