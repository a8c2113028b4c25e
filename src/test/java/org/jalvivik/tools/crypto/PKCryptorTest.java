/*
 * Tests PKCryptor's public-key envelopes between two keystores, made once for the whole class by
 * keytool in a class-level temporary folder. Alice's PKITool is built from an explicit
 * KeyStoreConfig and Bob's from the keystore config written to the conf directory. The tests send
 * envelopes through XML and check that changed, unsigned, misaddressed and plaintext envelopes are
 * refused with an exact exception class. They also check that NullCryptor passes text through.
 */
package org.jalvivik.tools.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import org.jalvivik.tools.JAXBUtils;
import org.jalvivik.tools.PKITool;
import org.jalvivik.tools.RandomTool;
import org.jalvivik.tools.TypedInput;
import org.jalvivik.tools.config.ConfigTool;
import org.jalvivik.tools.config.Environment;
import org.jalvivik.tools.config.KeyStoreConfig;
import org.jalvivik.tools.config.KeytoolShellExec;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Alice and Bob each have a keystore made by keytool, holding the other's certificate.
 */
public class PKCryptorTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static PKITool aliceTool;
	private static PKITool bobTool;
	private static PKCryptor alice;
	private static PKCryptor bob;

	@BeforeClass
	public static void makeKeystores() throws Exception {
		File aliceKeystore = new File(folder.newFolder("alice"), "alice.keystore");
		File bobKeystore = new File(folder.newFolder("bob"), "bob.keystore");
		// Order matters here: each keystore needs its key before its certificate can be exported,
		// and both .cer files must exist before the imports.
		KeytoolShellExec.genKey("alice", "alicepass", aliceKeystore);
		KeytoolShellExec.genKey("bob", "bobpass", bobKeystore);
		KeytoolShellExec.exportPublicKey("alice", "alicepass", aliceKeystore);
		KeytoolShellExec.exportPublicKey("bob", "bobpass", bobKeystore);
		// one certificate file, then every .cer under a folder; keytool asks whether to trust each
		TypedInput.answer(() -> {
			KeytoolShellExec.importPublicKey("alicepass", aliceKeystore, new File(bobKeystore.getPath() + ".cer"));
			// Bob's import is given a folder, so each .cer under it is imported; here that is
			// alice.keystore.cer.
			KeytoolShellExec.importPublicKey("bobpass", bobKeystore, aliceKeystore.getParentFile());
		}, "yes", "yes");

		aliceTool = PKITool.getInstance(new KeyStoreConfig(aliceKeystore, "alicepass"));
		// Bob's PKITool comes from getInstance with no argument, so his keystore config must first
		// be written to the conf directory set here, with classloader-only mode off.
		ConfigTool.onlyUseClassloader(false);
		Environment.setConfDir(bobKeystore.getParentFile());
		ConfigTool.writeKeyStoreConfig(new KeyStoreConfig(bobKeystore, "bobpass"));
		bobTool = PKITool.getInstance();
		alice = new PKCryptor(aliceTool);
		bob = new PKCryptor(bobTool);
	}

	@Test
	public void keystoresHoldEachOthersCertificate() {
		assertTrue(aliceTool.containsX509Certificate(bobTool.getMyCertID()));
		assertTrue(bobTool.containsX509Certificate(aliceTool.getMyCertID()));
		// Two separately generated keystores must yield different certificate IDs.
		assertFalse(aliceTool.getMyCertID().equals(bobTool.getMyCertID()));
	}

	@Test
	public void aBareKeystoreNameExportsItsCertificateBesideIt() throws Exception {
		// The keystore path has no folder, and the random suffix keeps runs apart; the finally
		// block deletes both files from the working directory.
		File keystore = new File("bare-" + RandomTool.randomString(8) + ".keystore");
		File certificate = new File(keystore.getPath() + ".cer");
		try {
			KeytoolShellExec.genKey("bare", "barepass", keystore);
			KeytoolShellExec.exportPublicKey("bare", "barepass", keystore);
			assertTrue(certificate.exists());
		} finally {
			keystore.delete();
			certificate.delete();
		}
	}

	@Test
	public void envelopeSentAsXmlIsDecryptedByTheRecipient() throws Exception {
		Envelope sent = alice.encryptAndSign("meet at noon", bobTool.getMyCertID());
		// The plaintext word must not appear in the encrypted data. The XML round trip shows that
		// the envelope survives marshalling.
		assertFalse(sent.getData().contains("noon"));
		StringWriter xml = new StringWriter();
		JAXBUtils.marshalToWriter(sent, xml);
		Envelope received = JAXBUtils.unmarshal(new StringReader(xml.toString()), Envelope.class);
		assertEquals("meet at noon", bob.decryptAndVerify(received));
	}

	/**
	 * This fails unless the action throws exactly the given class, since getClass is compared and
	 * a subclass does not count. fail() throws an AssertionError, which is not an Exception, so
	 * the catch does not swallow it.
	 */
	private static void assertRefused(Class<? extends Exception> type, TypedInput.Action action) {
		try {
			action.run();
			fail();
		} catch (Exception e) {
			assertEquals(type, e.getClass());
		}
	}

	@Test
	public void changedOrUnsignedEnvelopesAreRefused() throws Exception {
		Envelope sent = alice.encryptAndSign("meet at noon", bobTool.getMyCertID());
		// Swapping in different data while keeping the original signature must break verification.
		Envelope changed = Envelope.encrypted(sent.getEncryptedKey(), "meet at one".getBytes(), sent.getEncryptedFor(),
				sent.getSignature(), sent.getSignedBy());
		assertRefused(BadSignatureException.class, () -> bob.decryptAndVerify(changed));
		// A signature credited to a random, unknown CertID is refused, and so is an encrypted
		// envelope that carries no signature.
		Envelope unknownSigner = Envelope.signed(sent, sent.getSignature(), RandomTool.randomCertID());
		assertRefused(BadSignatureException.class, () -> bob.decryptAndVerify(unknownSigner));
		Envelope unsigned = alice.encrypt("meet at noon", bobTool.getMyCertID());
		assertRefused(BadSignatureException.class, () -> bob.decryptAndVerify(unsigned));
	}

	@Test
	public void unknownRecipientWrongKeyAndPlainTextAreCryptoErrors() throws Exception {
		// Encrypting for a CertID that is not in Alice's keystore fails with CryptoException
		// itself, not a subclass.
		assertRefused(CryptoException.class, () -> alice.encryptAndSign("meet at noon", RandomTool.randomCertID()));
		// Alice can verify her own signature, but only Bob's key opens the envelope
		Envelope forBob = alice.encryptAndSign("meet at noon", bobTool.getMyCertID());
		assertRefused(CryptoException.class, () -> alice.decryptAndVerify(forBob));
		// An unencrypted envelope passed to decryptAndVerify is a CryptoException, not a signature
		// error.
		assertRefused(CryptoException.class, () -> bob.decryptAndVerify(Envelope.unencrypted("meet at noon")));
	}

	@Test
	public void nullCryptorPassesTextThrough() throws Exception {
		// NullCryptor ignores the recipient, which is null here, and leaves the envelope
		// unencrypted.
		Envelope envelope = NullCryptor.Instance.encryptAndSign("meet at noon", null);
		assertFalse(envelope.isEncrypted());
		assertEquals("meet at noon", NullCryptor.Instance.decrypt(envelope));
	}
}
