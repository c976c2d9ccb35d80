package com.sylalor.app.common.data;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Loads a paged list one page at a time. Runs off the main thread.
 */
public interface PageCallable<E> {

	/**
	 * Loads the page after {@code previous}, or the first page when it is null.
	 */
	ResourcePage<E> loadPage(ResourcePage<E> previous) throws DataException;

	/**
	 * Pages numbered from firstPage. A page shorter than pageSize is the last one. A page that
	 * repeats the previous one (a call that ignores the page number) adds nothing and ends the list.
	 */
	abstract class Simple<E> implements PageCallable<E> {
		private static final Gson GSON = new Gson();
		private final int firstPage;
		private final int pageSize;

		public Simple(int firstPage, int pageSize) {
			this.firstPage = firstPage;
			this.pageSize = pageSize;
		}

		protected abstract Collection<E> loadResources(int pageNumber) throws DataException;

		@Override
		public ResourcePage<E> loadPage(ResourcePage<E> previous) throws DataException {
			int number = previous == null ? firstPage : previous.number + 1;
			Collection<E> rows = loadResources(number);
			List<E> list = rows == null ? new ArrayList<E>() : new ArrayList<E>(rows);
			if (previous != null && !list.isEmpty()
					&& GSON.toJson(list).equals(GSON.toJson(previous.resources)))
				return new ResourcePage<E>(number, Collections.<E>emptyList(), false);
			return new ResourcePage<E>(number, list, list.size() >= pageSize);
		}
	}
}
