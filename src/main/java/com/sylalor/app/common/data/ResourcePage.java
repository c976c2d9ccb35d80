package com.sylalor.app.common.data;

import java.util.List;

/**
 * One loaded page: its number, its rows, and whether a next page may follow.
 */
public class ResourcePage<E> {
	public final int number;
	public final List<E> resources;
	public final boolean hasMore;

	public ResourcePage(int number, List<E> resources, boolean hasMore) {
		this.number = number;
		this.resources = resources;
		this.hasMore = hasMore;
	}
}
