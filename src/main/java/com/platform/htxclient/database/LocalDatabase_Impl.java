package com.platform.htxclient.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yedemo.AutoMigrationSpec;
import yedemo.DBUtil;
import yedemo.DatabaseConfiguration;
import yedemo.IdentifyCodeDao;
import yedemo.IdentifyCodeDao_Impl;
import yedemo.InvalidationTracker;
import yedemo.MessageReadDao;
import yedemo.MessageReadDao_Impl;
import yedemo.Migration;
import yedemo.NonNull;
import yedemo.RoomOpenHelper;
import yedemo.StepCountDao;
import yedemo.StepCountDao_Impl;
import yedemo.SupportSQLiteDatabase;
import yedemo.SupportSQLiteOpenHelper;
import yedemo.TableInfo;
import yedemo.UserInfoDao;
import yedemo.UserInfoDao_Impl;

/**
 * 本地数据库操作 代表一个数据库
 */
public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * volatile is required by the double-checked locking in the getters below. Without it another
   * thread could see a partly built DAO.
   */
  public volatile IdentifyCodeDao _identifyCodeDao;

  public volatile UserInfoDao _userInfoDao;

  public volatile MessageReadDao _messageReadDao;

  public volatile StepCountDao _stepCountDao;

  @Override
  public SupportSQLiteOpenHelper a(DatabaseConfiguration config) {
    // Delegate version 2 must match @Database(version = 2) on LocalDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match onValidateSchema exactly, or opening the
        // file reports a mismatch.
        _db.c("CREATE TABLE IF NOT EXISTS `TABLE_IDENTIFY_CODE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `phoneNumber` TEXT, `identifyCode` TEXT, `timer` INTEGER NOT NULL, `expiryTime` INTEGER)");
        _db.c("CREATE TABLE IF NOT EXISTS `TABLE_USER_BEAN` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `username` TEXT, `userCode` TEXT, `userIconUrl` TEXT, `realUserIconUrl` TEXT, `userPhone` REAL NOT NULL DEFAULT '0', `userXb` TEXT, `userToken` TEXT, `loginStatus` TEXT, `currentOrderStatus` TEXT, `UploadTaskJson` TEXT, `userTotalPoint` REAL NOT NULL DEFAULT '0', `shareNum` INTEGER NOT NULL DEFAULT '0', `signStatus` TEXT, `inviteCode` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `TABLE_MESSAGE_READ` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `messageId` INTEGER NOT NULL, `isRead` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `TABLE_STEP_COUNT` (`walkCount` INTEGER NOT NULL, `cycleCount` INTEGER NOT NULL, `date` TEXT, `walkKilometres` INTEGER NOT NULL, `IsNoUpdate` INTEGER NOT NULL, `newDate` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Holds the identity hash so a later open can tell whether the stored schema matches this
        // code.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below. If the two differ,
        // every open treats the schema as changed.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c909f1db13f1dd48e068aa73c2afc08a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.c("DROP TABLE IF EXISTS `TABLE_IDENTIFY_CODE`");
        _db.c("DROP TABLE IF EXISTS `TABLE_USER_BEAN`");
        _db.c("DROP TABLE IF EXISTS `TABLE_MESSAGE_READ`");
        _db.c("DROP TABLE IF EXISTS `TABLE_STEP_COUNT`");
        if (LocalDatabase_Impl.this.j != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.j.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.j.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (LocalDatabase_Impl.this.j != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.j.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.j.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored before the callbacks run, so they can already rely on
        // it.
        LocalDatabase_Impl.this.c = _db;
        LocalDatabase_Impl.this.a(_db);
        if (LocalDatabase_Impl.this.j != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.j.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.j.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step so the step can alter tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacities match the number of columns put, e.g. 5 for this table.
        final HashMap<String, TableInfo.Column> _columnsTableIdentifyCode = new HashMap<String, TableInfo.Column>(5);
        _columnsTableIdentifyCode.put("id", new TableInfo.Column("id", "INTEGER", 0, 1, 1, TableInfo.Column.a));
        _columnsTableIdentifyCode.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableIdentifyCode.put("identifyCode", new TableInfo.Column("identifyCode", "TEXT", 0, 0, 0, TableInfo.Column.a));
        // timer is declared NOT NULL, so its not-null flag is 1. expiryTime below is nullable, so
        // its flag is 0.
        _columnsTableIdentifyCode.put("timer", new TableInfo.Column("timer", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        _columnsTableIdentifyCode.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", 0, 0, 0, TableInfo.Column.a));
        final HashSet<TableInfo.c> _foreignKeysTableIdentifyCode = new HashSet<TableInfo.c>(0);
        final HashSet<TableInfo.d> _indicesTableIdentifyCode = new HashSet<TableInfo.d>(0);
        final TableInfo _infoTableIdentifyCode = new TableInfo("TABLE_IDENTIFY_CODE", _columnsTableIdentifyCode, _foreignKeysTableIdentifyCode, _indicesTableIdentifyCode);
        final TableInfo _existingTableIdentifyCode = TableInfo.a(_db, "TABLE_IDENTIFY_CODE");
        if (! _infoTableIdentifyCode.equals(_existingTableIdentifyCode)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_IDENTIFY_CODE(com.platform.htxclient.database.entity.IdentifyCodeBean).\n"
                  + " Expected:\n" + _infoTableIdentifyCode + "\n"
                  + " Found:\n" + _existingTableIdentifyCode);
        }
        final HashMap<String, TableInfo.Column> _columnsTableUserBean = new HashMap<String, TableInfo.Column>(14);
        _columnsTableUserBean.put("id", new TableInfo.Column("id", "INTEGER", 0, 1, 1, TableInfo.Column.a));
        _columnsTableUserBean.put("username", new TableInfo.Column("username", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("userCode", new TableInfo.Column("userCode", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("userIconUrl", new TableInfo.Column("userIconUrl", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("realUserIconUrl", new TableInfo.Column("realUserIconUrl", "TEXT", 0, 0, 0, TableInfo.Column.a));
        // Carries the default "0" to match DEFAULT '0' in the CREATE statement. Dropping it on
        // either side breaks validation.
        _columnsTableUserBean.put("userPhone", new TableInfo.Column("userPhone", "REAL", 1, 0, 0, "0", TableInfo.Column.a));
        _columnsTableUserBean.put("userXb", new TableInfo.Column("userXb", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("userToken", new TableInfo.Column("userToken", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("loginStatus", new TableInfo.Column("loginStatus", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("currentOrderStatus", new TableInfo.Column("currentOrderStatus", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("UploadTaskJson", new TableInfo.Column("UploadTaskJson", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("userTotalPoint", new TableInfo.Column("userTotalPoint", "REAL", 1, 0, 0, "0", TableInfo.Column.a));
        _columnsTableUserBean.put("shareNum", new TableInfo.Column("shareNum", "INTEGER", 1, 0, 0, "0", TableInfo.Column.a));
        _columnsTableUserBean.put("signStatus", new TableInfo.Column("signStatus", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableUserBean.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", 0, 0, 0, TableInfo.Column.a));
        final HashSet<TableInfo.c> _foreignKeysTableUserBean = new HashSet<TableInfo.c>(0);
        final HashSet<TableInfo.d> _indicesTableUserBean = new HashSet<TableInfo.d>(0);
        final TableInfo _infoTableUserBean = new TableInfo("TABLE_USER_BEAN", _columnsTableUserBean, _foreignKeysTableUserBean, _indicesTableUserBean);
        final TableInfo _existingTableUserBean = TableInfo.a(_db, "TABLE_USER_BEAN");
        if (! _infoTableUserBean.equals(_existingTableUserBean)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_USER_BEAN(com.platform.htxclient.database.entity.UserInfoBean).\n"
                  + " Expected:\n" + _infoTableUserBean + "\n"
                  + " Found:\n" + _existingTableUserBean);
        }
        final HashMap<String, TableInfo.Column> _columnsTableMessageRead = new HashMap<String, TableInfo.Column>(3);
        _columnsTableMessageRead.put("id", new TableInfo.Column("id", "INTEGER", 0, 1, 1, TableInfo.Column.a));
        _columnsTableMessageRead.put("messageId", new TableInfo.Column("messageId", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        _columnsTableMessageRead.put("isRead", new TableInfo.Column("isRead", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        final HashSet<TableInfo.c> _foreignKeysTableMessageRead = new HashSet<TableInfo.c>(0);
        final HashSet<TableInfo.d> _indicesTableMessageRead = new HashSet<TableInfo.d>(0);
        final TableInfo _infoTableMessageRead = new TableInfo("TABLE_MESSAGE_READ", _columnsTableMessageRead, _foreignKeysTableMessageRead, _indicesTableMessageRead);
        final TableInfo _existingTableMessageRead = TableInfo.a(_db, "TABLE_MESSAGE_READ");
        if (! _infoTableMessageRead.equals(_existingTableMessageRead)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_MESSAGE_READ(com.platform.htxclient.database.entity.MessageReadBean).\n"
                  + " Expected:\n" + _infoTableMessageRead + "\n"
                  + " Found:\n" + _existingTableMessageRead);
        }
        final HashMap<String, TableInfo.Column> _columnsTableStepCount = new HashMap<String, TableInfo.Column>(7);
        _columnsTableStepCount.put("walkCount", new TableInfo.Column("walkCount", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        _columnsTableStepCount.put("cycleCount", new TableInfo.Column("cycleCount", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        _columnsTableStepCount.put("date", new TableInfo.Column("date", "TEXT", 0, 0, 0, TableInfo.Column.a));
        _columnsTableStepCount.put("walkKilometres", new TableInfo.Column("walkKilometres", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        _columnsTableStepCount.put("IsNoUpdate", new TableInfo.Column("IsNoUpdate", "INTEGER", 1, 0, 1, TableInfo.Column.a));
        _columnsTableStepCount.put("newDate", new TableInfo.Column("newDate", "INTEGER", 0, 0, 0, TableInfo.Column.a));
        // id is listed last here to mirror the CREATE order. The map lookup does not depend on
        // order.
        _columnsTableStepCount.put("id", new TableInfo.Column("id", "INTEGER", 0, 1, 1, TableInfo.Column.a));
        final HashSet<TableInfo.c> _foreignKeysTableStepCount = new HashSet<TableInfo.c>(0);
        final HashSet<TableInfo.d> _indicesTableStepCount = new HashSet<TableInfo.d>(0);
        final TableInfo _infoTableStepCount = new TableInfo("TABLE_STEP_COUNT", _columnsTableStepCount, _foreignKeysTableStepCount, _indicesTableStepCount);
        final TableInfo _existingTableStepCount = TableInfo.a(_db, "TABLE_STEP_COUNT");
        if (! _infoTableStepCount.equals(_existingTableStepCount)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_STEP_COUNT(com.platform.htxclient.database.entity.StepCountBean).\n"
                  + " Expected:\n" + _infoTableStepCount + "\n"
                  + " Found:\n" + _existingTableStepCount);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c909f1db13f1dd48e068aa73c2afc08a", "aa21402e3effbaa4e5e90afa57914de7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.b)
        .a(config.c)
        .a(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can be registered only on these four tables. A new entity must also be added here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TABLE_IDENTIFY_CODE","TABLE_USER_BEAN","TABLE_MESSAGE_READ","TABLE_STEP_COUNT");
  }

  @Override
  public void d() {
    super.a();
    final SupportSQLiteDatabase _db = super.k().getWritableDatabase();
    try {
      super.c();
      _db.c("DELETE FROM `TABLE_IDENTIFY_CODE`");
      _db.c("DELETE FROM `TABLE_USER_BEAN`");
      _db.c("DELETE FROM `TABLE_MESSAGE_READ`");
      _db.c("DELETE FROM `TABLE_STEP_COUNT`");
      // Marking success before the finally block is what makes the deletes commit. If any delete
      // throws, none of them stick.
      super.t();
    } finally {
      super.g();
      // The checkpoint runs after the transaction ends, so deleted pages leave the WAL file.
      // VACUUM is skipped whenever E() reports true.
      _db.e("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.E()) {
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public IdentifyCodeDao getIdentifyCodeDao() {
    if (_identifyCodeDao != null) {
      return _identifyCodeDao;
    } else {
      synchronized(this) {
        if(_identifyCodeDao == null) {
          _identifyCodeDao = new IdentifyCodeDao_Impl(this);
        }
        return _identifyCodeDao;
      }
    }
  }

  @Override
  public UserInfoDao getUserInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  @Override
  public MessageReadDao getMessageReadDao() {
    if (_messageReadDao != null) {
      return _messageReadDao;
    } else {
      synchronized(this) {
        if(_messageReadDao == null) {
          _messageReadDao = new MessageReadDao_Impl(this);
        }
        return _messageReadDao;
      }
    }
  }

  @Override
  public StepCountDao getStepCountDao() {
    if (_stepCountDao != null) {
      return _stepCountDao;
    } else {
      synchronized(this) {
        if(_stepCountDao == null) {
          _stepCountDao = new StepCountDao_Impl(this);
        }
        return _stepCountDao;
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> m() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> a(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no auto migrations run. Upgrades rely only on MIGRATION_1_2.
    return Arrays.asList();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IdentifyCodeDao.class, IdentifyCodeDao_Impl.b());
    _typeConvertersMap.put(StepCountDao.class, StepCountDao_Impl.c());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.a());
    _typeConvertersMap.put(MessageReadDao.class, MessageReadDao_Impl.a());
    return _typeConvertersMap;
  }
}
