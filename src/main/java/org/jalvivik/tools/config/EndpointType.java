/*
 * Endpoint kinds, each judging whether an address string suits it: SOAP needs text that parses as
 * a URL, Local accepts anything.
 */
package org.jalvivik.tools.config;

import java.net.MalformedURLException;
import java.net.URL;

public enum EndpointType {
	Local(),
	SOAP() {
		@Override
		public boolean isValidAddress(final String address) {
			try {
				// The URL is built only to see whether parsing throws.
				new URL(address);
				return true;
			} catch (final MalformedURLException e) {
				return false;
			}
		}
	};

	public boolean isValidAddress(final String address) {
		return true;
	}
}
