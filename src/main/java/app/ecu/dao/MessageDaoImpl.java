/*
 * Carries out the SQLite work behind MessageDao for the ecu_message table using Room. Insert,
 * delete and clear follow the same transaction-wrapped pattern as the command DAO, but deletion is
 * keyed by a numeric id. Both readers return RxJava Flowables. Each builds its query up front, and
 * Room runs the Callable's call() on subscription and again whenever a write invalidates
 * ecu_message, emitting a fresh list each time. Every run of that Flowable shares the one query
 * object.
 */
package app.ecu.dao;

import io.reactivex.Flowable;

import android.database.Cursor;

import entity.EcuCommandEntity;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageDaoImpl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EcuCommandEntity> __insertionAdapterOfEcuCommandEntity;

  private final EntityDeletionOrUpdateAdapter<EcuCommandEntity> __deletionAdapterOfEcuCommandEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEcuCommandEntity = new EntityInsertionAdapter<EcuCommandEntity>(__db) {
      @Override
      public String createQuery() {
        // The four columns bind in SQL order. id and serial_number go in as longs, so only the two
        // text fields can be NULL. A conflict on a unique or primary key replaces the old row.
        return "INSERT OR REPLACE INTO `ecu_message` (`id`,`shared_device_id`,`serial_number`,`encoded_message`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EcuCommandEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSharedDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSharedDeviceId());
        }
        statement.bindLong(3, entity.getSerialNumber());
        if (entity.getEncodedMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEncodedMessage());
        }
      }
    };
    this.__deletionAdapterOfEcuCommandEntity = new EntityDeletionOrUpdateAdapter<EcuCommandEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed entity are ignored; an
        // entity with id 7 removes whatever row has id 7.
        return "DELETE FROM `ecu_message` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EcuCommandEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ecu_message";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EcuCommandEntity... messages) {
    // As with the other writes, there is one transaction per call, and it rolls back entirely if
    // any entity fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEcuCommandEntity.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EcuCommandEntity... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEcuCommandEntity.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it in the finally block,
    // so the shared compiled statement goes back even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<EcuCommandEntity>> getAll() {
    // The SELECT has no placeholders and no ORDER BY, so rows come back in whatever order SQLite
    // produces.
    final String _sql = "SELECT * FROM ecu_message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query does not run in this method. It runs inside call(), which RxRoom.a receives together
    // with ecu_message as the only table named.
    return RxRoom.createFlowable(__db, false, new String[]{"ecu_message"}, new Callable<List<EcuCommandEntity>>() {
      @Override
      public List<EcuCommandEntity> call() throws Exception {
        // Each emission opens a new cursor and closes it in the finally block, so no cursor
        // outlives a single run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run, so the mapping does not depend on
          // the column order of SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSharedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_device_id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfEncodedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "encoded_message");
          final List<EcuCommandEntity> _result = new ArrayList<EcuCommandEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EcuCommandEntity _item;
            _item = new EcuCommandEntity();
            final long _tmpId;
            // id and serial_number are read as primitives with no null check, unlike the two
            // string columns.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSharedDeviceId;
            if (_cursor.isNull(_cursorIndexOfSharedDeviceId)) {
              _tmpSharedDeviceId = null;
            } else {
              _tmpSharedDeviceId = _cursor.getString(_cursorIndexOfSharedDeviceId);
            }
            _item.setSharedDeviceId(_tmpSharedDeviceId);
            final long _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpEncodedMessage;
            if (_cursor.isNull(_cursorIndexOfEncodedMessage)) {
              _tmpEncodedMessage = null;
            } else {
              _tmpEncodedMessage = _cursor.getString(_cursorIndexOfEncodedMessage);
            }
            _item.setEncodedMessage(_tmpEncodedMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This happens only when the Callable is garbage-collected, so the statement's lifetime
        // follows the returned Flowable, not this method.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<EcuCommandEntity>> getBySharedDeviceId(final String sharedDeviceId) {
    // The single placeholder is bound here once. Every later re-run of call() reuses this binding,
    // so the Flowable stays tied to the sharedDeviceId given now.
    final String _sql = "SELECT * FROM ecu_message WHERE shared_device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and SQL equality with NULL is never true, so that Flowable emits empty
    // lists.
    if (sharedDeviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sharedDeviceId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"ecu_message"}, new Callable<List<EcuCommandEntity>>() {
      @Override
      public List<EcuCommandEntity> call() throws Exception {
        // This applies the same row mapping as getAll to the filtered cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSharedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_device_id");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfEncodedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "encoded_message");
          final List<EcuCommandEntity> _result = new ArrayList<EcuCommandEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EcuCommandEntity _item;
            _item = new EcuCommandEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSharedDeviceId;
            if (_cursor.isNull(_cursorIndexOfSharedDeviceId)) {
              _tmpSharedDeviceId = null;
            } else {
              _tmpSharedDeviceId = _cursor.getString(_cursorIndexOfSharedDeviceId);
            }
            _item.setSharedDeviceId(_tmpSharedDeviceId);
            final long _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
            _item.setSerialNumber(_tmpSerialNumber);
            final String _tmpEncodedMessage;
            if (_cursor.isNull(_cursorIndexOfEncodedMessage)) {
              _tmpEncodedMessage = null;
            } else {
              _tmpEncodedMessage = _cursor.getString(_cursorIndexOfEncodedMessage);
            }
            _item.setEncodedMessage(_tmpEncodedMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This returns the query object, together with its bound argument, to Room's pool once the
        // Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * No converters are needed, because the columns are only longs and strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
