/*
 * Encrypts a byte buffer given with a length and returns the result.
 */
package encrypt;

public interface PayloadEncryptor {
    byte[] encrypt(byte[] data, int length);
}
