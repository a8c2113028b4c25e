package org.jalvivik.tools;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The observers of one Observable; AbstractObservable delegates to it.
 */
public final class ObserverSet {

	// Copy-on-write, so an observer may remove itself while being informed
	private final Set<Observer> observers = new CopyOnWriteArraySet<Observer>();

	public void observedBy(Observer observer) {
		this.observers.add(observer);
	}

	public void noLongerObservedBy(Observer observer) {
		this.observers.remove(observer);
	}

	/**
	 * Calls inform() on each observer registered.
	 */
	public void informObservers() {
		for (Observer observer : this.observers)
			observer.inform();
	}
}
