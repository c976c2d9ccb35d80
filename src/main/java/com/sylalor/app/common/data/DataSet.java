package com.sylalor.app.common.data;

import java.util.Collection;

/**
 * Paged data: currentPage is the latest page, and loadedResources holds everything loaded so far.
 */
public interface DataSet<E> {

	/**
	 * 获得当前分页数据
	 * 
	 * @return 当前分页数据
	 */
	ResourcePage<E> currentPage();

	/**
	 * 返回已经载入的所有数据
	 * 
	 * @return 已经载入的所有数据
	 */
	Collection<E> loadedResources();

}
