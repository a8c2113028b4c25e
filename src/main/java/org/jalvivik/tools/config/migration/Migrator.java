package org.jalvivik.tools.config.migration;

/**
 * Turns a config of one version into the same config in another version.
 */
public interface Migrator<Src, Dst> {
    Dst migrate(Src src) throws MigrationException;
}
