/*
 * View helpers. One finds the lifecycle owner for a view: the view lifecycle of the fragment that
 * contains it, or otherwise the nearest LifecycleOwner in its Context chain. Another finds the
 * FragmentActivity behind a view's Context. A third exposes one shared NewInstanceFactory. Both
 * lookups step through getBaseContext links until they find what they need or run out of wrappers.
 */
package app.coroutines;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.HSingApplication;

public final class ViewUtils {

	private static final ViewModelProvider.NewInstanceFactory factory =
			new ViewModelProvider.NewInstanceFactory();

	public static final ViewModelProvider.NewInstanceFactory getFactory() {
		return factory;
	}

	public static final LifecycleOwner findLifecycleOwner(View view) {
		Intrinsics.checkNotNullParameter(view, "<this>");

		try {
			// FragmentManager.findFragment throws IllegalStateException when the view belongs to
			// no fragment. The catch treats any Exception as that case.
			LifecycleOwner viewLifecycleOwner = FragmentManager.findFragment(view).getViewLifecycleOwner();
			Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "fragment.viewLifecycleOwner");
			return viewLifecycleOwner;
		} catch (Exception e) {
			// 没有所属 Fragment 时，沿 Context 链查找 LifecycleOwner
			Context context = view.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "context");
			// Stops at the first LifecycleOwner, such as a ComponentActivity. The HSingApplication
			// branch is tested before the general ContextWrapper branch, but both step to
			// getBaseContext in the same way.
			while (!(context instanceof LifecycleOwner)) {
				if (context instanceof HSingApplication) {
					context = ((HSingApplication) context).getBaseContext();
					Intrinsics.checkNotNullExpressionValue(context, "{\n                (conte…baseContext\n            }");
				} else if (context instanceof ContextWrapper) {
					context = ((ContextWrapper) context).getBaseContext();
					Intrinsics.checkNotNullExpressionValue(context, "{\n                (conte…baseContext\n            }");
				} else {
					// A Context that is neither a LifecycleOwner nor a ContextWrapper ends the
					// chain, so there is no owner to return.
					throw new IllegalStateException("No LifecycleOwner found in the context chain of " + view);
				}
			}

			return (LifecycleOwner) context;
		}
	}


	public static final FragmentActivity findFragmentActivity(View view) {
		Intrinsics.checkNotNullParameter(view, "<this>");
		Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		// An Activity is itself a ContextWrapper, so each context is tested as a FragmentActivity
		// before the loop steps to its base.
		while (context instanceof ContextWrapper) {
		if (context instanceof FragmentActivity) {
		return (FragmentActivity) context;
		}
		context = ((ContextWrapper) context).getBaseContext();
		Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
		}

		// Null means no FragmentActivity wraps the view's context, for example for a view inflated
		// with the application context.
		return null;
		}

}
