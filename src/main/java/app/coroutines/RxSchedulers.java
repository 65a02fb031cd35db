package app.coroutines;

import at.DefaultConstructorMarker;
import at.Intrinsics;

import is.a_2;
import ur.b_2;
import vr.c_2;
import vr.f_2;
import vr.g_2;

public final class RxSchedulers {

	/**
	 * Shared instance. The class holds no state, so one instance serves every caller.
	 */
	public static final RxSchedulers.SchedulerTransformers transformers =
			new RxSchedulers.SchedulerTransformers(null);

	public static final class SchedulerTransformers {

		/**
		 * The marker argument is ignored; this only forwards to the private constructor.
		 */
		public SchedulerTransformers(DefaultConstructorMarker marker) {
			this();
		}

		// 切换订阅线程与观察线程
		private static final f_2 applySchedulers(c_2 observable) {
			Intrinsics.g(observable, "observable");
			return observable.t(a_2.b()).n(b_2.c());
		}

		public final <T> g_2<T, T> schedulerTransformer() {
			return observable -> applySchedulers(observable);
		}

		private SchedulerTransformers() {}

	}

}
