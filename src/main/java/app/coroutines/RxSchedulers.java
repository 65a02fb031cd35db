/*
 * Provides, through the shared transformers instance, an ObservableTransformer that subscribes
 * upstream on the RxJava io scheduler and delivers emissions on the Android main thread. Pass the
 * transformer to compose.
 */
package app.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class RxSchedulers {

	public static final RxSchedulers.SchedulerTransformers transformers =
			new RxSchedulers.SchedulerTransformers(null);

	public static final class SchedulerTransformers {

		/**
		 * The marker is ignored. This constructor only gives the static field a way to reach the
		 * private one.
		 */
		public SchedulerTransformers(DefaultConstructorMarker marker) {
			this();
		}

		// 切换订阅线程与观察线程
		private static final ObservableSource applySchedulers(Observable observable) {
			Intrinsics.checkNotNullParameter(observable, "observable");
			// subscribeOn affects where the source starts work, and observeOn moves everything
			// after it to the main thread. Operators added after compose therefore run on the main
			// thread.
			return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		}

		/**
		 * Returns a new transformer on each call. The cast back to T is unchecked because
		 * applySchedulers works on a raw Observable.
		 */
		public final <T> ObservableTransformer<T, T> schedulerTransformer() {
			return observable -> applySchedulers(observable);
		}

		private SchedulerTransformers() {}

	}

}
