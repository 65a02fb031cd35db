/*
 * Supplies, as an injection Provider, the class name from SearchHotTopicClassName after Dagger's
 * non-null check.
 */
package app.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchHotTopicClassLookup implements Provider {

	public static String getClassName() {
		return Preconditions.checkNotNullFromProvides(
				SearchHotTopicClassName.getClassName()
		);
	}

	@Override
	public String get() {
		return getClassName();
	}
}
