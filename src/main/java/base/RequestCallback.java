package base;

import android.content.Context;
import android.widget.Toast;

/** The result of a presenter's request, delivered on the main thread. A failure is shown as a toast. */
public abstract class RequestCallback<T> {
    protected final Context context;

    public RequestCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T data);

    public void onError(Throwable error) {
        if (context != null && error.getMessage() != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
