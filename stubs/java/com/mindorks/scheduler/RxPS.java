// A stand-in for the mindorks RxPS priority scheduler (com.mindorks.scheduler.RxPS), not the real
// library, which is not served. Only the members the app calls: schedulers whose queued work runs
// on a shared pool, higher priority first.
package com.mindorks.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class RxPS {
    private static final int HIGH = 10;
    private static final int LOW = 1;

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private static final ThreadPoolExecutor POOL;

    static {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        POOL = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, "RxPS");
                    thread.setDaemon(true);
                    return thread;
                });
        POOL.allowCoreThreadTimeOut(true);
    }

    private static final Scheduler HIGH_SCHEDULER = Schedulers.from(executor(HIGH));
    private static final Scheduler LOW_SCHEDULER = Schedulers.from(executor(LOW));

    private RxPS() {
    }

    /** Work for what the user waits on (feeds, quotes, search). */
    public static Scheduler high() {
        return HIGH_SCHEDULER;
    }

    /** Background work (prefetching) that yields to high-priority work. */
    public static Scheduler low() {
        return LOW_SCHEDULER;
    }

    private static Executor executor(final int priority) {
        return command -> POOL.execute(new Task(command, priority, SEQUENCE.getAndIncrement()));
    }

    private static final class Task implements Runnable, Comparable<Task> {
        private final Runnable command;
        private final int priority;
        private final long sequence;

        Task(Runnable command, int priority, long sequence) {
            this.command = command;
            this.priority = priority;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            command.run();
        }

        @Override
        public int compareTo(Task other) {
            if (priority != other.priority) {
                return Integer.compare(other.priority, priority);
            }
            return Long.compare(sequence, other.sequence);
        }
    }
}
