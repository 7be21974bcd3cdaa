// Stand-in for the maker's utility library (stark.common.basic.utils.RxUtil), written from what
// the app calls.
package stark.common.basic.utils;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs work on a background thread and hands its result to the main thread.
 */
public final class RxUtil {

    private static final String TAG = "RxUtil";

    private RxUtil() {
    }

    /** The work and the handling of its result. */
    public interface Callback<T> {

        /** Runs on an io thread; emits the result through the emitter. */
        void doBackground(ObservableEmitter<T> emitter);

        /** Gets each emitted result on the main thread. */
        void accept(T t);
    }

    /**
     * Runs {@code callback.doBackground} on {@link Schedulers#io()} and delivers what it emits to
     * {@code callback.accept} on the Android main thread. A failure is logged.
     */
    public static <T> void create(Callback<T> callback) {
        Observable.<T>create(emitter -> {
                    callback.doBackground(emitter);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::accept, e -> Log.e(TAG, "background work failed", e));
    }
}
