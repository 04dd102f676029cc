/*
 * Stores, removes, changes and looks up user records in one SQLite table through Room's
 * RoomDatabase. The constructor builds three statement adapters over the shared database handle:
 * one inserts all 55 columns, one deletes by id, and one overwrites all 55 columns of the row
 * whose id matches. Each write method wraps a single adapter call in its own transaction, which
 * commits only if the adapter returns without throwing. The lookup binds an account id into a
 * pooled query, reads at most the first matching row through a cursor, and rebuilds a UserEntity
 * from its columns, or returns null. The SQL strings, the bind indexes and the UserEntity
 * constructor call all rely on the same column order, so a change to one must be made to all
 * three.
 */
package com.brivatec.snowball.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatec.snowball.database.entity.UserEntity;

/**
 * Holds no mutable state beyond the final references set in the constructor. Every write and query
 * reaches the database through __db and goes through that handle's transaction and assertion
 * checks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // Shared database handle. Every adapter below is built over it, and every method opens its
  // transaction or query on it, so all writes here share the database's transaction scope.
  private final RoomDatabase __db;

  // Insert adapter covering all 55 columns. Its statement aborts on a constraint conflict rather
  // than replacing or ignoring the existing row.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Delete adapter keyed only by id. Every other field of the entity passed in is ignored when
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  // Update adapter that rewrites all 55 columns of the row selected by the entity's current id.
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // Builds all three adapters up front against the same database. Each adapter prepares its SQL
  // from createQuery, so the strings returned there decide what each write does.
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter prepares its statement from createQuery and reuses it across calls.
    // insert(user) below is its only use here.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder goes through nullif, so an id of 0 is written as NULL while any
        // other id is written as given: id 0 gives NULL and id 12 gives 12. Whether NULL then
        // becomes a new key depends on the table's id column. The 55 column names and the 55
        // placeholders must stay in the same order as the bind indexes below.
        return "INSERT OR ABORT INTO `UserEntity` (`id`,`birthday`,`exitClubTime`,`headImage`,`city`,`haunt`,`signature`,`bestFlag`,`clubId`,`accountId`,`province`,`cardId`,`nickName`,`verify`,`cardType`,`exp`,`mileage`,`createTime`,`infoId`,`level`,`sex`,`label`,`realName`,`phone`,`updateTime`,`age`,`hobby`,`token`,`imSig`,`regFlag`,`email`,`videoFlag`,`snowAge`,`certificateUrl`,`teachingDuration`,`appointmentPrice`,`spareCertificateUrl`,`permanentSite`,`teachingLabel`,`cardPositive`,`coachName`,`languages`,`careerExperience`,`cardOtherSide`,`permanentSiteId`,`winningExperience`,`spare1`,`spare2`,`spare3`,`spare4`,`spare5`,`coachLv`,`grade`,`count`,`isBoss`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // The id is a primitive, so it is always bound as a number. The nullif in the SQL, not
        // this line, turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is checked first so that a null value goes through bindNull
        // instead of bindString. For example, a null birthday puts SQL NULL in column 2.
        if (value.getBirthday() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBirthday());
        }
        if (value.getExitClubTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExitClubTime());
        }
        if (value.getHeadImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadImage());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getHaunt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHaunt());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignature());
        }
        if (value.getBestFlag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBestFlag());
        }
        if (value.getClubId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClubId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccountId());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProvince());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCardId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNickName());
        }
        if (value.getVerify() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVerify());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCardType());
        }
        if (value.getExp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExp());
        }
        if (value.getMileage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMileage());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreateTime());
        }
        if (value.getInfoId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInfoId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLevel());
        }
        if (value.getSex() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSex());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLabel());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRealName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhone());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpdateTime());
        }
        if (value.getAge() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAge());
        }
        if (value.getHobby() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getHobby());
        }
        if (value.getToken() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getToken());
        }
        if (value.getImSig() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getImSig());
        }
        // regFlag is bound as a long with no null check, so the entity always supplies a number
        // for column 30.
        stmt.bindLong(30, value.getRegFlag());
        if (value.getEmail() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEmail());
        }
        // videoFlag likewise goes in as an integer. snowAge on the next line is a floating-point
        // value bound with bindDouble for column 33.
        stmt.bindLong(32, value.getVideoFlag());
        stmt.bindDouble(33, value.getSnowAge());
        if (value.getCertificateUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCertificateUrl());
        }
        if (value.getTeachingDuration() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTeachingDuration());
        }
        // appointmentPrice is bound as a double with no null branch, so column 36 always receives
        // a number, 0.0 if the entity holds zero.
        stmt.bindDouble(36, value.getAppointmentPrice());
        if (value.getSpareCertificateUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSpareCertificateUrl());
        }
        if (value.getPermanentSite() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPermanentSite());
        }
        if (value.getTeachingLabel() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTeachingLabel());
        }
        if (value.getCardPositive() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCardPositive());
        }
        if (value.getCoachName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCoachName());
        }
        if (value.getLanguages() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLanguages());
        }
        if (value.getCareerExperience() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCareerExperience());
        }
        if (value.getCardOtherSide() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCardOtherSide());
        }
        if (value.getPermanentSiteId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPermanentSiteId());
        }
        if (value.getWinningExperience() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getWinningExperience());
        }
        if (value.getSpare1() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSpare1());
        }
        if (value.getSpare2() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSpare2());
        }
        if (value.getSpare3() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSpare3());
        }
        if (value.getSpare4() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSpare4());
        }
        if (value.getSpare5() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getSpare5());
        }
        if (value.getCoachLv() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCoachLv());
        }
        // The last three columns are numeric: grade as a double, then count and isBoss as longs.
        // isBoss fills placeholder 55, which matches the 55th column in the INSERT list.
        stmt.bindDouble(53, value.getGrade());
        stmt.bindLong(54, value.getCount());
        stmt.bindLong(55, value.isBoss());
      }
    };
    // Deletion needs only the id, so an entity whose other fields are out of date still deletes
    // the current row carrying the same id.
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, the statement changes nothing and raises no error.
        return "DELETE FROM `UserEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // The single placeholder is the WHERE id, taken from the entity as it is now.
        stmt.bindLong(1, value.getId());
      }
    };
    // Overwrites every column of one row in place. The row is found by id and the same id is
    // written back, so this cannot move a record to a different key.
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Has 56 placeholders: 55 in the SET list followed by one for the WHERE id. OR ABORT makes
        // any constraint conflict fail the statement and throw.
        return "UPDATE OR ABORT `UserEntity` SET `id` = ?,`birthday` = ?,`exitClubTime` = ?,`headImage` = ?,`city` = ?,`haunt` = ?,`signature` = ?,`bestFlag` = ?,`clubId` = ?,`accountId` = ?,`province` = ?,`cardId` = ?,`nickName` = ?,`verify` = ?,`cardType` = ?,`exp` = ?,`mileage` = ?,`createTime` = ?,`infoId` = ?,`level` = ?,`sex` = ?,`label` = ?,`realName` = ?,`phone` = ?,`updateTime` = ?,`age` = ?,`hobby` = ?,`token` = ?,`imSig` = ?,`regFlag` = ?,`email` = ?,`videoFlag` = ?,`snowAge` = ?,`certificateUrl` = ?,`teachingDuration` = ?,`appointmentPrice` = ?,`spareCertificateUrl` = ?,`permanentSite` = ?,`teachingLabel` = ?,`cardPositive` = ?,`coachName` = ?,`languages` = ?,`careerExperience` = ?,`cardOtherSide` = ?,`permanentSiteId` = ?,`winningExperience` = ?,`spare1` = ?,`spare2` = ?,`spare3` = ?,`spare4` = ?,`spare5` = ?,`coachLv` = ?,`grade` = ?,`count` = ?,`isBoss` = ? WHERE `id` = ?";
      }

      // Positions 1 to 55 repeat the insert binding exactly, so both adapters must be edited
      // together when a column is added, removed or reordered.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Here the id is bound as given, with no nullif. An entity holding id 0 therefore sets id
        // to 0 and targets only a row whose id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getBirthday() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBirthday());
        }
        if (value.getExitClubTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExitClubTime());
        }
        if (value.getHeadImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadImage());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getHaunt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHaunt());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignature());
        }
        if (value.getBestFlag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBestFlag());
        }
        if (value.getClubId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClubId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccountId());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProvince());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCardId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNickName());
        }
        if (value.getVerify() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVerify());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCardType());
        }
        if (value.getExp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExp());
        }
        if (value.getMileage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMileage());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreateTime());
        }
        if (value.getInfoId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInfoId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLevel());
        }
        if (value.getSex() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSex());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLabel());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRealName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhone());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpdateTime());
        }
        if (value.getAge() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAge());
        }
        if (value.getHobby() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getHobby());
        }
        if (value.getToken() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getToken());
        }
        if (value.getImSig() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getImSig());
        }
        stmt.bindLong(30, value.getRegFlag());
        if (value.getEmail() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEmail());
        }
        stmt.bindLong(32, value.getVideoFlag());
        stmt.bindDouble(33, value.getSnowAge());
        if (value.getCertificateUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCertificateUrl());
        }
        if (value.getTeachingDuration() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTeachingDuration());
        }
        stmt.bindDouble(36, value.getAppointmentPrice());
        if (value.getSpareCertificateUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSpareCertificateUrl());
        }
        if (value.getPermanentSite() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPermanentSite());
        }
        if (value.getTeachingLabel() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTeachingLabel());
        }
        if (value.getCardPositive() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCardPositive());
        }
        if (value.getCoachName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCoachName());
        }
        if (value.getLanguages() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLanguages());
        }
        if (value.getCareerExperience() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getCareerExperience());
        }
        if (value.getCardOtherSide() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCardOtherSide());
        }
        if (value.getPermanentSiteId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPermanentSiteId());
        }
        if (value.getWinningExperience() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getWinningExperience());
        }
        if (value.getSpare1() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSpare1());
        }
        if (value.getSpare2() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSpare2());
        }
        if (value.getSpare3() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSpare3());
        }
        if (value.getSpare4() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSpare4());
        }
        if (value.getSpare5() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getSpare5());
        }
        if (value.getCoachLv() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCoachLv());
        }
        stmt.bindDouble(53, value.getGrade());
        stmt.bindLong(54, value.getCount());
        stmt.bindLong(55, value.isBoss());
        // Position 56 feeds the WHERE clause. It comes from the same getter as position 1, so the
        // row's id is set to the value it already had: entity id 12 updates only the row with id
        // 12 and leaves its id at 12.
        stmt.bindLong(56, value.getId());
      }
    };
  }

  // Inserts one entity in its own transaction. Under OR ABORT a conflict throws out of insert, and
  // the transaction ends without being marked successful, so nothing is kept.
  @Override
  public void insert(UserEntity user) {
    // Lets Room throw up front if this blocking call is made from within a suspending transaction,
    // before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // If a caller already holds an open transaction on this handle, this one nests inside it. Its
    // work is then committed only when the outermost transaction ends successfully.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(user);
      // Reached only if the insert returned normally. Skipping this line on an exception is what
      // makes endTransaction roll the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction opened above is always closed. Without
      // it the database would stay in an open transaction.
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's id inside its own transaction. The row count returned by
  // handle is discarded, so to the caller a missing row looks the same as a deleted one.
  @Override
  public void delete(UserEntity userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once for this single entity.
      __deletionAdapterOfUserEntity.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the entity's id. As with delete, the affected-row count is
  // dropped, so updating an id that was never inserted returns quietly and writes nothing.
  @Override
  public void update(UserEntity userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once. An OR ABORT conflict throws here and skips
      // setTransactionSuccessful below, so the transaction rolls back.
      __updateAdapterOfUserEntity.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first user row whose accountId equals the argument, or null when none matches. It
  // opens no transaction of its own.
  @Override
  public UserEntity queryUserInfo(String accountId) {
    // The lower-case table name still reaches the UserEntity table because SQLite matches table
    // names without regard to case. The query allows up to 7 rows, but only the first is read;
    // with no ORDER BY, which matching row comes first is up to SQLite.
    final String _sql = "SELECT * FROM userentity WHERE accountId = ? LIMIT 7";
    // Takes a query object with room for one argument from Room's shared pool. It must be handed
    // back with release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId is bound as NULL. Because accountId = NULL is never true in SQL, the query
    // then finds no row and the method returns null.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, with no cursor copy and no cancellation signal, so the cursor reads
    // from the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before any row is read. Each lookup throws if
      // the result lacks that column, so a schema missing any of the 55 names fails here rather
      // than producing a half-filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfExitClubTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exitClubTime");
      final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headImage");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfHaunt = CursorUtil.getColumnIndexOrThrow(_cursor, "haunt");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfBestFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "bestFlag");
      final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "clubId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "verify");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "infoId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfImSig = CursorUtil.getColumnIndexOrThrow(_cursor, "imSig");
      final int _cursorIndexOfRegFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "regFlag");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfVideoFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFlag");
      final int _cursorIndexOfSnowAge = CursorUtil.getColumnIndexOrThrow(_cursor, "snowAge");
      final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateUrl");
      final int _cursorIndexOfTeachingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "teachingDuration");
      final int _cursorIndexOfAppointmentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentPrice");
      final int _cursorIndexOfSpareCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spareCertificateUrl");
      final int _cursorIndexOfPermanentSite = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentSite");
      final int _cursorIndexOfTeachingLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "teachingLabel");
      final int _cursorIndexOfCardPositive = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPositive");
      final int _cursorIndexOfCoachName = CursorUtil.getColumnIndexOrThrow(_cursor, "coachName");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfCareerExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "careerExperience");
      final int _cursorIndexOfCardOtherSide = CursorUtil.getColumnIndexOrThrow(_cursor, "cardOtherSide");
      final int _cursorIndexOfPermanentSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "permanentSiteId");
      final int _cursorIndexOfWinningExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "winningExperience");
      final int _cursorIndexOfSpare1 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare1");
      final int _cursorIndexOfSpare2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare2");
      final int _cursorIndexOfSpare3 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare3");
      final int _cursorIndexOfSpare4 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare4");
      final int _cursorIndexOfSpare5 = CursorUtil.getColumnIndexOrThrow(_cursor, "spare5");
      final int _cursorIndexOfCoachLv = CursorUtil.getColumnIndexOrThrow(_cursor, "coachLv");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfIsBoss = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoss");
      final UserEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return. Any rows
      // after the first are never visited.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // Android's SQLite cursor reads a NULL in an integer or double column back as 0, so the
        // numeric fields of the result are never null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBirthday;
        // getString returns null for a NULL column, so text fields come back exactly as the write
        // adapters bound them, null for null.
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        final String _tmpExitClubTime;
        _tmpExitClubTime = _cursor.getString(_cursorIndexOfExitClubTime);
        final String _tmpHeadImage;
        _tmpHeadImage = _cursor.getString(_cursorIndexOfHeadImage);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpHaunt;
        _tmpHaunt = _cursor.getString(_cursorIndexOfHaunt);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        final String _tmpBestFlag;
        _tmpBestFlag = _cursor.getString(_cursorIndexOfBestFlag);
        final String _tmpClubId;
        _tmpClubId = _cursor.getString(_cursorIndexOfClubId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        final String _tmpVerify;
        _tmpVerify = _cursor.getString(_cursorIndexOfVerify);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        final String _tmpExp;
        _tmpExp = _cursor.getString(_cursorIndexOfExp);
        final String _tmpMileage;
        _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpInfoId;
        _tmpInfoId = _cursor.getString(_cursorIndexOfInfoId);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        final String _tmpHobby;
        _tmpHobby = _cursor.getString(_cursorIndexOfHobby);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpImSig;
        _tmpImSig = _cursor.getString(_cursorIndexOfImSig);
        final int _tmpRegFlag;
        // regFlag is read as an int to match the constructor's parameter. It is the counterpart of
        // the bindLong at column 30.
        _tmpRegFlag = _cursor.getInt(_cursorIndexOfRegFlag);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final int _tmpVideoFlag;
        _tmpVideoFlag = _cursor.getInt(_cursorIndexOfVideoFlag);
        final double _tmpSnowAge;
        // snowAge, and below it appointmentPrice and grade, come back through getDouble, mirroring
        // the bindDouble calls in the write adapters.
        _tmpSnowAge = _cursor.getDouble(_cursorIndexOfSnowAge);
        final String _tmpCertificateUrl;
        _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
        final String _tmpTeachingDuration;
        _tmpTeachingDuration = _cursor.getString(_cursorIndexOfTeachingDuration);
        final double _tmpAppointmentPrice;
        _tmpAppointmentPrice = _cursor.getDouble(_cursorIndexOfAppointmentPrice);
        final String _tmpSpareCertificateUrl;
        _tmpSpareCertificateUrl = _cursor.getString(_cursorIndexOfSpareCertificateUrl);
        final String _tmpPermanentSite;
        _tmpPermanentSite = _cursor.getString(_cursorIndexOfPermanentSite);
        final String _tmpTeachingLabel;
        _tmpTeachingLabel = _cursor.getString(_cursorIndexOfTeachingLabel);
        final String _tmpCardPositive;
        _tmpCardPositive = _cursor.getString(_cursorIndexOfCardPositive);
        final String _tmpCoachName;
        _tmpCoachName = _cursor.getString(_cursorIndexOfCoachName);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final String _tmpCareerExperience;
        _tmpCareerExperience = _cursor.getString(_cursorIndexOfCareerExperience);
        final String _tmpCardOtherSide;
        _tmpCardOtherSide = _cursor.getString(_cursorIndexOfCardOtherSide);
        final String _tmpPermanentSiteId;
        _tmpPermanentSiteId = _cursor.getString(_cursorIndexOfPermanentSiteId);
        final String _tmpWinningExperience;
        _tmpWinningExperience = _cursor.getString(_cursorIndexOfWinningExperience);
        final String _tmpSpare1;
        _tmpSpare1 = _cursor.getString(_cursorIndexOfSpare1);
        final String _tmpSpare2;
        _tmpSpare2 = _cursor.getString(_cursorIndexOfSpare2);
        final String _tmpSpare3;
        _tmpSpare3 = _cursor.getString(_cursorIndexOfSpare3);
        final String _tmpSpare4;
        _tmpSpare4 = _cursor.getString(_cursorIndexOfSpare4);
        final String _tmpSpare5;
        _tmpSpare5 = _cursor.getString(_cursorIndexOfSpare5);
        final String _tmpCoachLv;
        _tmpCoachLv = _cursor.getString(_cursorIndexOfCoachLv);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpIsBoss;
        _tmpIsBoss = _cursor.getInt(_cursorIndexOfIsBoss);
        // The arguments follow the same 55-column order as the SQL and the bind indexes, and the
        // constructor takes them by position. Two adjacent String fields swapped here would
        // compile and silently exchange values.
        _result = new UserEntity(_tmpId,_tmpBirthday,_tmpExitClubTime,_tmpHeadImage,_tmpCity,_tmpHaunt,_tmpSignature,_tmpBestFlag,_tmpClubId,_tmpAccountId,_tmpProvince,_tmpCardId,_tmpNickName,_tmpVerify,_tmpCardType,_tmpExp,_tmpMileage,_tmpCreateTime,_tmpInfoId,_tmpLevel,_tmpSex,_tmpLabel,_tmpRealName,_tmpPhone,_tmpUpdateTime,_tmpAge,_tmpHobby,_tmpToken,_tmpImSig,_tmpRegFlag,_tmpEmail,_tmpVideoFlag,_tmpSnowAge,_tmpCertificateUrl,_tmpTeachingDuration,_tmpAppointmentPrice,_tmpSpareCertificateUrl,_tmpPermanentSite,_tmpTeachingLabel,_tmpCardPositive,_tmpCoachName,_tmpLanguages,_tmpCareerExperience,_tmpCardOtherSide,_tmpPermanentSiteId,_tmpWinningExperience,_tmpSpare1,_tmpSpare2,_tmpSpare3,_tmpSpare4,_tmpSpare5,_tmpCoachLv,_tmpGrade,_tmpCount,_tmpIsBoss);
      } else {
        // No matching row, including the null accountId case, gives null rather than an empty
        // entity, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and then the pooled query is returned. This runs even if a
      // column lookup or the constructor throws, so neither the cursor nor the pooled slot is left
      // held.
      _cursor.close();
      // After release, the pooled object may be reused by another query, so _statement must not be
      // touched past this point.
      _statement.release();
    }
  }
}
