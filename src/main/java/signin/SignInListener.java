/*
 * Callbacks for a sign-in attempt: start, success with its bean, loaded details and finish.
 */
package signin;

import com.quavovo.hsing.mvp.model.SignInBean;

public interface SignInListener {

    /**
     * 签到开始
     */
    void onSignInStart();

    /**
     * 签到成功
     */
    void onSignInSuccess(SignInBean bean);

    /**
     * 签到详细信息
     */
    void onSignInBeanLoaded(SignInBean bean);

    /**
     * 签到结束
     */
    void onSignInFinish();

}
