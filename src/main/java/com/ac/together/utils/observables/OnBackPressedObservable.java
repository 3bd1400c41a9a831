/*
 * onBackPressed calls setChanged first, because notifyObservers skips observers otherwise, and
 * passes itself as the argument.
 */
package com.ac.together.utils.observables;

import java.util.Observable;

public class OnBackPressedObservable extends Observable {

	public void onBackPressed() {
		
		setChanged();
		notifyObservers(this);
	}

}
