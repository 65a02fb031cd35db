package base;

import android.content.Context;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a view's requests: each task works on the IO scheduler and reports to its callback on the
 * main thread, until detach() drops the ones still running.
 */
public class BasePresenter {
    protected final BaseView baseView;
    protected final Context context;
    private final CompositeDisposable requests = new CompositeDisposable();

    public BasePresenter(BaseView view) {
        this.baseView = view;
        this.context = view.getContext();
    }

    protected <T> void execute(Observable<T> task, RequestCallback<T> callback) {
        requests.add(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onError));
    }

    public void detach() {
        requests.clear();
    }
}
