/*
 * Room-backed data access for BusinessLeadBean rows with the columns type, uid, scene and
 * showTime. The constructor prepares statement adapters tied to the shared RoomDatabase. insert
 * writes a bean synchronously inside a transaction. findByUidAndType binds both filters into a
 * pooled query and runs it through CoroutinesRoom, resuming the caller's continuation with the
 * first matching row or null.
 */
package datacenter.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavovo.hsing.datacenter.bean.BusinessLeadBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class BusinessLeadDaoImpl extends BusinessLeadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BusinessLeadBean> __insertionAdapterOfBusinessLeadBean;

  private final EntityDeletionOrUpdateAdapter<BusinessLeadBean> __deletionAdapterOfBusinessLeadBean;

  private final EntityDeletionOrUpdateAdapter<BusinessLeadBean> __updateAdapterOfBusinessLeadBean;

  public BusinessLeadDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusinessLeadBean = new EntityInsertionAdapter<BusinessLeadBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row whose constraint clashes instead of failing the insert.
        return "INSERT OR REPLACE INTO `BusinessLeadBean` (`type`,`uid`,`scene`,`showTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BusinessLeadBean value) {
        // Placeholder indexes start at 1 and must follow the column list above: type, uid, scene,
        // showTime.
        statement.bindLong(1, value.getType());
        statement.bindLong(2, value.getUid());
        statement.bindLong(3, value.getScene());
        statement.bindLong(4, value.getShowTime());
      }
    };
    this.__deletionAdapterOfBusinessLeadBean = new EntityDeletionOrUpdateAdapter<BusinessLeadBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on type alone, so the bean's other fields have no effect on which row
        // is removed.
        return "DELETE FROM `BusinessLeadBean` WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BusinessLeadBean value) {
        statement.bindLong(1, value.getType());
      }
    };
    this.__updateAdapterOfBusinessLeadBean = new EntityDeletionOrUpdateAdapter<BusinessLeadBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR IGNORE skips a row whose update would break a constraint instead of failing
        // the statement.
        return "UPDATE OR IGNORE `BusinessLeadBean` SET `type` = ?,`uid` = ?,`scene` = ?,`showTime` = ? WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BusinessLeadBean value) {
        statement.bindLong(1, value.getType());
        statement.bindLong(2, value.getUid());
        statement.bindLong(3, value.getScene());
        statement.bindLong(4, value.getShowTime());
        // The fifth placeholder is the WHERE key, bound from the same type, so the matched row
        // keeps its type and gets the other three columns overwritten.
        statement.bindLong(5, value.getType());
      }
    };
  }

  /**
   * No type converters are needed because every column binds as an integer or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findByUidAndType(int uid, final int type, Continuation<? super BusinessLeadBean> continuation) {
    final String _sql = "select * from BusinessLeadBean where uid=? and type=?";
    // Takes a pooled query with two argument slots; the finally block below must release it once
    // the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind by position, with 1 as uid and 2 as type, matching the placeholder order in
    // the SQL.
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction, and the cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BusinessLeadBean>() {
      @Override
      public BusinessLeadBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name and throw if a column is missing, so the column
          // order of select * does not matter.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final BusinessLeadBean _result;
          // Only the first row is read, so any further rows with the same uid and type are
          // ignored; an empty result gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final int _tmpScene;
            _tmpScene = _cursor.getInt(_cursorIndexOfScene);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _result = new BusinessLeadBean(_tmpType,_tmpUid,_tmpScene,_tmpShowTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen on every path, including an
          // exception while reading.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final BusinessLeadBean obj) {
    // Throws if the calling thread is inside a suspending transaction, where a blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusinessLeadBean.insert(obj);
      // Marking success before endTransaction commits the insert; if insert throws, this is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
