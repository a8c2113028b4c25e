package org.jalvivik.tools;

/**
 * Objects that will inform their Observers when there has been some state
 * change of note.
 */
public interface Observable {

	/**
	 * A new 'interested party' has arrived and wants to know about
	 * state changes.
	 * @param observer the new observer
	 */
	public void observedBy(Observer observer);

	/**
	 * The supplied 'interested party' no longer wants to know about
	 * state changes.
	 * @param observer no longer an observer
	 */
	public void noLongerObservedBy(Observer observer);

	/**
	 * Notify all the observers new state information is available.
	 */
	public void informObservers();

}
