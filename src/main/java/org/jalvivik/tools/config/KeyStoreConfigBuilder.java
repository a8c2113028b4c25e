package org.jalvivik.tools.config;

import java.io.File;

/**
 * Builds a KeyStoreConfig for a keystore file and its password.
 */
public final class KeyStoreConfigBuilder {
  private final File file;
  private final String password;

  public KeyStoreConfigBuilder(File file, String password) {
    this.file = file;
    this.password = password;
  }

  public KeyStoreConfig build() {
    return new KeyStoreConfig(file, password);
  }
}
