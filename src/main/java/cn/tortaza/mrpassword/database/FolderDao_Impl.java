/*
 * Implements FolderDao over the folder table. Three statement adapters bind FolderInfo fields to
 * the insert, delete and update SQL, each write method wraps its adapter call in a transaction on
 * the shared RoomDatabase, and getAllFolder maps query rows back into new FolderInfo objects in
 * sequence order.
 */
package cn.tortaza.mrpassword.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.tortaza.mrpassword.entities.FolderInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDao_Impl extends FolderDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfFolderInfo;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfFolderInfo;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfFolderInfo;

  public FolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Statement parameters are 1-based and follow the column order in the SQL text.
    this.__insertionAdapterOfFolderInfo = new EntityInsertionAdapter<FolderInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id fail the statement with a constraint error instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `folder`(`id`,`title`,`passwordCount`,`createTime`,`sequence`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderInfo value) {
        stmt.bindLong(1, value.getId());
        // title is the only nullable column, so it is the only one bound with bindNull.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPasswordCount());
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getSequence());
      }
    };
    this.__deletionAdapterOfFolderInfo = new EntityDeletionOrUpdateAdapter<FolderInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other fields of the passed object are ignored.
        return "DELETE FROM `folder` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFolderInfo = new EntityDeletionOrUpdateAdapter<FolderInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value (1) and as the WHERE key (6), so the updated row
        // keeps its id.
        return "UPDATE OR ABORT `folder` SET `id` = ?,`title` = ?,`passwordCount` = ?,`createTime` = ?,`sequence` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPasswordCount());
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getSequence());
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(FolderInfo... folderInfo) {
    // One transaction covers all given folders, so one failure rolls back the whole batch;
    // endTransaction without setTransactionSuccessful rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderInfo.insert(folderInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FolderInfo... folderInfo) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each object; an id with no matching row changes nothing
      // and raises no error.
      __deletionAdapterOfFolderInfo.handleMultiple(folderInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FolderInfo... folderInfo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFolderInfo.handleMultiple(folderInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FolderInfo> getAllFolder() {
    final String _sql = "SELECT * FROM folder ORDER BY folder.sequence";
    // The query has no parameters, hence argument count 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name and throw if a column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPasswordCount = _cursor.getColumnIndexOrThrow("passwordCount");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfSequence = _cursor.getColumnIndexOrThrow("sequence");
      // Presizes the list to the row count; an empty table yields an empty list, not null.
      final List<FolderInfo> _result = new ArrayList<FolderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FolderInfo _item;
        _item = new FolderInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPasswordCount(_cursor.getLong(_cursorIndexOfPasswordCount));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setSequence(_cursor.getInt(_cursorIndexOfSequence));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
