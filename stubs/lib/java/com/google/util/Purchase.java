package com.google.util;

/**
 * Stand-in for the in-app billing helper's Purchase (no registry serves it): the item bought and
 * the payload the buyer's app gave the flow.
 */
public class Purchase {

	private final String mItemType;
	private final String mSku;
	private final String mDeveloperPayload;

	/**
	 * Takes sku directly, whereas the helper's Purchase parses it from JSON.
	 */
	public Purchase(String itemType, String sku, String developerPayload) {
		mItemType = itemType;
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase(type:" + mItemType + "): " + mSku;
	}
}
