package com.google.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper's Inventory (no registry serves it): the products the
 * store described and the purchases the user owns, by SKU.
 */
public class Inventory {

	final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
	final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}
}
