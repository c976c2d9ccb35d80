/*
 * Push contract with one operation: clearing the notifications selected by a PushPayload.Matcher.
 */
package com.sylalor.app.skeleton.push;

public interface PushFacade {
	void clearNotifications(PushPayload.Matcher matcher);
}
