/*
 * Push message payload exposing an integer id and type, plus a Matcher predicate over payloads.
 */
package com.sylalor.app.skeleton.push;

public interface PushPayload {
	interface Matcher {
		boolean match(PushPayload payload);
	}

	int id();

	int type();
}
