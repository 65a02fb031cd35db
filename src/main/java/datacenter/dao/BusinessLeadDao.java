package datacenter.dao;

import com.quavovo.hsing.datacenter.bean.BusinessLeadBean;

import kotlin.coroutines.Continuation;

/**
 * 引导管理接口
 */
public abstract class BusinessLeadDao extends EntityWriter<BusinessLeadBean> {
    /**
     * 按照uid + type查询 对应数据
     */
    public abstract Object findByUidAndType(int uid, int type, Continuation<? super BusinessLeadBean> continuation);
}
