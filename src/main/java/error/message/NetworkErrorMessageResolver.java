/*
 * Turns a throwable into display text. When ApiExceptions recognizes it as an API exception, its
 * own message is returned; otherwise the result is the application's generic network-failure
 * string resource.
 */
package error.message;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import pk.ErrorMessageResolver;

import ok.ApiException;
import ok.ApiExceptions;

public final class NetworkErrorMessageResolver implements ErrorMessageResolver {
    @Override
    public String getErrorMessage(Throwable throwable) {
        if (ApiExceptions.isApiException(throwable)) {
            return ((ApiException) throwable).getErrorMessage();
        }
        String message = HSingApplication.getStringById(R.string.hsing_net_fail);
        return message;
    }
}
