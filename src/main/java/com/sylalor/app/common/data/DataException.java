/*
 * Checked base exception for data-layer failures. As a Toasts.FormattedException, its user-facing
 * text defaults to the localized message, and subclasses change it by overriding formatError.
 */
package com.sylalor.app.common.data;

import com.sylalor.app.common.widget.Toasts;

/**
 * 所有异常的基类
 */
public class DataException extends Exception implements Toasts.FormattedException {
	public DataException(String detailMessage) {
		super(detailMessage);
	}

	public DataException(Throwable throwable) {
		super(throwable);
	}

	public DataException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	@Override
	public String formatError() {
		return getLocalizedMessage();
	}
}
