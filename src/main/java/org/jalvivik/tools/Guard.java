package org.jalvivik.tools;

/**
 * Provides static methods to help the developer
 * "Guard" against bad parameter values.
 */
@Deprecated
public abstract class Guard {
	private Guard(){
		
	}
	
	
	/**
	 * Throws IllegalArgumentException when o is null and returns silently for any other value.
	 */
	public static final void notNull(Object o){
		if (o == null){
			throw new IllegalArgumentException("Null argument pssed in");
		}
	}

	
}
