/*
 * Implements MyDatabase on Room's runtime classes. createOpenHelper builds the open helper whose
 * delegate creates, drops and validates the four tables, createInvalidationTracker names those
 * tables for change tracking, clearAllTables empties them, and productDao hands out one shared
 * DAO. Room calls createOpenHelper and createInvalidationTracker while building the database, and
 * the delegate's onOpen then stores the connection and starts tracking. Table names, column lists
 * and the identity hash here must agree with the entity classes and with each other, or opening
 * fails.
 */
package com.live.earthcams.webcams.Database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class MyDatabase_Impl extends MyDatabase {
  /**
   * volatile so a DAO published by one thread under the lock is seen fully built by threads that
   * read it without the lock.
   */
  private volatile ProductDao _productDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the version in the @Database annotation; Room compares it with
    // the file's stored version to decide whether migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column lists mirror the entities with embedded fields flattened; AUTOINCREMENT keeps
        // SQLite from reusing ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Entity_Table` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Categories` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mId` TEXT, `mName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Cameras` (`uId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mName` TEXT, `mLink` TEXT, `mImageUrl` TEXT, `country` TEXT, `latLng` TEXT, `id` TEXT, `cat_id` TEXT, `image` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ads` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `id` TEXT)");
        // room_master_table keeps the schema identity hash so a later open can tell whether the
        // file matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e7267dd345ca84978620a8fc038d940c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; the master table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Entity_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Categories`");
        _db.execSQL("DROP TABLE IF EXISTS `Cameras`");
        _db.execSQL("DROP TABLE IF EXISTS `Ads`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts, so the tracker and later queries use
        // this same database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, type affinity, not-null flag and primary-key position; uid is
        // the only not-null column and the first key column.
        final HashMap<String, TableInfo.Column> _columnsEntityTable = new HashMap<String, TableInfo.Column>(3);
        _columnsEntityTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsEntityTable.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsEntityTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityTable = new TableInfo("Entity_Table", _columnsEntityTable, _foreignKeysEntityTable, _indicesEntityTable);
        final TableInfo _existingEntityTable = TableInfo.read(_db, "Entity_Table");
        // A mismatch after a migration throws with the expected and found layouts instead of
        // letting queries run against the wrong columns.
        if (! _infoEntityTable.equals(_existingEntityTable)) {
          throw new IllegalStateException("Migration didn't properly handle Entity_Table(com.live.earthcams.webcams.Database.Entity_Table).\n"
                  + " Expected:\n" + _infoEntityTable + "\n"
                  + " Found:\n" + _existingEntityTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsCategories.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsCategories.put("mId", new TableInfo.Column("mId", "TEXT", false, 0));
        _columnsCategories.put("mName", new TableInfo.Column("mName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("Categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "Categories");
        if (! _infoCategories.equals(_existingCategories)) {
          throw new IllegalStateException("Migration didn't properly handle Categories(com.live.earthcams.webcams.Database.Categories).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Nine columns: uId plus the eight Cameras_inner fields, matching the CREATE TABLE above.
        final HashMap<String, TableInfo.Column> _columnsCameras = new HashMap<String, TableInfo.Column>(9);
        _columnsCameras.put("uId", new TableInfo.Column("uId", "INTEGER", true, 1));
        _columnsCameras.put("mName", new TableInfo.Column("mName", "TEXT", false, 0));
        _columnsCameras.put("mLink", new TableInfo.Column("mLink", "TEXT", false, 0));
        _columnsCameras.put("mImageUrl", new TableInfo.Column("mImageUrl", "TEXT", false, 0));
        _columnsCameras.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsCameras.put("latLng", new TableInfo.Column("latLng", "TEXT", false, 0));
        _columnsCameras.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsCameras.put("cat_id", new TableInfo.Column("cat_id", "TEXT", false, 0));
        _columnsCameras.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameras = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameras = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameras = new TableInfo("Cameras", _columnsCameras, _foreignKeysCameras, _indicesCameras);
        final TableInfo _existingCameras = TableInfo.read(_db, "Cameras");
        if (! _infoCameras.equals(_existingCameras)) {
          throw new IllegalStateException("Migration didn't properly handle Cameras(com.live.earthcams.webcams.Database.Cameras).\n"
                  + " Expected:\n" + _infoCameras + "\n"
                  + " Found:\n" + _existingCameras);
        }
        final HashMap<String, TableInfo.Column> _columnsAds = new HashMap<String, TableInfo.Column>(3);
        _columnsAds.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsAds.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAds.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAds = new TableInfo("Ads", _columnsAds, _foreignKeysAds, _indicesAds);
        final TableInfo _existingAds = TableInfo.read(_db, "Ads");
        if (! _infoAds.equals(_existingAds)) {
          throw new IllegalStateException("Migration didn't properly handle Ads(com.live.earthcams.webcams.Database.Ads).\n"
                  + " Expected:\n" + _infoAds + "\n"
                  + " Found:\n" + _existingAds);
        }
      }
    }, "e7267dd345ca84978620a8fc038d940c", "6da5ada9cc314c51556d3bb5976d1533");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration supplies the actual SQLite helper; a null name in the
    // configuration gives an in-memory database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names exactly, since observers of queries are notified per
    // table.
    return new InvalidationTracker(this, "Entity_Table","Categories","Cameras","Ads");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters, so new rows continue numbering after the cleared
      // ones.
      _db.execSQL("DELETE FROM `Entity_Table`");
      _db.execSQL("DELETE FROM `Categories`");
      _db.execSQL("DELETE FROM `Cameras`");
      _db.execSQL("DELETE FROM `Ads`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even after a failed delete; VACUUM is skipped
      // inside an enclosing transaction because SQLite refuses to vacuum there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProductDao productDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside stops two threads from each building one.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
