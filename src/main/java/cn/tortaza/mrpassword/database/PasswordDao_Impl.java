/*
 * Implements PasswordDao on a RoomDatabase by binding PasswordInfo fields to SQL placeholders and
 * mapping cursor rows back into PasswordInfo objects. The constructor builds three statement
 * adapters once. Insert, update and delete each wrap one adapter call in a transaction, so a whole
 * batch commits or rolls back together. Each read method acquires a pooled RoomSQLiteQuery, binds
 * its arguments and walks the cursor, then closes the cursor and releases the query in a finally
 * block. Column order in the INSERT and UPDATE text must stay in step with the bind indices the
 * adapters use.
 */
package cn.tortaza.mrpassword.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.tortaza.mrpassword.entities.PasswordInfo;

import java.util.ArrayList;
import java.util.List;

public final class PasswordDao_Impl implements PasswordDao {
  /**
   * Every statement and query in this class runs against this database, and it also supplies the
   * transaction begun and ended around each write.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT text and its bind method, and is reused for every row passed to insert.
   */
  public final EntityInsertionAdapter __insertionAdapterOfPasswordInfo;

  /**
   * Deletes by primary key, so only the id of each given PasswordInfo matters.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPasswordInfo;

  /**
   * Rewrites all thirteen columns of the row whose id matches the given object's id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfPasswordInfo;

  /**
   * Each adapter pairs a SQL string with a bind method that fills its placeholders from one
   * PasswordInfo.
   */
  public PasswordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPasswordInfo = new EntityInsertionAdapter<PasswordInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose id already exists fail with an exception. Because insert
        // runs inside a transaction that is then never marked successful, every row of that call
        // is rolled back.
        return "INSERT OR ABORT INTO `password`(`id`,`title`,`account`,`password`,`encryption`,`note`,`folderId`,`type`,`extre`,`isRemove`,`createTime`,`editTime`,`removeTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PasswordInfo value) {
        // Placeholders are 1-based and follow the column list above: 1 is id, 2 is title, and so
        // on up to 13 for removeTime. Reordering one side without the other would write values
        // into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable text fields go through bindNull so that bindString is never handed a null; a
        // null title is stored as SQL NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getEncryption() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEncryption());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        // folderId and the other numeric fields are bound directly, with no null check.
        stmt.bindLong(7, value.getFolderId());
        stmt.bindLong(8, value.getType());
        if (value.getExtre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtre());
        }
        // isRemove is stored as a number: 0 keeps the row in folder and id lookups, and any other
        // value puts it in getRemovedPasswords.
        stmt.bindLong(10, value.getIsRemove());
        stmt.bindLong(11, value.getCreateTime());
        stmt.bindLong(12, value.getEditTime());
        stmt.bindLong(13, value.getRemoveTime());
      }
    };
    this.__deletionAdapterOfPasswordInfo = new EntityDeletionOrUpdateAdapter<PasswordInfo>(__db) {
      @Override
      public String createQuery() {
        // The bound id is the only value matched, so a PasswordInfo whose id has no row deletes
        // nothing and raises no error.
        return "DELETE FROM `password` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PasswordInfo value) {
        // The DELETE text has a single placeholder, so the id is the only value bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPasswordInfo = new EntityDeletionOrUpdateAdapter<PasswordInfo>(__db) {
      @Override
      public String createQuery() {
        // id is set to the object's own id and matched on that same id, so the key never changes.
        // An object with no matching row updates nothing and throws nothing.
        return "UPDATE OR ABORT `password` SET `id` = ?,`title` = ?,`account` = ?,`password` = ?,`encryption` = ?,`note` = ?,`folderId` = ?,`type` = ?,`extre` = ?,`isRemove` = ?,`createTime` = ?,`editTime` = ?,`removeTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PasswordInfo value) {
        // Placeholders 1 to 13 use the same order and null handling as the insert bind.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getEncryption() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEncryption());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        stmt.bindLong(7, value.getFolderId());
        stmt.bindLong(8, value.getType());
        if (value.getExtre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtre());
        }
        stmt.bindLong(10, value.getIsRemove());
        stmt.bindLong(11, value.getCreateTime());
        stmt.bindLong(12, value.getEditTime());
        stmt.bindLong(13, value.getRemoveTime());
        // The 14th placeholder is the WHERE id, and it receives the same value as placeholder 1.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  /**
   * All rows of one call share a transaction: if any row fails, endTransaction runs without
   * setTransactionSuccessful and none of the rows are kept. With no arguments, the transaction
   * commits having done nothing.
   */
  @Override
  public void insert(PasswordInfo... passwordInfos) {
    __db.beginTransaction();
    try {
      // The adapter runs its statement once for each array element.
      __insertionAdapterOfPasswordInfo.insert(passwordInfos);
      // Reached only when every row was inserted; marking success here is what lets endTransaction
      // commit instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success path and the exception path, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given row by its id in one transaction. The affected-row count returned by
   * handleMultiple is discarded, so callers cannot tell whether any row existed.
   */
  @Override
  public void delete(PasswordInfo... passwordInfos) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPasswordInfo.handleMultiple(passwordInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes each given object back over the row with its id, all in one transaction; an exception
   * on any row rolls back the earlier rows of the same call.
   */
  @Override
  public void update(PasswordInfo... passwordInfos) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPasswordInfo.handleMultiple(passwordInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the table, removed or not, in no declared order. An empty table gives an
   * empty list, never null.
   */
  @Override
  public List<PasswordInfo> getAllPasswords() {
    final String _sql = "SELECT * FROM password";
    // acquire reuses pooled query objects, which is why release is called in the finally block
    // once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a named column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEncryption = _cursor.getColumnIndexOrThrow("encryption");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtre = _cursor.getColumnIndexOrThrow("extre");
      final int _cursorIndexOfIsRemove = _cursor.getColumnIndexOrThrow("isRemove");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
      final int _cursorIndexOfRemoveTime = _cursor.getColumnIndexOrThrow("removeTime");
      // The list is sized to the row count up front so it does not need to grow while the loop
      // fills it.
      final List<PasswordInfo> _result = new ArrayList<PasswordInfo>(_cursor.getCount());
      // Each row becomes a fresh PasswordInfo, filled through one setter per column.
      while(_cursor.moveToNext()) {
        final PasswordInfo _item;
        _item = new PasswordInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setEncryption(_cursor.getString(_cursorIndexOfEncryption));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setFolderId(_cursor.getLong(_cursorIndexOfFolderId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setExtre(_cursor.getString(_cursorIndexOfExtre));
        _item.setIsRemove(_cursor.getInt(_cursorIndexOfIsRemove));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setEditTime(_cursor.getLong(_cursorIndexOfEditTime));
        _item.setRemoveTime(_cursor.getLong(_cursorIndexOfRemoveTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on both the return path and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the non-removed rows of one folder, most recently edited first; a folder with no live
   * rows gives an empty list.
   */
  @Override
  public List<PasswordInfo> getPasswordByFolderId(long folderId) {
    final String _sql = "SELECT * FROM password WHERE password.folderId=(?) AND password.isRemove=0 ORDER BY password.editTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The folder id fills the single placeholder in the WHERE clause.
    _statement.bindLong(_argIndex, folderId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEncryption = _cursor.getColumnIndexOrThrow("encryption");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtre = _cursor.getColumnIndexOrThrow("extre");
      final int _cursorIndexOfIsRemove = _cursor.getColumnIndexOrThrow("isRemove");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
      final int _cursorIndexOfRemoveTime = _cursor.getColumnIndexOrThrow("removeTime");
      final List<PasswordInfo> _result = new ArrayList<PasswordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PasswordInfo _item;
        _item = new PasswordInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setEncryption(_cursor.getString(_cursorIndexOfEncryption));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setFolderId(_cursor.getLong(_cursorIndexOfFolderId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setExtre(_cursor.getString(_cursorIndexOfExtre));
        _item.setIsRemove(_cursor.getInt(_cursorIndexOfIsRemove));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setEditTime(_cursor.getLong(_cursorIndexOfEditTime));
        _item.setRemoveTime(_cursor.getLong(_cursorIndexOfRemoveTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by id and returns null when the row does not exist or its isRemove is
   * nonzero, so a removed entry reads as absent here.
   */
  @Override
  public PasswordInfo getPasswordById(long id) {
    final String _sql = "SELECT * FROM password WHERE password.id=(?) AND password.isRemove=0 ORDER BY password.editTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEncryption = _cursor.getColumnIndexOrThrow("encryption");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtre = _cursor.getColumnIndexOrThrow("extre");
      final int _cursorIndexOfIsRemove = _cursor.getColumnIndexOrThrow("isRemove");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
      final int _cursorIndexOfRemoveTime = _cursor.getColumnIndexOrThrow("removeTime");
      final PasswordInfo _result;
      // moveToFirst is false on an empty cursor, which is how the null result arises; otherwise
      // only the first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new PasswordInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _result.setEncryption(_cursor.getString(_cursorIndexOfEncryption));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setFolderId(_cursor.getLong(_cursorIndexOfFolderId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setExtre(_cursor.getString(_cursorIndexOfExtre));
        _result.setIsRemove(_cursor.getInt(_cursorIndexOfIsRemove));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setEditTime(_cursor.getLong(_cursorIndexOfEditTime));
        _result.setRemoveTime(_cursor.getLong(_cursorIndexOfRemoveTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every row whose isRemove is nonzero, latest removeTime first; rows with equal removeTime
   * come back in an unspecified order.
   */
  @Override
  public List<PasswordInfo> getRemovedPasswords() {
    final String _sql = "SELECT * FROM password WHERE password.isRemove!=0 ORDER BY password.removeTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEncryption = _cursor.getColumnIndexOrThrow("encryption");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtre = _cursor.getColumnIndexOrThrow("extre");
      final int _cursorIndexOfIsRemove = _cursor.getColumnIndexOrThrow("isRemove");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
      final int _cursorIndexOfRemoveTime = _cursor.getColumnIndexOrThrow("removeTime");
      final List<PasswordInfo> _result = new ArrayList<PasswordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PasswordInfo _item;
        _item = new PasswordInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setEncryption(_cursor.getString(_cursorIndexOfEncryption));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setFolderId(_cursor.getLong(_cursorIndexOfFolderId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setExtre(_cursor.getString(_cursorIndexOfExtre));
        _item.setIsRemove(_cursor.getInt(_cursorIndexOfIsRemove));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setEditTime(_cursor.getLong(_cursorIndexOfEditTime));
        _item.setRemoveTime(_cursor.getLong(_cursorIndexOfRemoveTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches rows whose title or account is LIKE the given pattern. There is no isRemove filter, so
   * removed rows are returned too. The caller supplies any % or _ wildcards: for example, %bank%
   * matches a title My Bank under SQLite's default ASCII case-insensitive LIKE, while bank only
   * matches a value equal to it ignoring case.
   */
  @Override
  public List<PasswordInfo> queryByKeyword(String newText) {
    final String _sql = "SELECT * FROM password where password.title like ? or password.account like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The pattern fills both placeholders. A null pattern binds NULL to each, and LIKE NULL is
    // never true, so the result is then an empty list.
    if (newText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newText);
    }
    // The second placeholder is the account test, and it gets the same value as the first.
    _argIndex = 2;
    if (newText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEncryption = _cursor.getColumnIndexOrThrow("encryption");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfExtre = _cursor.getColumnIndexOrThrow("extre");
      final int _cursorIndexOfIsRemove = _cursor.getColumnIndexOrThrow("isRemove");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfEditTime = _cursor.getColumnIndexOrThrow("editTime");
      final int _cursorIndexOfRemoveTime = _cursor.getColumnIndexOrThrow("removeTime");
      // As in the other list reads, a query with no matches still returns an empty list rather
      // than null.
      final List<PasswordInfo> _result = new ArrayList<PasswordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PasswordInfo _item;
        _item = new PasswordInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _item.setEncryption(_cursor.getString(_cursorIndexOfEncryption));
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setFolderId(_cursor.getLong(_cursorIndexOfFolderId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setExtre(_cursor.getString(_cursorIndexOfExtre));
        _item.setIsRemove(_cursor.getInt(_cursorIndexOfIsRemove));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setEditTime(_cursor.getLong(_cursorIndexOfEditTime));
        _item.setRemoveTime(_cursor.getLong(_cursorIndexOfRemoveTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
