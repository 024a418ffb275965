/*
 * Empty serializable configuration holder with only a no-argument constructor.
 */
package com.calderio.module.data;

import java.io.Serializable;

public class AppConfig implements Serializable {

	private static final long serialVersionUID = -3199957891963127260L;

	public AppConfig() {
	}

}
