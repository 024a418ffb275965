package com.google.util;

/**
 * Stand-in for the in-app billing helper's SkuDetails (no registry serves it): a product's price
 * and description as the store lists them.
 */
public class SkuDetails {

	private final String mPrice;
	private final String mDescription;

	public SkuDetails(String price, String description) {
		mPrice = price;
		mDescription = description;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getDescription() {
		return mDescription;
	}
}
