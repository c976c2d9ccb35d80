package com.sylalor.app.common.util;

public class Units {

	/**
	 * A distance label: under 1000 m in metres ("500m"), else in kilometres ("1km", "1.5km");
	 * with decimal set, kilometres always keep one decimal ("1.0km").
	 */
	public static String wrapDistance(long meters, boolean decimal) {
		if (meters < 1000) {
			return meters + "m";
		}
		if (!decimal && meters % 1000 == 0) {
			return meters / 1000 + "km";
		}
		return String.format(java.util.Locale.US, "%.1fkm", meters / 1000.0);
	}
}
