/*
 * Observer callbacks for push notifications, invoked when a notification is received and when it
 * is opened; each returns a boolean.
 */
package com.sylalor.app.skeleton.push;

public interface PushObserver {

	/**
	 * 接收推送消息后被调用
	 */
	boolean onNotificationReceived(
			int notificationId,
			String title,
			String summary,
			PushPayload payload
	);

	/**
	 * 点击通知时被调用
	 */
	boolean onNotificationOpened(
			int notificationId,
			String title,
			String summary,
			PushPayload payload
	);
}
