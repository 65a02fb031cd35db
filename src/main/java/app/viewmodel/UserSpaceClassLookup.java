/*
 * Supplies, as an injection Provider, the class name from UserSpaceClassName after Dagger's
 * non-null check.
 */
package app.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSpaceClassLookup implements Provider {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(
				UserSpaceClassName.getClassName()
		);
	}

	@Override
	public String get() {
		return getClassName();
	}
}
