package app.viewmodel;

import ir.d_2;
import ks.a_2;

/**
 * The literal lives in UserSpaceClassName; change it there.
 */
public final class UserSpaceClassLookup implements a_2 {

	public static String getClassName() {
		return d_2.d(
				UserSpaceClassName.getClassName()
		);
	}
}
