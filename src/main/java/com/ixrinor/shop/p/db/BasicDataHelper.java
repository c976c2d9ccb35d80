/*
 * Keeps a read-only bundled SQLite database in the app's database directory and opens it through
 * the SimpleSQLiteHelper base. init copies the asset named DB_NAME when no file exists yet.
 * Otherwise it checks the stored file and replaces it when its version is below DB_VERSION or it
 * cannot be opened. No schema is built or migrated in code: onCreate is empty and onUpgrade throws
 * on any version change, so the copied asset supplies the whole schema.
 */
package com.ixrinor.shop.p.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sylalor.app.common.util.IoUtils;
import com.sylalor.app.skeleton.db.SimpleSQLiteHelper;

import java.io.File;

import timber.log.Timber;

public class BasicDataHelper extends SimpleSQLiteHelper {
  /**
   * Serves as both the asset name and the database file name, so the copy lands exactly where the
   * helper opens.
   */
  public static String DB_NAME = "basic_data.db";
  public static final int DB_VERSION = 4;
  private final Context context;

  public BasicDataHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
    this.context = context;
  }


  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Timber.d("onUpgrade: " + oldVersion + " => " + newVersion);

    if (oldVersion != newVersion) {
      throw new AssertionError("Please implements onUpgrade correctly!");
    }
  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
  }

  public static void init(Context context) {
    createDataBase(context);
  }

  private static boolean createDataBase(Context context) {
    boolean dbExist = checkDataBase(context);
    if (!dbExist) {
      return copyBigDataBase(context);
    }

    return repairDatabase(context);
  }

  private static boolean copyBigDataBase(Context context) {
    File databaseFilename = context.getDatabasePath(DB_NAME);
    return IoUtils.copyAssets(context.getAssets(), DB_NAME, databaseFilename);
  }

  private static boolean checkDataBase(Context context) {
    File databaseFile = context.getDatabasePath(DB_NAME);
    return databaseFile.exists();
  }

  /**
   * Re-copies the bundled database if the stored one is older than {@link #DB_VERSION}
   * or cannot be opened.
   */
  public static boolean repairDatabase(Context context) {
    String dbFile = context.getDatabasePath(DB_NAME).getPath();
    boolean update = true;
    SQLiteDatabase checkDb = null;
    try {
      checkDb = SQLiteDatabase.openDatabase(dbFile, null,
          SQLiteDatabase.OPEN_READONLY, null);
      // For example, a stored user_version of 3 is below 4, so update becomes true and the file is
      // deleted and copied again.
      update = checkDb.getVersion() < DB_VERSION;
    } catch (Exception e) {
      // Unreadable database: keep update = true so it gets replaced
    } finally {
      if (checkDb != null) {
        checkDb.close();
      }
    }

    if (update) {
      context.deleteDatabase(DB_NAME);
      return copyBigDataBase(context);
    }

    return true;
  }

}
