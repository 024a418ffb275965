package android.support.v4.view;

import android.view.Gravity;

/**
 * Stand-in for the support library's GravityCompat (support-v4 r7, the one Maven Central serves,
 * predates it): only the START constant that ModuleMainActivity uses.
 */
public class GravityCompat {

	public static final int START = Gravity.START;
}
