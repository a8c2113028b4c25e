package org.jalvivik.tools.config;

/**
 * The configurable modules; each one's config file is named after it, e.g. agent.xml.
 */
public enum Module {
	keystore,
	agent,
	node,
	routingtable,
	mail,
	all;
}
