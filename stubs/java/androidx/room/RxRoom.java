// A stand-in for room-rxjava2's androidx.room.RxRoom (not the real library; room-rxjava2 is not
// served). Only the member the generated DAOs call: createSingle runs the query on subscription.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
    /**
     * A Single that calls the callable on every subscription and emits its result. A null result
     * is an error, as a Single never emits null.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
