/*
 * Implements the `pin` table access for Room. The constructor builds three statement adapters
 * once, for insert, delete by id and update by id, and they all share `__db`. `insert`, `delete`
 * and `update` each run their adapter inside a transaction, so a batch passed as varargs commits
 * whole or not at all. `getAllPin` reads every row, newest `createTime` first, and copies each one
 * into a fresh `PinInfo`.
 */
package cn.tortaza.mrpassword.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.tortaza.mrpassword.entities.PinInfo;

import java.util.ArrayList;
import java.util.List;

public final class PinDao_Impl implements PinDao {
  /**
   * Shared by all three adapters and by `getAllPin`; every write opens and closes a transaction on
   * it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPinInfo;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPinInfo;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfPinInfo;

  public PinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Values are bound in the order of the column list: id, md5, passwordHint, createTime. With OR
    // ABORT, a duplicate id fails the statement with a constraint exception instead of replacing
    // the row.
    this.__insertionAdapterOfPinInfo = new EntityInsertionAdapter<PinInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `pin`(`id`,`md5`,`passwordHint`,`createTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinInfo value) {
        stmt.bindLong(1, value.getId());
        // A null string is bound as SQL NULL, because `bindString` does not accept null;
        // `getAllPin` reads it back as null.
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getPasswordHint() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPasswordHint());
        }
        stmt.bindLong(4, value.getCreateTime());
      }
    };
    // Matches rows on `id` alone, so the other fields of the passed entity are ignored.
    this.__deletionAdapterOfPinInfo = new EntityDeletionOrUpdateAdapter<PinInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPinInfo = new EntityDeletionOrUpdateAdapter<PinInfo>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 4 set the new values and parameter 5 selects the row; both ids come from
        // the same `getId()`, so this update never changes a row's id.
        return "UPDATE OR ABORT `pin` SET `id` = ?,`md5` = ?,`passwordHint` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getPasswordHint() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPasswordHint());
        }
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(PinInfo... pin) {
    // If the adapter throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls back
    // every entity in the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPinInfo.insert(pin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PinInfo... pin) {
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; an id with no matching row simply affects nothing, and
      // the affected-row count is discarded.
      __deletionAdapterOfPinInfo.handleMultiple(pin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PinInfo... pin) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPinInfo.handleMultiple(pin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PinInfo> getAllPin() {
    // Sorted newest first by `createTime`; the order of rows with equal times is not fixed by this
    // query.
    final String _sql = "SELECT * FROM pin ORDER BY pin.createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each lookup throws if the column is missing from the result, so a schema mismatch fails
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfPasswordHint = _cursor.getColumnIndexOrThrow("passwordHint");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<PinInfo> _result = new ArrayList<PinInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PinInfo _item;
        _item = new PinInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMd5;
        // Returns null for a NULL column, so a null md5 or hint round-trips unchanged.
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpPasswordHint;
        _tmpPasswordHint = _cursor.getString(_cursorIndexOfPasswordHint);
        _item.setPasswordHint(_tmpPasswordHint);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the query object goes back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
