/*
 * Holds the shared state of table-backed DAOs: a table name, an id column name that defaults to
 * "id", a Context, and the SimpleSQLiteHelper that subclasses query through. The helper comes from
 * Skeleton.component().basicDataHelper() unless the constructor that takes a helper is used.
 * Column names are derived by reflection on first request and cached in mAllColumns, and
 * setAllColumns replaces that cache.
 */
package com.ixrinor.shop.ui.partner.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylalor.app.skeleton.Skeleton;
import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;
import com.ixrinor.shop.ui.partner.dao.IBaseSqliteDao;

import java.lang.reflect.Field;

import timber.log.Timber;

public class BaseSqliteDaoImpl implements IBaseSqliteDao {
	private static String TAG = "BaseSqliteDaoImpl";
	String mTable;
	Context mContext;
	String[] mAllColumns;
	String mId;
	SimpleSQLiteHelper sqliteHelper=null;

	public BaseSqliteDaoImpl(String table, Context context){
		this.mTable = table;
		this.mContext = context;
		this.mId = "id";
		this.sqliteHelper = Skeleton.component().basicDataHelper();
	}
	
	public BaseSqliteDaoImpl(String table, Context context, SimpleSQLiteHelper helper){
        this.mTable = table;
        this.mContext = context;
        this.mId = "id";
        this.sqliteHelper = helper;
    }
	
	public BaseSqliteDaoImpl(String table, String id, Context context){
		this.mTable = table;
		this.mContext = context;
		this.mId = id;
		this.sqliteHelper = Skeleton.component().basicDataHelper();
	}

	
	/**
	 * Returns the names of fields declared directly on the runtime class, so a subclass gets its
	 * own fields, static ones included, and none from this class. The order is whatever
	 * getDeclaredFields gives, which is not a guaranteed order.
	 */
	public String[] getColumns() {
		Field[] fileds = this.getClass().getDeclaredFields();
		String[] columns = new String[fileds.length];

		for (int i = 0; i < fileds.length; i++) {
			Field tmp = fileds[i];
			tmp.setAccessible(true);
			columns[i] = tmp.getName();
		}
		return columns;
	}

	/**
	 * 关闭数据库
	 * 
	 * @param cursor
	 * @param database
	 */
	private void closeDB(Cursor cursor, SQLiteDatabase database) {
		// Closes the cursor before the database, each only when it is non-null and still open. A
		// failure is logged as a warning and not rethrown, so a cursor that fails to close also
		// skips the database close.
		try {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
			if (null != database  && database.isOpen()) {
				database.close();
			}
		} catch (Exception e) {
			Timber.w(e,"Fail to close cursor or db");
		}
	}

	/**
	 * The reflection runs on the first call and its result is reused after that;
	 * setAllColumns(null) makes the next call reflect again.
	 */
	public String[] getAllColumns() {
		if (mAllColumns == null) {
			mAllColumns = getColumns();
		}
		return mAllColumns;
	}

	public void setAllColumns(String[] allColumns) {
		this.mAllColumns = allColumns;
	}

	public String getTable() {
		return mTable;
	}

	public void setTable(String mTable) {
		this.mTable = mTable;
	}

	public String getId() {
		return mId;
	}

	public void setId(String mId) {
		this.mId = mId;
	}

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		destory();
	}
	
	@Override
	public void destory() {
		
	}

	@Override
	public int getTotalCount() {
		return 0;
	}
	
	@Override
	public int getTotalCount(String selection, String[] selectionArgs) {
		return 0;
	}
}
