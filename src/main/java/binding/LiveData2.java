package binding;

import androidx.lifecycle.MutableLiveData;

/** A MutableLiveData the view models post to and the screens observe. */
public class LiveData2<T> extends MutableLiveData<T> {
}
