/*
 * Declares queries that return BrandInfo records: all of them, those under one parent id, those at
 * one level, and a paged name search that takes an offset and a count.
 */
package com.ixrinor.shop.ui.partner.dao;

import com.ixrinor.shop.ui.partner.data.model.BrandInfo;

import java.util.List;

public interface IBrandDao {

	/**
	 * 
	 * @description: 获取所有品牌  
	 */
	List<BrandInfo> getBrandAll();
	
	/**
	 * 根据父品牌id获取子品牌  
	 */
	List<BrandInfo> getBrandByParentId(int parentId);
	
	/**
	 * 根据品牌级别获取品牌
	 * @param level 品牌级别
	 */
	List<BrandInfo> getBrandByLevel(int level);
	
	
	/**
	 * 根据品牌名称模糊搜索,并分页
	 */
	public List<BrandInfo> getBrandByKey(String key, int begin, int num) ;
	
}
