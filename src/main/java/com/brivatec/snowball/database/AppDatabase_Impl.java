/*
 * Supplies Room with the schema, the open helper and the change tracker, and builds the single
 * UserInfoDao on demand. Room's builder calls createOpenHelper and createInvalidationTracker while
 * it builds. The helper runs createAllTables only on a fresh file and onOpen on every open, which
 * hands the live connection to RoomDatabase. On later opens, RoomOpenHelper checks the stored
 * identity hash and version 1 against the file.
 */
package com.brivatec.snowball.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivatec.snowball.database.dao.UserInfoDao;
import com.brivatec.snowball.database.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the form Room's compiler gives (no annotation processor runs in this build);
 * Room.databaseBuilder finds it by name. The UserEntity table has the columns, in order, that
 * UserInfoDao_Impl's SQL writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // An insert that leaves any NOT NULL column empty fails. AUTOINCREMENT makes SQLite hand out
  // ever-larger ids and never reuse those of deleted rows. Because of IF NOT EXISTS, editing this
  // string leaves an installed table unchanged.
  static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `birthday` TEXT, `exitClubTime` TEXT, `headImage` TEXT, `city` TEXT, `haunt` TEXT, `signature` TEXT, `bestFlag` TEXT, `clubId` TEXT, `accountId` TEXT, `province` TEXT, `cardId` TEXT, `nickName` TEXT, `verify` TEXT, `cardType` TEXT, `exp` TEXT, `mileage` TEXT, `createTime` TEXT, `infoId` TEXT, `level` TEXT, `sex` TEXT, `label` TEXT, `realName` TEXT, `phone` TEXT, `updateTime` TEXT, `age` TEXT, `hobby` TEXT, `token` TEXT, `imSig` TEXT, `regFlag` INTEGER NOT NULL, `email` TEXT, `videoFlag` INTEGER NOT NULL, `snowAge` REAL NOT NULL, `certificateUrl` TEXT, `teachingDuration` TEXT, `appointmentPrice` REAL NOT NULL, `spareCertificateUrl` TEXT, `permanentSite` TEXT, `teachingLabel` TEXT, `cardPositive` TEXT, `coachName` TEXT, `languages` TEXT, `careerExperience` TEXT, `cardOtherSide` TEXT, `permanentSiteId` TEXT, `winningExperience` TEXT, `spare1` TEXT, `spare2` TEXT, `spare3` TEXT, `spare4` TEXT, `spare5` TEXT, `coachLv` TEXT, `grade` REAL NOT NULL, `count` INTEGER NOT NULL, `isBoss` INTEGER NOT NULL)";

  // RoomOpenHelper throws on open if the hash stored in room_master_table matches neither argument
  // passed at the end of createOpenHelper. createAllTables writes this same constant, so the two
  // agree.
  private static final String IDENTITY_HASH = "snowball-user-entity-v1";

  // Volatile, so the unlocked first read in userInfoData sees a DAO another thread has fully
  // built.
  private volatile UserInfoDao _userInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 must equal AppDatabase's @Database version, since Room compares it with the file's
    // stored version to decide whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(CREATE_USER_TABLE);
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        // mCallbacks is null when the builder adds no callbacks, as AppDatabase.init adds none,
        // and these loops then do nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts, because the tracker works through
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Always valid, so a table that differs from CREATE_USER_TABLE passes here and shows up
        // only as failing SQL in the DAO.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only UserEntity is watched, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, which AppDatabase.init
    // allows.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the delete commits, the WAL is checkpointed and VACUUM reclaims space; VACUUM is
      // skipped inside an outer transaction because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoDao userInfoData() {
    // The second null check, inside the lock, stops two threads from each building a DAO.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if (_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
