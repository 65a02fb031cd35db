/*
 * Callbacks for the start and finish of sign-in bean handling and for each change to the bean.
 */
package signin;

import com.quavovo.hsing.mvp.model.SignInBean;

public interface SignInBeanListener {

    /**
     * 开始
     */
    void onSignInBeanStart();

    /**
     * 签到 bean 改变
     */
    void onSignInBeanChanged(SignInBean bean);

    /**
     * 结束
     */
    void onSignInBeanFinish();
}
