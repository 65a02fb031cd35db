/*
 * Room-backed implementation of UserDao for the single-column UserBean table. findByUid binds the
 * uid into a pooled query and runs it through CoroutinesRoom without a transaction, resuming with
 * the first match or null. insertUser runs the insertion adapter inside a transaction on Room's
 * executor and completes with Unit.
 */
package datacenter.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quavovo.hsing.datacenter.bean.UserBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a conflicting row rather than failing the insert.
        return "INSERT OR REPLACE INTO `UserBean` (`uid`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserBean value) {
        statement.bindLong(1, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserBean WHERE uid = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findByUid(int uid, Continuation<? super UserBean> $completion) {
    final String _sql = "SELECT * FROM UserBean WHERE uid=?";
    // Pooled query with one argument slot; it is released in the finally block after the cursor is
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction, and the signal lets coroutine cancellation abort
    // the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserBean>() {
      @Override
      public UserBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final UserBean _result;
          // Only the first row is used; an empty result gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result = new UserBean(_tmpUid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUser(final UserBean user, Continuation<? super Unit> $completion) {
    // true asks for a transaction context, and the callable also opens its own transaction so the
    // row commits only if insert completes without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserBean.insert(user);
          // Skipped when insert throws, so endTransaction then rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
