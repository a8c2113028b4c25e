package org.jalvivik.tools;

/**
 * An object that can observe when there are changes of interest in
 * the Observables that it cares about.
 */
public interface Observer {

	/**
	 * An observable has informed this observer of a state change.
	 */
	public void inform();

	/**
	 * This observer no longer cares about any updates.
	 * Tell us then forget us...
	 */
	public void stopObserving();
}
