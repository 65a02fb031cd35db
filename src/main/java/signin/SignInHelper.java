/*
 * Three static sign-in operations that, as written, neither call their listener nor read the bean.
 */
package signin;

import com.quavovo.hsing.mvp.model.SignInBean;

public final class SignInHelper {

	public static void loadSignInData(SignInListener listener) {
	}

	public static void saveSignInBean(SignInListener listener, SignInBean signIn) {
	}

	public static void clearSignIn(SignInListener listener) {
	}

}
