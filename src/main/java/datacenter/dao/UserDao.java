package datacenter.dao;

import com.quavovo.hsing.datacenter.bean.UserBean;

import ns.b0_2;

import ss.d_2;

public interface UserDao {
    /**
     * The implementation yields null when no row has this uid.
     */
    Object findByUid(int uid, d_2<? super UserBean> continuation);

    Object insertUser(UserBean user, d_2<? super b0_2> continuation);
}
