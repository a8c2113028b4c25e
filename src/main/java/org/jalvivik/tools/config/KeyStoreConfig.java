/*
 * Holds the settings for opening a key store: its file, its password, optional key and CA aliases,
 * whether to attach the certificate to a signature, whether to set system properties, and the
 * store type. JAXB maps instances to and from XML through their fields. Each shorter constructor
 * delegates down to the seven-argument one, which fills in the defaults. withKeyStoreType copies
 * the settings into a new object with a different type. equals, hashCode and toString work from
 * the field values, and toString masks the password.
 */
package org.jalvivik.tools.config;

import java.io.File;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jalvivik.tools.KeystoreType;

/**
 * Field access makes JAXB bind the fields directly, so the getters play no part in the XML
 * mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyStoreConfig", namespace = "http://jalvivik.org/xml/res/keystore")
@XmlRootElement(name = "KeyStoreConfig", namespace = "http://jalvivik.org/xml/res/keystore")
public final class KeyStoreConfig {

  @XmlElement(required = true)
  protected final File file;

  @XmlElement(required = true)
  protected final String password;

  @XmlElement(required = false)
  protected final String keyAlias;

  @XmlElement(required = false)
  protected final String caPublicKeyAlias;

  @XmlElement(required = false)
  protected final Boolean attachCertificateToSignature;

  /**
   * Field initializers run before the constructor body, and the seven-argument constructor that
   * every constructor ends in assigns this field, so the default that takes effect comes from that
   * chain.
   */
  @XmlElement(required = false)
  protected Boolean setSystemProperties = Boolean.TRUE;

  @XmlElement(required = false)
  protected KeystoreType keystoreType = defaultKeystoreType;

  /**
   * Because it is static, this is set during class initialization, before the instance initializer
   * above reads it.
   */
  public static final KeystoreType defaultKeystoreType = KeystoreType.JKS;

  public KeyStoreConfig() {
    // Chains through the two-, three- and five-argument constructors. The result has a null file
    // and password, no aliases, setSystemProperties true, attachCertificateToSignature false and
    // type JKS.
    this(null, null);
  }

  public KeyStoreConfig(File file, String password) {
    this(file, password, null);
  }

  public KeyStoreConfig(File file, String password, String keyAlias) {
    this(file, password, keyAlias, null, true);
  }

  public KeyStoreConfig(File file, String password, String keyAlias, String caPublicKeyAlias) {
    this(file, password, keyAlias, caPublicKeyAlias, true);
  }

  public KeyStoreConfig(File file, String password, boolean setSystemProperties) {
    this(file, password, null, null, setSystemProperties);
  }

  public KeyStoreConfig(File file, String password, String keyAlias, String caPublicKeyAlias,
      boolean setSystemProperties) {
    // Every constructor except the seven-argument one reaches the field assignments through here,
    // so all of them get attachCertificateToSignature false.
    this(file, password, keyAlias, caPublicKeyAlias, false, setSystemProperties, null);
  }

  public KeyStoreConfig(File file, String password, String keyAlias, String caPublicKeyAlias,
      boolean attachCert, boolean setSystemProperties, KeystoreType keystoreType) {
    this.file = file;
    this.password = password;
    this.keyAlias = keyAlias;
    this.setSystemProperties = setSystemProperties;
    this.caPublicKeyAlias = caPublicKeyAlias;
    this.attachCertificateToSignature = attachCert;
    // A null type falls back to JKS, so objects built by these constructors never report a null
    // type.
    this.keystoreType = keystoreType == null ? defaultKeystoreType : keystoreType;
  }

  public File getFile() {
    return file;
  }

  public String getPassword() {
    return password;
  }

  public char[] getPasswordAsCharArray() {
    // Throws NullPointerException when the password is null, for example after the no-argument
    // constructor.
    return password.toCharArray();
  }

  public boolean isSetSystemProperties() {
    return setSystemProperties;
  }

  public String getKeyAlias() {
    return keyAlias;
  }

  public String getCaPublicKeyAlias() {
    return caPublicKeyAlias;
  }

  public boolean isAttachCertificateToSignature() {
    return attachCertificateToSignature;
  }

  public KeystoreType getKeystoreType() {
    return keystoreType;
  }

  /**
   * Leaves this object unchanged, and passing null yields a copy with type JKS.
   */
  public KeyStoreConfig withKeyStoreType(KeystoreType keyStoreType) {
    return new KeyStoreConfig(this.file, password, this.keyAlias, this.caPublicKeyAlias,
        this.attachCertificateToSignature, this.setSystemProperties, keyStoreType);
  }

  @Override public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    KeyStoreConfig that = (KeyStoreConfig) o;

    if (attachCertificateToSignature != that.attachCertificateToSignature)
      return false;
    if (caPublicKeyAlias != null ? !caPublicKeyAlias.equals(that.caPublicKeyAlias)
        : that.caPublicKeyAlias != null)
      return false;
    if (file != null ? !file.equals(that.file) : that.file != null)
      return false;
    if (keyAlias != null ? !keyAlias.equals(that.keyAlias) : that.keyAlias != null)
      return false;
    if (password != null ? !password.equals(that.password) : that.password != null)
      return false;
    if (setSystemProperties != null ? !setSystemProperties.equals(that.setSystemProperties)
        : that.setSystemProperties != null)
      return false;
    // Enum constants are single instances, so comparing them by reference is enough.
    if (keystoreType != that.keystoreType)
      return false;

    return true;
  }

  @Override public int hashCode() {
    // Folds in the same seven fields as equals, multiplying by 31 at each step, with a null field
    // counting as 0.
    int result = file != null ? file.hashCode() : 0;
    result = 31 * result + (password != null ? password.hashCode() : 0);
    result = 31 * result + (keyAlias != null ? keyAlias.hashCode() : 0);
    result = 31 * result + (caPublicKeyAlias != null ? caPublicKeyAlias.hashCode() : 0);
    result =
        31 * result + (attachCertificateToSignature != null ? attachCertificateToSignature.hashCode()
            : 0);
    result = 31 * result + (setSystemProperties != null ? setSystemProperties.hashCode() : 0);
    result = 31 * result + (keystoreType != null ? keystoreType.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    // A null or empty password prints as NULL, and any other password prints as six asterisks, so
    // the text never shows the password itself.
    return "KeyStoreConfig [file=" + file + ", password="
        + (password != null && password.length() > 0 ? "******" : "NULL") + ", keyAlias="
        + keyAlias + ", caPublicKeyAlias=" + caPublicKeyAlias
        + ", attachCertificateToSignature=" + attachCertificateToSignature + ", setSystemProperties="
        + setSystemProperties + "]";
  }
}
