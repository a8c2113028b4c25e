package org.jalvivik.tools;

/**
 * Useful support class for implementing Observables.
 */
public abstract class AbstractObservable implements Observable {

	// An observer set-up
	private final ObserverSet observers = new ObserverSet();

	/**
	 * {@inheritDoc}
	 * @see org.jalvivik.tools.Observable#observedBy(org.jalvivik.tools.Observer)
	 */
	@Override
	public void observedBy(Observer observer) {
		this.observers.observedBy(observer);
	}

	/**
	 * {@inheritDoc}
	 * @see org.jalvivik.tools.Observable#noLongerObservedBy(org.jalvivik.tools.Observer)
	 */
	@Override
	public void noLongerObservedBy(Observer observer) {
		this.observers.noLongerObservedBy(observer);
	}

	/**
	 * {@inheritDoc}
	 * @see org.jalvivik.tools.Observable#informObservers()
	 */
	@Override
	public void informObservers() {
		this.observers.informObservers();
	}

}
