/*
 * onBackPressed marks itself changed so observers are notified, receiving this object.
 */
package com.ac.together.utils;

import java.util.Observable;

public class OnBackPressedObservable extends Observable {

	public void onBackPressed() {
		setChanged();
		this.notifyObservers(this);
	}
}
