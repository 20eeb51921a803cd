/*
 * Defines a parallel operator whose subscribers coordinate items, requests and terminal signals
 * through a counter inherited from AtomicInteger. BaseRunOnSubscriber holds the state its
 * subclasses share: upstream subscription a, cancel flag d, done flag b and stored error c. Each
 * signal that needs follow-up work raises the counter and proceeds only when it was zero, so one
 * caller at a time does that work. RunOnSubscriber and RunOnConditionalSubscriber have the same m
 * and run bodies, each storing an accepted subscription in a.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void m(Subscription subscription) {
            if (SubscriptionHelper.m(this.a, subscription)) {
                this.a = subscription;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
    }

    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {
        /**
         * Cancelled flag, set once by cancel and volatile so other threads see it.
         */
        public volatile boolean d;
        public int e;
        /**
         * Done flag set by onComplete or onError; once true, onNext skips its body and a second
         * onError is routed to RxJavaPlugins.b.
         */
        public volatile boolean b;
        /**
         * Error kept for later delivery; it is written before the volatile write to b, so a thread
         * that reads b as true also sees this value.
         */
        public Throwable c;
        /**
         * Upstream subscription, assigned by the subclasses' m only when SubscriptionHelper.m
         * accepts it; cancel dereferences it, so it must be set before cancel runs.
         */
        public Subscription a;

        @Override
        public final void onComplete() {
            if (!b) {
                b = true;
                // Only the call that lifts the counter from zero continues; concurrent callers
                // just raise it.
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (b) {
                RxJavaPlugins.b(th);
                return;
            }
            this.c = th;
            b = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void request(long n) {
            // Only request amounts accepted by SubscriptionHelper.l are processed.
            if (SubscriptionHelper.l(n)) {
                BackpressureHelper.a(null, n);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void cancel() {
            // The flag makes cancel act once: a second call skips the upstream cancel.
            if (!this.d) {
                this.d = true;
                this.a.cancel();
                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            if (!b) {
                throw null;
            }
        }
    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void m(Subscription subscription) {
            if (SubscriptionHelper.m(this.a, subscription)) {
                this.a = subscription;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }
}
