package org.jalvivik.tools.config;

/**
 * Peer groups that every routing table holds.
 */
public enum DefaultPeerGroups {
	LOCAL;
}
