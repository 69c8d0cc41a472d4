/*
 * Implements ProductDao on top of a RoomDatabase. The constructor builds one insert, delete,
 * update or shared statement object for each write, and each write method calls its object between
 * beginTransaction and endTransaction. If setTransactionSuccessful was not reached because of an
 * exception, the work is rolled back. Read methods acquire a RoomSQLiteQuery, bind their
 * arguments, walk the Cursor and map columns by name into Entity_Table, Categories, Cameras or Ads
 * objects. Shared statements are acquired before and released after their transaction, so one
 * compiled statement is reused across calls.
 */
package com.live.earthcams.webcams.Database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * ProductDao as Room's processor writes it. Every write runs in its own transaction, and every
 * read closes its cursor and releases its statement.
 */
@SuppressWarnings("unchecked")
public class ProductDao_Impl implements ProductDao {
  /**
   * The database that every statement compiles against and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAds;

  /**
   * The REPLACE variant, used by insert: a row whose uid already exists is deleted and the new one
   * takes its place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEntity_Table;

  private final EntityInsertionAdapter __insertionAdapterOfCategories;

  private final EntityInsertionAdapter __insertionAdapterOfCameras;

  /**
   * The ABORT variant, used by insertAll: a uid that already exists throws a constraint exception
   * instead of replacing the row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEntity_Table_1;

  /**
   * Deletes by uid only; the id and type fields play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntity_Table;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEntity_Table;

  private final SharedSQLiteStatement __preparedStmtOfDelete_cat;

  private final SharedSQLiteStatement __preparedStmtOfDelete_cam;

  private final SharedSQLiteStatement __preparedStmtOfDelete_fav;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only builds the statement objects; nothing is compiled or run against the database until a
   * method uses them.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAds = new EntityInsertionAdapter<Ads>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset key of 0 into NULL, so SQLite picks the next uid.
        return "INSERT OR ABORT INTO `Ads`(`uid`,`name`,`id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ads value) {
        // For example, new Ads("n", "x") has uid 0, which is bound as 0 and becomes NULL, so
        // SQLite assigns the key. A uid of 5 is stored as 5, and if row 5 already exists, INSERT
        // OR ABORT fails.
        stmt.bindLong(1, value.getUid());
        // A null field is bound as SQL NULL because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    this.__insertionAdapterOfEntity_Table = new EntityInsertionAdapter<Entity_Table>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Entity_Table`(`uid`,`id`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Entity_Table value) {
        stmt.bindLong(1, value.getUid());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    // REPLACE: a Categories object with uid 0 always adds a row, and one carrying an existing uid
    // overwrites that row.
    this.__insertionAdapterOfCategories = new EntityInsertionAdapter<Categories>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Categories`(`uid`,`mId`,`mName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Categories value) {
        stmt.bindLong(1, value.getUid());
        // The embedded cat object's mId and mName fill columns 2 and 3 directly; Categories has no
        // columns of its own beyond uid.
        final cat _tmpCategory = value.getCategory();
        // A null embedded object stores NULL in each of its columns.
        if(_tmpCategory != null) {
          if (_tmpCategory.mId == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.mId);
          }
          if (_tmpCategory.mName == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpCategory.mName);
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
        }
      }
    };
    // Nine columns: the uId key and then the eight fields of Cameras_inner. ABORT makes a
    // duplicate uId throw.
    this.__insertionAdapterOfCameras = new EntityInsertionAdapter<Cameras>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Cameras`(`uId`,`mName`,`mLink`,`mImageUrl`,`country`,`latLng`,`id`,`cat_id`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cameras value) {
        // Reads the uId field directly rather than through a getter.
        stmt.bindLong(1, value.uId);
        // The order of the bind indexes must match the column list in createQuery: name, link,
        // image url, country, latLng, id, cat_id, image.
        final Cameras_inner _tmpCamera = value.getCamera();
        if(_tmpCamera != null) {
          if (_tmpCamera.mName == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCamera.mName);
          }
          if (_tmpCamera.mLink == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpCamera.mLink);
          }
          if (_tmpCamera.mImageUrl == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCamera.mImageUrl);
          }
          if (_tmpCamera.getCountry() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpCamera.getCountry());
          }
          if (_tmpCamera.getLatLng() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpCamera.getLatLng());
          }
          if (_tmpCamera.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCamera.getId());
          }
          if (_tmpCamera.getCat_id() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCamera.getCat_id());
          }
          if (_tmpCamera.getImage() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCamera.getImage());
          }
        } else {
          // Stored this way, the row is read back by getAllCam and the other camera reads with a
          // null embedded camera, because all eight columns are NULL.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__insertionAdapterOfEntity_Table_1 = new EntityInsertionAdapter<Entity_Table>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Entity_Table`(`uid`,`id`,`type`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Entity_Table value) {
        stmt.bindLong(1, value.getUid());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    // An entity still at uid 0 deletes nothing, because the nullif in the inserts never stores 0
    // as a key.
    this.__deletionAdapterOfEntity_Table = new EntityDeletionOrUpdateAdapter<Entity_Table>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Entity_Table` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Entity_Table value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // uid is bound both as the new value and as the WHERE key, so the key never changes. An entity
    // whose uid has no row updates nothing.
    this.__updateAdapterOfEntity_Table = new EntityDeletionOrUpdateAdapter<Entity_Table>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Entity_Table` SET `uid` = ?,`id` = ?,`type` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Entity_Table value) {
        stmt.bindLong(1, value.getUid());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getUid());
      }
    };
    // With no WHERE clause, this empties the whole table.
    this.__preparedStmtOfDelete_cat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Categories ";
        return _query;
      }
    };
    // SQLite matches table names without regard to case, so "cameras" refers to the Cameras table.
    this.__preparedStmtOfDelete_cam = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cameras ";
        return _query;
      }
    };
    // Likewise, "entity_table" refers to Entity_Table; this removes every favourite.
    this.__preparedStmtOfDelete_fav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM entity_table ";
        return _query;
      }
    };
    // Has the same effect as deleteProduct but takes a raw key instead of an entity.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Entity_Table WHERE uid = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in under one transaction. If any row aborts, the rows inserted before it
   * are rolled back too. An empty list commits nothing.
   */
  @Override
  public void insertAll_Ads(List<Ads> ads) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAds.insert(ads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Goes through the REPLACE adapter, so inserting a favourite read back with its uid overwrites
   * that row rather than failing.
   */
  @Override
  public void insert(Entity_Table entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntity_Table.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCat(Categories entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategories.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCam(Cameras entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCameras.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Goes through the ABORT adapter: one conflicting uid undoes the whole list.
   */
  @Override
  public void insertAll(List<Entity_Table> entities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntity_Table_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows deleted, which is discarded here; a missing row is not an
   * error.
   */
  @Override
  public void deleteProduct(Entity_Table entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEntity_Table.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of rows changed is discarded as well, so an update that matches nothing passes
   * silently.
   */
  @Override
  public void update(Entity_Table entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEntity_Table.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete_cat() {
    // The statement is acquired before the transaction begins and released after it ends, in
    // finally, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_cat.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_cat.release(_stmt);
    }
  }

  @Override
  public void delete_cam() {
    // Follows the same acquire, transaction, release order as delete_cat.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_cam.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_cam.release(_stmt);
    }
  }

  @Override
  public void delete_fav() {
    // Follows the same order again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_fav.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_fav.release(_stmt);
    }
  }

  @Override
  public void deleteById(long uId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The shared statement is reused, so its argument is bound again on every call before it
      // runs.
      _stmt.bindLong(_argIndex, uId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Entity_Table> getAll() {
    // New rows get one more than the largest existing uid. Ordering by uid descending therefore
    // lists the latest favourites first: uids 1, 2, 3 come back as 3, 2, 1.
    final String _sql = "SELECT * FROM Entity_Table ORDER By uid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is presized to the cursor's row count; an empty table returns an empty list, not
      // null.
      final List<Entity_Table> _result = new ArrayList<Entity_Table>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Entity_Table _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // uid is not a constructor argument, so it is set after construction.
        _item = new Entity_Table(_tmpId,_tmpType);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Categories> getAllCat() {
    // No ORDER BY, so the order of the rows is whatever SQLite returns.
    final String _sql = "SELECT * FROM Categories ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("mId");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("mName");
      final List<Categories> _result = new ArrayList<Categories>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Categories _item;
        final cat _tmpCategory;
        // The embedded object stays null when all of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfMId) && _cursor.isNull(_cursorIndexOfMName))) {
          _tmpCategory = new cat();
          _tmpCategory.mId = _cursor.getString(_cursorIndexOfMId);
          _tmpCategory.mName = _cursor.getString(_cursorIndexOfMName);
        } else {
          _tmpCategory = null;
        }
        // Categories is built with no arguments and filled through setters, including a null
        // category for an all-NULL row.
        _item = new Categories();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _item.setCategory(_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRowsForCat(String search) {
    // COUNT(cat_id) skips NULL cat_id values. LIKE ignores ASCII case and treats % and _ in the
    // argument as wildcards, so "3" counts cat_id "3" but not "13", while "%3" counts both.
    final String _sql = "SELECT COUNT(cat_id) FROM Cameras WHERE cat_id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL matches nothing, giving 0.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always yields one row, so the fallback of 0 only covers a cursor without one.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Cameras> getAllCam() {
    // Every camera row, in no order the query defines.
    final String _sql = "SELECT * FROM Cameras ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUId = _cursor.getColumnIndexOrThrow("uId");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("mName");
      final int _cursorIndexOfMLink = _cursor.getColumnIndexOrThrow("mLink");
      final int _cursorIndexOfMImageUrl = _cursor.getColumnIndexOrThrow("mImageUrl");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("latLng");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final List<Cameras> _result = new ArrayList<Cameras>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cameras _item;
        final Cameras_inner _tmpCamera;
        // The camera object is created when at least one of its eight columns is non-NULL; the
        // remaining fields then stay null.
        if (! (_cursor.isNull(_cursorIndexOfMName) && _cursor.isNull(_cursorIndexOfMLink) && _cursor.isNull(_cursorIndexOfMImageUrl) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLatLng) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfImage))) {
          _tmpCamera = new Cameras_inner();
          _tmpCamera.mName = _cursor.getString(_cursorIndexOfMName);
          _tmpCamera.mLink = _cursor.getString(_cursorIndexOfMLink);
          _tmpCamera.mImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          _tmpCamera.setCountry(_tmpCountry);
          final String _tmpLatLng;
          _tmpLatLng = _cursor.getString(_cursorIndexOfLatLng);
          _tmpCamera.setLatLng(_tmpLatLng);
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _tmpCamera.setId(_tmpId);
          final String _tmpCat_id;
          _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
          _tmpCamera.setCat_id(_tmpCat_id);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          _tmpCamera.setImage(_tmpImage);
        } else {
          _tmpCamera = null;
        }
        _item = new Cameras();
        // The key is read even when the embedded camera is null, so such rows still carry their
        // uId.
        _item.uId = _cursor.getInt(_cursorIndexOfUId);
        _item.setCamera(_tmpCamera);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Cameras> getCategoryCam(String cat_id) {
    // The mapping is the same as getAllCam, filtered by the cat_id LIKE rules described for
    // getNumberOfRowsForCat.
    final String _sql = "SELECT * FROM Cameras WHERE cat_id LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cat_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cat_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUId = _cursor.getColumnIndexOrThrow("uId");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("mName");
      final int _cursorIndexOfMLink = _cursor.getColumnIndexOrThrow("mLink");
      final int _cursorIndexOfMImageUrl = _cursor.getColumnIndexOrThrow("mImageUrl");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("latLng");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final List<Cameras> _result = new ArrayList<Cameras>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Cameras _item;
        final Cameras_inner _tmpCamera;
        if (! (_cursor.isNull(_cursorIndexOfMName) && _cursor.isNull(_cursorIndexOfMLink) && _cursor.isNull(_cursorIndexOfMImageUrl) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLatLng) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfImage))) {
          _tmpCamera = new Cameras_inner();
          _tmpCamera.mName = _cursor.getString(_cursorIndexOfMName);
          _tmpCamera.mLink = _cursor.getString(_cursorIndexOfMLink);
          _tmpCamera.mImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          _tmpCamera.setCountry(_tmpCountry);
          final String _tmpLatLng;
          _tmpLatLng = _cursor.getString(_cursorIndexOfLatLng);
          _tmpCamera.setLatLng(_tmpLatLng);
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _tmpCamera.setId(_tmpId);
          final String _tmpCat_id;
          _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
          _tmpCamera.setCat_id(_tmpCat_id);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          _tmpCamera.setImage(_tmpImage);
        } else {
          _tmpCamera = null;
        }
        _item = new Cameras();
        _item.uId = _cursor.getInt(_cursorIndexOfUId);
        _item.setCamera(_tmpCamera);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cameras getfavCam(String cat_id, String cam_id) {
    // Matches on both the category and the camera id, which is the pair an Entity_Table row stores
    // as type and id.
    final String _sql = "SELECT * FROM Cameras WHERE cat_id LIKE ? AND id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cat_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cat_id);
    }
    _argIndex = 2;
    if (cam_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cam_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUId = _cursor.getColumnIndexOrThrow("uId");
      final int _cursorIndexOfMName = _cursor.getColumnIndexOrThrow("mName");
      final int _cursorIndexOfMLink = _cursor.getColumnIndexOrThrow("mLink");
      final int _cursorIndexOfMImageUrl = _cursor.getColumnIndexOrThrow("mImageUrl");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfLatLng = _cursor.getColumnIndexOrThrow("latLng");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final Cameras _result;
      // Only the first matching row is used; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final Cameras_inner _tmpCamera;
        if (! (_cursor.isNull(_cursorIndexOfMName) && _cursor.isNull(_cursorIndexOfMLink) && _cursor.isNull(_cursorIndexOfMImageUrl) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLatLng) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfImage))) {
          _tmpCamera = new Cameras_inner();
          _tmpCamera.mName = _cursor.getString(_cursorIndexOfMName);
          _tmpCamera.mLink = _cursor.getString(_cursorIndexOfMLink);
          _tmpCamera.mImageUrl = _cursor.getString(_cursorIndexOfMImageUrl);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          _tmpCamera.setCountry(_tmpCountry);
          final String _tmpLatLng;
          _tmpLatLng = _cursor.getString(_cursorIndexOfLatLng);
          _tmpCamera.setLatLng(_tmpLatLng);
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _tmpCamera.setId(_tmpId);
          final String _tmpCat_id;
          _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
          _tmpCamera.setCat_id(_tmpCat_id);
          final String _tmpImage;
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
          _tmpCamera.setImage(_tmpImage);
        } else {
          _tmpCamera = null;
        }
        _result = new Cameras();
        _result.uId = _cursor.getInt(_cursorIndexOfUId);
        _result.setCamera(_tmpCamera);
      } else {
        // null when no camera matches, for example after delete_cam has emptied the table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getCatName(String id) {
    // Returns only the name of the first category whose mId matches under LIKE.
    final String _sql = "SELECT mName FROM Categories WHERE mId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        // Both a missing category and a stored NULL name give null, so the caller cannot tell them
        // apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ads> getAll_Ads() {
    // Every ad row, in no order the query defines; the list is empty when none are stored.
    final String _sql = "SELECT * FROM Ads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<Ads> _result = new ArrayList<Ads>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ads _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new Ads(_tmpName,_tmpId);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Entity_Table findByName(String name) {
    // The argument is matched against the id column, the camera id, with LIKE; the first match or
    // null comes back.
    final String _sql = "SELECT * FROM Entity_Table WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final Entity_Table _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // Built the same way as in getAll: id and type go through the constructor, and uid is set
        // after.
        _result = new Entity_Table(_tmpId,_tmpType);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
