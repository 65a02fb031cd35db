package datacenter.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.t_2;

import c4.n_2;

import com.quavovo.hsing.datacenter.bean.BusinessLeadBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ss.d_2;

import y3.f_2;
import y3.g_2;
import y3.h_2;
import y3.m_2;

/**
 * Reads and writes BusinessLeadBean rows; a lookup needs both uid and type to match.
 */
public final class BusinessLeadDaoImpl extends BusinessLeadDao {
  private final t_2 __db;

  private final h_2<BusinessLeadBean> __insertionAdapterOfBusinessLeadBean;

  private final g_2<BusinessLeadBean> __deletionAdapterOfBusinessLeadBean;

  private final g_2<BusinessLeadBean> __updateAdapterOfBusinessLeadBean;

  public BusinessLeadDaoImpl(final t_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusinessLeadBean = new h_2<BusinessLeadBean>(__db) {
      @Override
      public String d() {
        // OR REPLACE overwrites an existing row on a key conflict instead of failing. Bind
        // positions below must follow this column list: type, uid, scene, showTime.
        return "INSERT OR REPLACE INTO `BusinessLeadBean` (`type`,`uid`,`scene`,`showTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(n_2 statement, BusinessLeadBean value) {
        statement.U0(1, value.getType());
        statement.U0(2, value.getUid());
        statement.U0(3, value.getScene());
        statement.U0(4, value.getShowTime());
      }
    };
    this.__deletionAdapterOfBusinessLeadBean = new g_2<BusinessLeadBean>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `BusinessLeadBean` WHERE `type` = ?";
      }

      @Override
      public void g(n_2 statement, BusinessLeadBean value) {
        statement.U0(1, value.getType());
      }
    };
    this.__updateAdapterOfBusinessLeadBean = new g_2<BusinessLeadBean>(__db) {
      @Override
      public String d() {
        return "UPDATE OR IGNORE `BusinessLeadBean` SET `type` = ?,`uid` = ?,`scene` = ?,`showTime` = ? WHERE `type` = ?";
      }

      @Override
      public void g(n_2 statement, BusinessLeadBean value) {
        statement.U0(1, value.getType());
        statement.U0(2, value.getUid());
        statement.U0(3, value.getScene());
        statement.U0(4, value.getShowTime());
        statement.U0(5, value.getType());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object findByUidAndType(int uid, final int type, d_2<? super BusinessLeadBean> continuation) {
    // Only the first matching row is read; no match yields null, not an exception.
    final String _sql = "select * from BusinessLeadBean where uid=? and type=?";
    final m_2 _statement = m_2.c(_sql, 2);
    int _argIndex = 1;
    _statement.U0(_argIndex, uid);
    _argIndex = 2;
    // Positions follow the placeholders in the SQL, 1 for uid and 2 for type; swapping them
    // matches the wrong rows.
    _statement.U0(_argIndex, type);
    final CancellationSignal _cancellationSignal = a4.c_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<BusinessLeadBean>() {
      @Override
      public BusinessLeadBean call() throws Exception {
        final Cursor _cursor = a4.c_2.c(__db, _statement, false, null);
        try {
          // Columns are located by name, so their order in the table does not matter.
          final int _cursorIndexOfType = a4.b_2.e(_cursor, "type");
          final int _cursorIndexOfUid = a4.b_2.e(_cursor, "uid");
          final int _cursorIndexOfScene = a4.b_2.e(_cursor, "scene");
          final int _cursorIndexOfShowTime = a4.b_2.e(_cursor, "showTime");
          final BusinessLeadBean _result;
          if(_cursor.moveToFirst()) {
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final int _tmpScene;
            _tmpScene = _cursor.getInt(_cursorIndexOfScene);
            final long _tmpShowTime;
            // showTime is read as a long; the other three columns are ints.
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _result = new BusinessLeadBean(_tmpType,_tmpUid,_tmpScene,_tmpShowTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.f();
        }
      }
    }, continuation);
  }

  @Override
  public void insert(final BusinessLeadBean obj) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfBusinessLeadBean.i(obj);
      __db.E();
    } finally {
      // Sits in finally so it runs after a failed insert too.
      __db.i();
    }
  }
}
