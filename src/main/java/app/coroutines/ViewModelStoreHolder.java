/*
 * ViewModelStoreOwner that creates one ViewModelStore per holder and returns that same store on
 * every call.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreHolder implements ViewModelStoreOwner {

	private final ViewModelStore store = new ViewModelStore();

	@Override
	public ViewModelStore getViewModelStore() {
		return this.store;
	}

}
