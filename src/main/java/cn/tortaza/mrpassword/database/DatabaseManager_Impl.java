/*
 * Implements DatabaseManager for Room. It creates the open helper that builds, checks and opens
 * the folder, password and pin tables, tracks writes to those tables, clears them, and hands out
 * lazily built DAO singletons. Room calls createOpenHelper and createInvalidationTracker while
 * building the database, and DatabaseManager.open then calls the DAO getters. The table
 * definitions in createAllTables and the expected columns in validateMigration must stay in step
 * with each other.
 */
package cn.tortaza.mrpassword.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DatabaseManager_Impl extends DatabaseManager {
  /**
   * Volatile so that the unlocked null check in the getters sees a fully built DAO created on
   * another thread.
   */
  public volatile FolderDao _folderDao;

  public volatile PasswordDao _passwordDao;

  public volatile PinDao _pinDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; the first trailing string matches the hash
    // that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database file is first created; IF NOT EXISTS keeps it harmless if a table
        // is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`id` INTEGER NOT NULL, `title` TEXT, `passwordCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `password` (`id` INTEGER NOT NULL, `title` TEXT, `account` TEXT, `password` TEXT, `encryption` TEXT, `note` TEXT, `folderId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `extre` TEXT, `isRemove` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `editTime` INTEGER NOT NULL, `removeTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pin` (`id` INTEGER NOT NULL, `md5` TEXT, `passwordHint` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash that is compared on later opens to detect a schema changed
        // without a migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"439c1e2c2b70e999fe0b8077a57527c0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes the three data tables but leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `folder`");
        _db.execSQL("DROP TABLE IF EXISTS `password`");
        _db.execSQL("DROP TABLE IF EXISTS `pin`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the builder and may be null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up and before the callbacks run,
        // so callbacks can already query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, not-null flag and primary key position (1 for id, 0
        // otherwise); capacity 5 matches the five columns.
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(5);
        _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFolder.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFolder.put("passwordCount", new TableInfo.Column("passwordCount", "INTEGER", true, 0));
        _columnsFolder.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsFolder.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolder = new TableInfo("folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        // Reads the real table layout from the file and throws if it differs from the expected
        // one, printing both.
        final TableInfo _existingFolder = TableInfo.read(_db, "folder");
        if (! _infoFolder.equals(_existingFolder)) {
          throw new IllegalStateException("Migration didn't properly handle folder(cn.tortaza.mrpassword.entities.FolderInfo).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        // Same check for the thirteen password columns; only the INTEGER columns are not-null,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPassword = new HashMap<String, TableInfo.Column>(13);
        _columnsPassword.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPassword.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPassword.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsPassword.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsPassword.put("encryption", new TableInfo.Column("encryption", "TEXT", false, 0));
        _columnsPassword.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsPassword.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0));
        _columnsPassword.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsPassword.put("extre", new TableInfo.Column("extre", "TEXT", false, 0));
        _columnsPassword.put("isRemove", new TableInfo.Column("isRemove", "INTEGER", true, 0));
        _columnsPassword.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsPassword.put("editTime", new TableInfo.Column("editTime", "INTEGER", true, 0));
        _columnsPassword.put("removeTime", new TableInfo.Column("removeTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassword = new TableInfo("password", _columnsPassword, _foreignKeysPassword, _indicesPassword);
        final TableInfo _existingPassword = TableInfo.read(_db, "password");
        if (! _infoPassword.equals(_existingPassword)) {
          throw new IllegalStateException("Migration didn't properly handle password(cn.tortaza.mrpassword.entities.PasswordInfo).\n"
                  + " Expected:\n" + _infoPassword + "\n"
                  + " Found:\n" + _existingPassword);
        }
        // Same check for the four pin columns.
        final HashMap<String, TableInfo.Column> _columnsPin = new HashMap<String, TableInfo.Column>(4);
        _columnsPin.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPin.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsPin.put("passwordHint", new TableInfo.Column("passwordHint", "TEXT", false, 0));
        _columnsPin.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPin = new TableInfo("pin", _columnsPin, _foreignKeysPin, _indicesPin);
        final TableInfo _existingPin = TableInfo.read(_db, "pin");
        if (! _infoPin.equals(_existingPin)) {
          throw new IllegalStateException("Migration didn't properly handle pin(cn.tortaza.mrpassword.entities.PinInfo).\n"
                  + " Expected:\n" + _infoPin + "\n"
                  + " Found:\n" + _existingPin);
        }
      }
    }, "439c1e2c2b70e999fe0b8077a57527c0", "7194deb6fef7f2c8158305e3de2d1800");
    // The file name and the helper factory both come from the builder configuration, which in
    // DatabaseManager.open means DB_NAME and the SQLCipher SupportFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Watches writes to all three tables so observers of any of them are notified.
    return new InvalidationTracker(this, "folder", "password", "pin");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `folder`");
      _db.execSQL("DELETE FROM `password`");
      _db.execSQL("DELETE FROM `pin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log and then VACUUM shrink the file; VACUUM cannot run
      // inside a transaction, so it is skipped when the caller holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FolderDao folderDao() {
    // Double-checked lazy creation: the fast path skips locking once the DAO exists, and the
    // second check under the lock stops two threads from each building one.
    if (_folderDao != null) {
      return _folderDao;
    } else {
      synchronized(this) {
        if(_folderDao == null) {
          _folderDao = new FolderDao_Impl(this);
        }
        return _folderDao;
      }
    }
  }

  @Override
  public PasswordDao passwordDao() {
    // Same double-checked lazy creation as folderDao, sharing the lock on this instance.
    if (_passwordDao != null) {
      return _passwordDao;
    } else {
      synchronized(this) {
        if(_passwordDao == null) {
          _passwordDao = new PasswordDao_Impl(this);
        }
        return _passwordDao;
      }
    }
  }

  @Override
  public PinDao pinDao() {
    // Same pattern again; all three getters lock on this instance.
    if (_pinDao != null) {
      return _pinDao;
    } else {
      synchronized(this) {
        if(_pinDao == null) {
          _pinDao = new PinDao_Impl(this);
        }
        return _pinDao;
      }
    }
  }
}
