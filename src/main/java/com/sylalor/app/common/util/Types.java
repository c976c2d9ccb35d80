package com.sylalor.app.common.util;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Generic type helpers on top of Gson's type resolution.
 */
public class Types {

	/**
	 * The generic form of {@code supertype} as seen from {@code context}, with the context's type
	 * arguments filled in; e.g. a handler declared as {@code extends Base<List<Foo>>} gives
	 * {@code Base<List<Foo>>}.
	 */
	public static Type getSupertype(Type context, Class<?> rawType, Class<?> supertype) {
		return $Gson$Types.resolve(context, rawType, genericSupertype(context, rawType, supertype));
	}

	public static Type canonicalize(Type type) {
		return $Gson$Types.canonicalize(type);
	}

	private static Type genericSupertype(Type context, Class<?> raw, Class<?> target) {
		if (raw == target) {
			return context;
		}
		Class<?>[] interfaces = raw.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			if (target.isAssignableFrom(interfaces[i])) {
				return genericSupertype(raw.getGenericInterfaces()[i], interfaces[i], target);
			}
		}
		Class<?> superclass = raw.getSuperclass();
		if (superclass != null && target.isAssignableFrom(superclass)) {
			return genericSupertype(raw.getGenericSuperclass(), superclass, target);
		}
		return target;
	}
}
