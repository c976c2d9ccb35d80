/*
 * Abstract SQLiteOpenHelper base that adds table helpers for insert, delete, update, count and
 * query, while subclasses still supply onCreate and onUpgrade. Each helper opens the database
 * itself, catches any exception and logs it through Timber. It then returns a sentinel instead of
 * throwing: -1 for writes, 0 for counts and null for cursors.
 */
package com.sylalor.app.skeleton.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

public abstract class SimpleSQLiteHelper extends SQLiteOpenHelper {

    public SimpleSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SimpleSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Returns the new row id, or -1 when the insert reports failure or the database cannot be
     * opened.
     */
    public long add(String tableName, ContentValues initialValues){
        long id=-1;
        SQLiteDatabase writeDb=null;
        try{
            writeDb = getWritableDatabase();
            id = writeDb.insert(tableName, null, initialValues);
        }catch (Exception e){
            Timber.e(e, "add<<getWritableDatabase<<"+e.getMessage());
        }
        return id;
    }

    /**
     * Returns the number of rows deleted; 0 means nothing matched and -1 means an exception was
     * caught.
     */
    public int delete(String tableName,String where,String[] whereValue){
        int result=-1;
        SQLiteDatabase writeDb=null;
        try{
             writeDb= getWritableDatabase();
             result    = writeDb.delete(tableName, where, whereValue);
        }catch (Exception e){
            Timber.e(e, "delete<<getWritableDatabase<<"+e.getMessage());
        }
        return result;
    }

    public int update(String tableName,ContentValues contentValues,String where,String[] whereValue){
        int result=-1;
        SQLiteDatabase writeDb=null;
        try{
            writeDb= getWritableDatabase();
            result    = writeDb.update(tableName, contentValues, where, whereValue);
        }catch (Exception e){
            Timber.e(e, "delete<<getWritableDatabase<<");
        }
        return result;
    }

    /**
     * Updates rows where one column equals a value, which is bound as a parameter: field "id" with
     * "5" becomes where "id=?" with args {"5"}. Returns the rows changed, or -1.
     */
    public int update(String tableName, String field, String fieldValue, ContentValues contentValues ){
        int result=-1;
        SQLiteDatabase writeDb=null;
        String where = field + "=?";
        String[] whereValue = {fieldValue};
        try{
            writeDb= getWritableDatabase();
            result    = writeDb.update(tableName, contentValues, where, whereValue);
        }catch (Exception e){
            Timber.e(e, "update<<getWritableDatabase<<"+e.getMessage());
        }
        return result;
    }

    /**
     * The where clause is always appended after the keyword, so it must be non-empty: table "city"
     * with where "code=?" gives select count(*) from city where code=?. Returns 0 if the query
     * fails or yields no row.
     */
    public long getTotalCounts(String tableName,String where,String[] whereValue){
        long result=0;
        Cursor cursor=null;
        SQLiteDatabase readableDb=null;
        try{
            readableDb    = getReadableDatabase();
            String sql= "select count(*) from "+tableName+" where "+where;
            cursor=readableDb.rawQuery(sql,whereValue);
            if (cursor.moveToNext()){
                result=cursor.getLong(0);
            }
        }catch (Exception e){
            Timber.e(e, "getTotalCounts<<getWritableDatabase<<"+e.getMessage());
        }finally {
            // Closing in finally releases the cursor even when reading the count throws.
            if (cursor!=null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns an open cursor over every column of the rows where field equals fieldValue, or null
     * on error; the caller owns the cursor and must close it.
     */
    public Cursor get(String tableName, String field, String fieldValue){
        String sql = " where " + field + "=?";
        String[] whereValue = {fieldValue};

        // The %1s specifiers are string specifiers with a minimum width of one, so table "t" and
        // field "f" give select * from t  where f=?, with the value bound separately.
        sql = String.format("select * from %1s %2s", tableName, sql);
        Cursor cursor = null;
        try{
            SQLiteDatabase writeDb = getWritableDatabase();cursor=writeDb.rawQuery(sql,whereValue);
        }catch (Exception e){
            Timber.e(e, "get<<getWritableDatabase<<"+e.getMessage());
        }
        return cursor;
    }

    public Cursor query(String tableName, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
        Cursor cursor = null;
        try{
            SQLiteDatabase writeDb = getWritableDatabase();
            cursor = writeDb.query(tableName, columns, selection, selectionArgs,groupBy, having, orderBy, limit);
        }catch (Exception e){
            Timber.e(e, "query<<getWritableDatabase<<"+e.getMessage());
        }
        return cursor;
    }

    public Cursor query(String sql, String[] selectionArgs){
        Cursor cursor = null;
        try{
            SQLiteDatabase writeDb = getWritableDatabase();
            cursor = writeDb.rawQuery(sql, selectionArgs);
        }catch (Exception e){
            Timber.e(e, "query<<getWritableDatabase<<"+e.getMessage());
        }
        return cursor;
    }

    public void executeSQL(String sql){
        try {
            SQLiteDatabase writeDb = getWritableDatabase();
            executeSQL(sql, writeDb);
        }catch (Exception e){
            Timber.e(e, "executeSQL<<getWritableDatabase<<"+e.getMessage());
        }
    }

    /**
     * Takes an already open database so statements can run inside onCreate or onUpgrade, where
     * asking the helper for a database again is not allowed.
     */
    public void executeSQL(String sql, SQLiteDatabase writeDb){
        try {
            writeDb.execSQL(sql);
        }catch (Exception e){
            Timber.e(e, "executeSQL<<getWritableDatabase<<"+e.getMessage());
        }
    }
}
