/*
 * Callbacks for the start and finish of sign-in award handling and for a received award.
 */
package signin;

import com.quavovo.hsing.mvp.model.SignInAward;

public interface SignInAwardListener {

    /**
     * 签到奖励开始
     */
    void onAwardStart();

    /**
     * 签到奖励结束
     */
    void onAwardFinish();

    /**
     * 获取奖励
     */
    void onAwardReceived(SignInAward bean);
}
