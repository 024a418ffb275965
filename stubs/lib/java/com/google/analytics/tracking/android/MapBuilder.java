package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's MapBuilder (no registry serves it): builds an event hit as a
 * map of its parameters.
 */
public class MapBuilder {

	private final Map<String, String> mHit = new HashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		builder.mHit.put("&t", "event");
		builder.mHit.put("&ec", category);
		builder.mHit.put("&ea", action);
		builder.mHit.put("&el", label);
		builder.mHit.put("&ev", value == null ? null : value.toString());
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(mHit);
	}
}
