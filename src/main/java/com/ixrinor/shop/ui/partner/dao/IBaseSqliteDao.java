package com.ixrinor.shop.ui.partner.dao;

public interface IBaseSqliteDao {

	/**
	 * Releases resources held by the DAO. The base implementation is empty and is also called from
	 * its finalizer.
	 */
	void destory();

	/**
	 * 
	 * @description: 获取表的总记录条数
	 * @return 总记录       
	 */
	int getTotalCount();
	
	/**
	 * 获取符合条件的记录条数  
	 *  selection 语句
	 *  selectionArgs 参数
	 */
	int getTotalCount(String selection, String[] selectionArgs);

}
