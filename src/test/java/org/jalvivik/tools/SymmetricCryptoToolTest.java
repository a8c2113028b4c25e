/*
 * Round-trips a message through SymmetricCryptoTool. A freshly generated 16-byte key encrypts it,
 * the ciphertext must differ from the plaintext, and a key rebuilt from the first key's encoded
 * bytes must decrypt it back to the same bytes.
 */
package org.jalvivik.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.crypto.SecretKey;

import org.junit.Test;

public class SymmetricCryptoToolTest {

	@Test
	public void encryptsAndDecryptsWithAKeyRebuiltFromItsBytes() throws Exception {
		SecretKey key = SymmetricCryptoTool.generateSecretKey();
		assertEquals(16, key.getEncoded().length);
		byte[] plainText = "meet at noon".getBytes();
		byte[] cipherText = SymmetricCryptoTool.encrypt(plainText, key);
		assertFalse(Arrays.equals(plainText, cipherText));
		// This shows that the raw encoded bytes alone are enough to recreate a working key.
		SecretKey rebuilt = SymmetricCryptoTool.getSecretKey(key.getEncoded());
		assertArrayEquals(plainText, SymmetricCryptoTool.decrypt(cipherText, rebuilt));
	}
}
