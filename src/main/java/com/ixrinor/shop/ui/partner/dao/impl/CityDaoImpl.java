/*
 * Queries citys_table, whose level_num values 1, 2 and 3 are the tiers that getCodes matches
 * province, city and county names against; status 1 marks the rows most lookups accept. Every row
 * is turned into a City by getCursorValues. Name-to-code conversion walks down the tiers and
 * passes each found id as the parent filter for the next, while getZone goes back from codes to
 * names through getCity. The two getAllCities methods open the writable database and use rawQuery;
 * findCity and the search close the helper when they finish.
 */
package com.ixrinor.shop.ui.partner.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;
import com.ixrinor.shop.ui.partner.dao.ICityDao;
import com.ixrinor.shop.ui.partner.data.model.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CityDaoImpl extends BaseSqliteDaoImpl implements ICityDao {

	public static String TABLE_NAME = "citys_table";

	/**
	 * These are the level_num values. getCodes looks up provinces at TOP_LEVEL, cities at
	 * SECOND_LEVEL and counties at THIRD_LEVEL, and the city lists here use SECOND_LEVEL.
	 */
	public final static int TOP_LEVEL = 1;
	public final static int SECOND_LEVEL = 2;
	public final static int THIRD_LEVEL = 3;

	public CityDaoImpl(Context context) {
		super(TABLE_NAME, context);
	}

	public CityDaoImpl(Context context, SimpleSQLiteHelper helper) {
		super(TABLE_NAME, context, helper);
	}


	@Override
	public List<City> getChildrenCities(int parentId,int levelNum) {
		String sql = "select * from " + TABLE_NAME;
		// A parentId of -1 selects every row in the table, with no status or level filter and no
		// ordering, and levelNum is ignored. Any other parentId returns only active children at
		// levelNum, ordered by id. In both branches the result is null only when the helper gives
		// no cursor.
		if(parentId!=-1){
			sql+=" where parent_id=? and status=1 and level_num="+levelNum+" order by id" ;
			String[] selectionArgs={""+parentId};
			Cursor cursor = sqliteHelper.query(sql, selectionArgs);
			List <City> cityLists=null;
			if (cursor != null) {
				cityLists=new ArrayList <City>();
				while (cursor.moveToNext()) {
					City city=getCursorValues(cursor);
					cityLists.add(city);
				}
				cursor.close();
			}
			return cityLists;
		}else{
			Cursor cursor = sqliteHelper.query(sql, null);
			List <City> cityLists=null;
			if (cursor != null) {
				cityLists=new ArrayList <City>();
				while (cursor.moveToNext()) {
					City city=getCursorValues(cursor);
					cityLists.add(city);
				}
				cursor.close();
			}
			return cityLists;
		}
	}

	@Override
	public City getCityByName(String name) {
		// Matches the exact name at the city tier among active rows. If several rows share the
		// name, the first row the cursor gives wins, and null means there was no match.
		String sql = "select * from " + TABLE_NAME +" where name=? and level_num="+SECOND_LEVEL+" and status=1";
		String[] selectionArgs = {name};
		City cursorValues=null;
		Cursor cursor = sqliteHelper.query(sql,selectionArgs );
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				cursorValues=getCursorValues(cursor);
			}	
			cursor.close();
		} 
		return cursorValues;
	}

	@Override
	public ArrayList<City> getAllCities() {
		ArrayList<City> allCityLists=new ArrayList<>();
		SQLiteDatabase db =sqliteHelper.getWritableDatabase();
		Cursor cursor=db.rawQuery("select * from " + TABLE_NAME +
				" where level_num=? and status=1 order by city_character, id", new String[]{String.valueOf(SECOND_LEVEL)});
		if (cursor != null) {
			while (cursor.moveToNext()) {
				City city=getCursorValues(cursor);
				allCityLists.add(city);
			}
			cursor.close();
		} 
		return allCityLists;
	}

	@Override
	public Map<String, List<City>> getAllCities(String[] characters) {
		Map<String, List<City>> map= new HashMap<>();
		SQLiteDatabase db =sqliteHelper.getWritableDatabase();
		for (String character : characters) {
			// Each letter is lowercased for the query but stored under the key as given, so "A"
			// looks up city_character "a" and maps to key "A". Every letter gets an entry, an
			// empty list when no city matches, and a repeated letter overwrites its own entry.
			Cursor cursor=db.rawQuery("select * from " + TABLE_NAME +
					" where level_num=? and city_character=? and status=1 order by id ", new String[]{String.valueOf(SECOND_LEVEL),character.toLowerCase()});
			List <City> allCityLists=new ArrayList <City>();
			if(cursor != null){
				while (cursor.moveToNext()) {
					City city=getCursorValues(cursor);
					allCityLists.add(city);
				}
				cursor.close();
			} 
			map.put(character, allCityLists);
		}
		return map;
	}

	@Override
	public List<City> getCitiesByLevel(int level) {
		String sql = "select * from " + TABLE_NAME + " where level_num=? and status=1 order by id";
		String[] selectionArgs={""+level};
		Cursor cursor = sqliteHelper.query(sql, selectionArgs);
		List <City> cityLists=null;
		if (cursor != null) {
			cityLists=new ArrayList <City>();
			while (cursor.moveToNext()) {
				City city=getCursorValues(cursor);
				cityLists.add(city);
			}
			cursor.close();
		} 

		return cityLists;
	}

	@Override
	public int[] getCodes(String provinceName, String cityName,
			String countyName) {
		// Each tier is looked up under the code found above it, so with province code 5 the city
		// must have parent_id 5. An unknown name gives -1, and -1 also means no parent filter, so
		// an unknown province still lets the city be found by name alone, giving for example {-1,
		// 12, 40}.
		int provinceCode=this.getCodeByName(provinceName, TOP_LEVEL, -1);
		int cityCode=this.getCodeByName(cityName,SECOND_LEVEL, provinceCode);
		int countyCode=this.getCodeByName(countyName, THIRD_LEVEL, cityCode);
		return new int[]{provinceCode,cityCode,countyCode};
	}

	@Override
	public int getAllCityCount() {
		String sql = "select count(*) from " +TABLE_NAME+" where status=1";
		Cursor cursor = sqliteHelper.query(sql, null);
		int count=0;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				count=cursor.getInt(0);
			}
			cursor.close();
		}	
		return count;
	}

	@Override
	public String getZone(int provinceCode, int cityCode, int countyCode) {
		String provinceName=this.getCityName(provinceCode);
		String cityName=this.getCityName(cityCode);
		String countyName=this.getCityName(countyCode);
		if (null!=provinceName && null!=cityName && null!=countyName) {
			// When the province and city names are equal, the city part is dropped: names "A",
			// "A", "B" give "AB", while "A", "C", "B" give "ACB".
			if(provinceName.equals(cityName)){
				return provinceName+countyName;
			}else {
				return provinceName+cityName+countyName;	
			}				
		}
		return null;
	}

	/**
	 * 通过名字查找城市编码
	 * 
	 * @param name
	 * @param level
	 *            层级
	 * @param parentId
	 * @return
	 */
	private int getCodeByName(String name, int level, int parentId) {
		Cursor cursor = null;
		try {
			StringBuilder sqlStr = new StringBuilder();
			sqlStr.append("select * from " + TABLE_NAME);
			sqlStr.append(" where ").append("name").append("=?").append(
					" and ").append("status").append("=1").append(
							" and ").append("level_num")
							.append("=").append(level);
			String[] args;
			// -1 drops the parent condition, which is how getCodes looks up the top tier. level is
			// an int appended into the SQL, while name and parentId are bound.
			if (parentId != -1) {
				sqlStr.append(" and ").append("parent_id").append("=?");
				args = new String[] { name, Integer.toString(parentId) };
			} else {
				args = new String[] { name };
			}
			int code = -1;
			cursor = sqliteHelper
					.query(sqlStr.toString(), args);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					City city = getCursorValues(cursor);
					code = city.getId();
				}
			}

			return code;
		} catch (Exception e) {
			Timber.e("--getCodeByName--" + e);
			return -1;
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public int getCityCode(String provinceName, String cityName){
		int provinceCode=this.getCodeByName(provinceName, TOP_LEVEL, -1);
		int cityCode=this.getCodeByName(cityName,SECOND_LEVEL, provinceCode);
		return cityCode;
	}

	@Override
	public List<City> getHotCities() {
		String sql = "select * from " + TABLE_NAME +" where status=1 and is_host=? and level_num="+SECOND_LEVEL ;
		String[] selectionArgs={"1"};
		Cursor cursor = sqliteHelper.query(sql,selectionArgs);
		List <City> cityLists=null;
		if (cursor != null) {
			cityLists=new ArrayList <City>();
			while (cursor.moveToNext()) {
				City city=getCursorValues(cursor);
				cityLists.add(city);
			}
			cursor.close();
		} 
		return cityLists;
	}

	@Override
	public City getCity(int cityId) {
		String sql = "select * from " + TABLE_NAME;
		sql+=" where id=? and status=1 order by id";
		String[] selectionArgs={""+cityId};
		Cursor cursor = sqliteHelper.query(sql, selectionArgs);
		City city=null;
		if (cursor != null && cursor.moveToFirst()) {
			city=getCursorValues(cursor);
		}
		if(cursor!=null){
			cursor.close();
		}

		return city;
	}

	/**
	 * The name of the active row with this id, or null when there is none.
	 */
	private String getCityName(int cityId) {
		City city = getCity(cityId);
		return city == null ? null : city.getName();
	}

	/**
	 * 从当前游标行读取城市信息
	 */
	public City getCursorValues(Cursor cursor) {
		City city=new City();
		city.setId(cursor.getInt(cursor.getColumnIndex("id")));
		city.setName(cursor.getString(cursor.getColumnIndex("name")));
		city.setParentId(cursor.getInt(cursor.getColumnIndex("parent_id")));
		city.setLevelNum(cursor.getInt(cursor.getColumnIndex("level_num")));
		city.setOrderNum(cursor.getInt(cursor.getColumnIndex("order_num")));
		city.setIs_host(cursor.getInt(cursor.getColumnIndex("is_host")));
		city.setIs_last_level(cursor.getInt(cursor.getColumnIndex("is_last_level")));
		city.setCity_character(cursor.getString(cursor.getColumnIndex("city_character")));
		return city;
	}

	/**
	 * 按名称模糊查找二级城市，第一个参数未使用
	 * @param provinceName
	 * @param cityName
     * @return
     */
	@Override
	public City findCity(String provinceName, String cityName) {
		String sql = "select * from " + TABLE_NAME
				+ " where name like ? and level_num = " + SECOND_LEVEL + " and status=1";
		Cursor cursor = null;
		City city = null;
		try {
			// cityName is matched as a substring, and the first active city whose name contains it
			// is returned with isHot set to true whatever its is_host holds. Errors are logged and
			// give null, and the finally block closes the helper as well as the cursor.
			cursor = sqliteHelper.query(sql, new String[]{"%" + cityName + "%"});
			if (cursor != null && cursor.moveToFirst()) {
				city = getCursorValues(cursor);
				city.setIsHot(true);
			}
		} catch (Exception e) {
			Timber.e("--getCityByLikeName--" + e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			sqliteHelper.close();
		}
		return city;
	}


    /**
     * 拼音搜索城市列表
     * @param query
     * @return
     */
    @Override
    public ArrayList<City> searchCitiesByLikeName(String query) {
        if (query.isEmpty()) {
            return null;
        }
        // The first character, uppercased, is compared with city_character, while the whole query
        // is matched as a substring of name. For example, "bei" matches names containing "bei" and
        // any city whose city_character is "B". A null query throws at isEmpty.
        String queryCharacter= query.substring(0, 1);
        String sql = "select * from " + TABLE_NAME
                + " where ( name like ? or city_character=? )"
                + " and level_num = " + SECOND_LEVEL + " and status=1";
        Cursor cursor = null;
        ArrayList<City> citys = null;
        try {
            cursor = sqliteHelper.query(sql, new String[]{"%" + query + "%", queryCharacter.toUpperCase()});
            // The list is created only when there is at least one row, so no match, a null cursor
            // and a logged error all return null.
            if (cursor != null && cursor.getCount() > 0) {
                citys = new ArrayList<City>();
                while (cursor.moveToNext()) {
                    citys.add(getCursorValues(cursor));
                }
            }
        } catch (Exception e) {
            Timber.e("--getSearchCityByLikeName--" + e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            sqliteHelper.close();
        }
        return citys;
    }
}
