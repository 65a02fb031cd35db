package datacenter.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.t_2;

import com.quavovo.hsing.datacenter.bean.UserBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ns.b0_2;

import ss.d_2;

import y3.f_2;
import y3.h_2;
import y3.m_2;
import y3.n_2;

/**
 * Stores only the uid column of UserBean; reads and writes both go by uid.
 */
public final class UserDaoImpl implements UserDao {
  private final t_2 __db;

  private final h_2<UserBean> __insertionAdapterOfUserBean;

  private final n_2 __preparedStmtOfDeleteUser;

  public UserDaoImpl(final t_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBean = new h_2<UserBean>(__db) {
      @Override
      public String d() {
        // OR REPLACE overwrites the existing row on a key conflict instead of failing the insert.
        return "INSERT OR REPLACE INTO `UserBean` (`uid`) VALUES (?)";
      }

      @Override
      public void g(c4.n_2 statement, UserBean value) {
        statement.U0(1, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteUser = new n_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM UserBean WHERE uid = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findByUid(int uid, d_2<? super UserBean> $completion) {
    // No row with this uid gives null; with several, only the first is read.
    final String _sql = "SELECT * FROM UserBean WHERE uid=?";
    final m_2 _statement = m_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.U0(_argIndex, uid);
    final CancellationSignal _cancellationSignal = a4.c_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<UserBean>() {
      @Override
      public UserBean call() throws Exception {
        final Cursor _cursor = a4.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = a4.b_2.e(_cursor, "uid");
          final UserBean _result;
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result = new UserBean(_tmpUid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs in finally, so the cursor is closed even if reading the uid column throws.
          _cursor.close();
          _statement.f();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertUser(final UserBean user, d_2<? super b0_2> $completion) {
    return f_2.c(__db, true, new Callable<b0_2>() {
      @Override
      public b0_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfUserBean.i(user);
          __db.E();
          return b0_2.a;
        } finally {
          // In finally, so it runs whether or not the insert throws.
          __db.i();
        }
      }
    }, $completion);
  }
}
