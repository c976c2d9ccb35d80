/*
 * Reads rows of category_brand into BrandInfo objects through the helper inherited from
 * BaseSqliteDaoImpl. Each method builds a select with ? placeholders, binds its arguments as
 * strings, walks the cursor from the start, maps five columns the same way and then closes the
 * cursor. The all, level and parent lookups return null when the helper gives no cursor, and an
 * empty list when nothing matches. The paged name search returns an empty list in both cases.
 */
package com.ixrinor.shop.ui.partner.dao.impl;

import android.content.Context;
import android.database.Cursor;

import com.ixrinor.shop.ui.partner.dao.IBrandDao;
import com.ixrinor.shop.ui.partner.data.model.BrandInfo;

import java.util.ArrayList;
import java.util.List;

public class BrandDaoImpl extends BaseSqliteDaoImpl implements IBrandDao {
	/**
	 * The same name is passed to the base constructor, and every query here concatenates this
	 * field directly into its SQL.
	 */
	public static String TABLE_NAME = "category_brand";

	public BrandDaoImpl(Context context) {
		super(TABLE_NAME, context);
	}

	 @Override
		public List<BrandInfo> getBrandAll() {
			String sql = "select * from " +TABLE_NAME;
			Cursor cursor = sqliteHelper.query(sql, null);
			List<BrandInfo> brandLists=null;
			if (cursor != null) {
				brandLists=new ArrayList<BrandInfo>();
				// On a fresh cursor, moveToNext moves onto the first row, so the loop visits each
				// row once and ends at once when the result is empty.
				while (cursor.moveToNext()) {
					BrandInfo brandInfo=new BrandInfo();
					// Maps category_id to id, category_name to name, category_level to level,
					// category_image to imgPath and parent_category_id to parentId. getColumnIndex
					// gives -1 for a missing column, so all five columns must be in the result.
					brandInfo.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
					brandInfo.setName(cursor.getString(cursor.getColumnIndex("category_name")));
					brandInfo.setLevel(cursor.getInt(cursor.getColumnIndex("category_level")));
					brandInfo.setImgPath(cursor.getString(cursor.getColumnIndex("category_image")));
					brandInfo.setParentId(cursor.getInt(cursor.getColumnIndex("parent_category_id")));
					brandLists.add(brandInfo);
				}
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			return brandLists;
		}
	 
		@Override
		public List<BrandInfo> getBrandByLevel(int level) {
			   String sql = "select * from " +TABLE_NAME + " where category_level=?";
			   String[] selectionArgs={""+level};
				Cursor cursor = sqliteHelper.query(sql, selectionArgs);
				List <BrandInfo> brandLists=null;
				if (cursor != null) {
					brandLists=new ArrayList <BrandInfo>();
					while (cursor.moveToNext()) {
						BrandInfo brandInfo=new BrandInfo();
						brandInfo.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
						brandInfo.setName(cursor.getString(cursor.getColumnIndex("category_name")));
						brandInfo.setLevel(cursor.getInt(cursor.getColumnIndex("category_level")));
						brandInfo.setImgPath(cursor.getString(cursor.getColumnIndex("category_image")));
						brandInfo.setParentId(cursor.getInt(cursor.getColumnIndex("parent_category_id")));
						brandLists.add(brandInfo);
					}
				}
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				return brandLists;
		}
		
		@Override
		public List<BrandInfo> getBrandByParentId(int parentId) {
			  String sql = "select * from " +TABLE_NAME + " where parent_category_id=?";
			  String[] selectionArgs={""+parentId};
				Cursor cursor = sqliteHelper.query(sql, selectionArgs);
				List <BrandInfo> brandLists=null;
				if (cursor != null) {
					brandLists=new ArrayList <BrandInfo>();
					while (cursor.moveToNext()) {
						BrandInfo brandInfo=new BrandInfo();
						brandInfo.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
						brandInfo.setName(cursor.getString(cursor.getColumnIndex("category_name")));
						brandInfo.setLevel(cursor.getInt(cursor.getColumnIndex("category_level")));
						brandInfo.setImgPath(cursor.getString(cursor.getColumnIndex("category_image")));
						brandInfo.setParentId(cursor.getInt(cursor.getColumnIndex("parent_category_id")));
						brandLists.add(brandInfo);
					}
				}
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				return brandLists;
		}
		
		@Override
	    public List<BrandInfo> getBrandByKey(String key,int begin,int num) {
	       List<BrandInfo> conditionLists =new ArrayList<BrandInfo>();
              //模糊查询品牌表获取keyword 对应级别的名称 
               String sql = "select * from " +TABLE_NAME + " where category_name like ? and is_brand =1 limit ?,?";
				// Wraps key in % so it can match anywhere in category_name. begin is bound as the
				// LIMIT offset and num as the row count, so begin 20 and num 10 skip the first
				// twenty matches and return at most ten. Only rows with is_brand = 1 qualify, and
				// a null key becomes the text "%null%".
				String[] selectionArgs={"%"+key+"%",String.valueOf(begin),String.valueOf(num)};
				Cursor cursor = sqliteHelper.query(sql, selectionArgs);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						BrandInfo brandInfo=new BrandInfo();
						brandInfo.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
						brandInfo.setName(cursor.getString(cursor.getColumnIndex("category_name")));
						brandInfo.setLevel(cursor.getInt(cursor.getColumnIndex("category_level")));
						brandInfo.setImgPath(cursor.getString(cursor.getColumnIndex("category_image")));
						brandInfo.setParentId(cursor.getInt(cursor.getColumnIndex("parent_category_id")));
						conditionLists.add(brandInfo);
					}
				}
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
	    	return conditionLists;
	    }

}
