package org.jalvivik.tools.crypto.signature;

import java.util.List;

import org.jalvivik.tools.Util;

/**
 * A user in a domain, with the assertions made about them.
 */
public final class Identity {
	private final String domain;
	private final String username;
	private final List<String> assertions = Util.makeArrayList();

	public Identity(final String domain, final String username) {
		this.domain = domain;
		this.username = username;
	}

	public void addAssertion(final String assertion) {
		this.assertions.add(assertion);
	}
}
