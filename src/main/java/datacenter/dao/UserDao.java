/*
 * Declares a suspending lookup of a user by uid and a suspending insert of a user, both driven by
 * Kotlin continuations.
 */
package datacenter.dao;

import com.quavovo.hsing.datacenter.bean.UserBean;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserDao {
    Object findByUid(int uid, Continuation<? super UserBean> continuation);

    Object insertUser(UserBean user, Continuation<? super Unit> continuation);
}
