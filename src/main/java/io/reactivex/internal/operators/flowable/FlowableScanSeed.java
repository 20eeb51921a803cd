/*
 * Defines a flowable operator whose subscriber keeps a terminal flag and a work counter inherited
 * from AtomicInteger. Method d reports a failure to the subscriber through its catch block.
 * ScanSeedSubscriber guards its completion, error and item paths with flag a, and its a method
 * goes on only when it moves the counter from zero.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    @Override
    public final void d(Subscriber subscriber) {
        try {
            throw null;
        } catch (Throwable th) {
            // The caught throwable goes to Exceptions.a; the subscriber then receives
            // EmptySubscription.INSTANCE through m before onError, so it holds a subscription when
            // the error arrives.
            Exceptions.a(th);
            subscriber.m(EmptySubscription.INSTANCE);
            subscriber.onError(th);
        }
    }

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        /**
         * Terminal flag, volatile so a value set by onComplete or onError on one thread is seen by
         * others; once set, onNext skips its body and further terminal calls take no normal path.
         */
        public volatile boolean a;
        /**
         * Upstream subscription, stored by m only when SubscriptionHelper.m accepts it; cancel and
         * the onNext error path use it, so it must be set first.
         */
        public Subscription b;

        /**
         * The counter works as a work-in-progress count: only the caller that finds it at zero
         * goes on, while concurrent callers just raise it.
         */
        public final void a() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void m(Subscription subscription) {
            if (SubscriptionHelper.m(this.b, subscription)) {
                this.b = subscription;
                throw null;
            }
        }

        @Override
        public final void cancel() {
            // Upstream is cancelled first, then the counter is raised like any other signal.
            this.b.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // Only the first terminal signal sets the flag; a repeated onComplete does nothing.
            if (!a) {
                a = true;
                a();
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error after termination goes to RxJavaPlugins.b instead of being delivered a
            // second time.
            if (a) {
                RxJavaPlugins.b(th);
                return;
            }
            a = true;
            a();
        }

        @Override
        public final void onNext(T t) {
            if (!a) {
                try {
                    throw null;
                } catch (Throwable th) {
                    Exceptions.a(th);
                    // A failure while handling an item cancels upstream before signalling the
                    // error, and onError then sets the flag so later items are skipped.
                    this.b.cancel();
                    onError(th);
                }
            }
        }

        @Override
        public final void request(long n) {
            // Only a request amount accepted by SubscriptionHelper.l is processed further.
            if (SubscriptionHelper.l(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }
    }

    protected FlowableScanSeed() {
        super(null);
    }
}
