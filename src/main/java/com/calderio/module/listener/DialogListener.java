/*
 * Receives the dialog's two button clicks, with url, package name and dialog, plus config-refresh
 * notices.
 */
package com.calderio.module.listener;

import android.app.Dialog;

public interface DialogListener {
	void onDialogLeftButtonClicked(String url, String packagename, Dialog dialog);
	void onDialogRightButtonClicked(String url, String packagename, Dialog dialog);
	void onDialogConfigRefreshed();
}
