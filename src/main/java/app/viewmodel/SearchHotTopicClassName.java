/*
 * Returns a fixed fully qualified view model class name.
 */
package app.viewmodel;

public final class SearchHotTopicClassName {

	public static String getClassName() {
		return "com.quavovo.hsing.mvvm.viewmodels.SearchHotTopicViewModel";
	}
}
