/*
 * Declares one callback, fired when the home fragment is clicked.
 */
package com.calderio.module.listener;

public interface ModuleListener {

	void onHomeFragmentClicked();
}
