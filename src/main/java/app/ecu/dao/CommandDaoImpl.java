/*
 * Carries out the SQLite work behind CommandDao for the ecu_command table, which has two text
 * columns, using Room. The constructor builds three reusable statement helpers once, each tied to
 * the given database. Each write method wraps its helper in a transaction of its own, so a call
 * with several rows commits or rolls back as one. getAll runs a plain SELECT synchronously on the
 * calling thread and maps each row to a new EcuCommand.
 */
package app.ecu.dao;

import android.database.Cursor;

import entity.EcuCommand;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommandDaoImpl implements CommandDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EcuCommand> __insertionAdapterOfEcuCommand;

  private final EntityDeletionOrUpdateAdapter<EcuCommand> __deletionAdapterOfEcuCommand;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommandDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is overwritten
    // instead of raising an error. Fields bind in SQL order, shared_device_id to slot 1 and
    // encoded_command to slot 2, and a null field binds SQL NULL.
    this.__insertionAdapterOfEcuCommand = new EntityInsertionAdapter<EcuCommand>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ecu_command` (`shared_device_id`,`encoded_command`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EcuCommand entity) {
        if (entity.getSharedDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSharedDeviceId());
        }
        if (entity.getEncodedCommand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEncodedCommand());
        }
      }
    };
    // A row is deleted only when both columns match. A null field binds NULL, and in SQL an
    // equality test with NULL is never true, so an entity with either field null removes no row.
    this.__deletionAdapterOfEcuCommand = new EntityDeletionOrUpdateAdapter<EcuCommand>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ecu_command` WHERE `shared_device_id` = ? AND `encoded_command` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EcuCommand entity) {
        if (entity.getSharedDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSharedDeviceId());
        }
        if (entity.getEncodedCommand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEncodedCommand());
        }
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement that acquire hands out and release
    // returns, so repeated deleteAll calls do not recompile the SQL.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ecu_command";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EcuCommand... commands) {
    // This throws if called from a Room suspending transaction. The explicit transaction then
    // makes the whole array atomic: for insert(a, b, c), a failure on c skips
    // setTransactionSuccessful, and endTransaction rolls back a and b too.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEcuCommand.insert(commands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EcuCommand... commands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity; an entity with no matching row simply
      // deletes nothing.
      __deletionAdapterOfEcuCommand.handleMultiple(commands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the shared statement is
      // returned even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<EcuCommand> getAll() {
    final String _sql = "SELECT * FROM ecu_command";
    // The query takes no bind arguments, and the pooled query object goes back to Room's pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSharedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_device_id");
      // getColumnIndexOrThrow fails fast if a column is missing. An empty table gives an empty
      // list, never null.
      final int _cursorIndexOfEncodedCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "encoded_command");
      final List<EcuCommand> _result = new ArrayList<EcuCommand>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EcuCommand _item;
        _item = new EcuCommand();
        final String _tmpSharedDeviceId;
        if (_cursor.isNull(_cursorIndexOfSharedDeviceId)) {
          _tmpSharedDeviceId = null;
        } else {
          _tmpSharedDeviceId = _cursor.getString(_cursorIndexOfSharedDeviceId);
        }
        _item.setSharedDeviceId(_tmpSharedDeviceId);
        final String _tmpEncodedCommand;
        if (_cursor.isNull(_cursorIndexOfEncodedCommand)) {
          _tmpEncodedCommand = null;
        } else {
          _tmpEncodedCommand = _cursor.getString(_cursorIndexOfEncodedCommand);
        }
        _item.setEncodedCommand(_tmpEncodedCommand);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because this DAO needs no Room type converters; both columns are plain
   * strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
