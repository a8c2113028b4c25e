/*
 * Names the result store kinds a NodeConfig can select; its default is SimpleInMemory.
 */
package org.jalvivik.tools.config;

public enum ResultStoreType {
  SimpleInMemory,
  Ehcache;
}
