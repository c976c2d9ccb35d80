/*
 * Declares the lookups that return City records: children of a parent, matches by name, id, level
 * or search text, hot cities, a letter-keyed map and a count, plus conversion between names and
 * numeric codes.
 */
package com.ixrinor.shop.ui.partner.dao;

import com.ixrinor.shop.ui.partner.data.model.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ICityDao {


	List<City> getChildrenCities(int parentId,int levelNum);
	
	City getCityByName(String name);
	
	ArrayList<City> getAllCities();
	
	City getCity(int cityId);

	List<City> getHotCities();

	/**
	 * In CityDaoImpl the array holds the province, city and county codes in argument order, with
	 * -1 for any name not found.
	 */
	int[] getCodes(String provinceName, String cityName, String countyName);

	Map<String,List<City>> getAllCities(String[] characters);
	
	int getAllCityCount();
	
	/**
	 * Returns null unless every code belongs to an active row.
	 */
	String getZone(int provinceCode, int cityCode, int countyCode);
	
	City findCity(String provinceName, String cityName);

	/**
	 * 获取指定层级的城市
	 * @param level 城市层级
	 */
	List<City> getCitiesByLevel(int level);

	ArrayList<City> searchCitiesByLikeName(String query);
}
