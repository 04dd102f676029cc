/*
 * Stand-in for LiveEventBus 1.x (com.jeremyliao:live-event-bus), whose old `get().with(...)` API is
 * not served (the served live-event-bus-x 1.8.0 has a different API). Working replacement: an
 * in-process message bus keyed by string, each key backed by one LiveData.
 *
 * - `LiveEventBus.get().with(key[, type])` answers the same channel for the same key (whatever the type).
 * - `observe(owner, observer)` follows LiveData's lifecycle rules (active while the owner is at
 *   least STARTED, removed when it is destroyed) and delivers only values posted after subscribing.
 * - `observeSticky(owner, observer)` / `observeStickyForever(observer)` also deliver the current value.
 * - `postValue(v)` may be called from any thread: every value is delivered (no coalescing), in order,
 *   on the main looper (a Handler post, so under Robolectric it arrives when the main looper idles).
 * - `setValue(v)` / `post(v)` deliver at once when called on the main thread, else like postValue.
 *
 * Test hook: `LiveEventBus.dropScreenObservers()` (main thread) drops every observer bound to a
 * LifecycleOwner, as the end of a process would end its screens; the backend replacement's reset()
 * calls it, so the screens an earlier test left open no longer hear the next test's events.
 */
package com.jeremyliao.liveeventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        BusLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusLiveData<>(key);
            bus.put(key, data);
        }
        return (Observable<T>) (Observable<?>) data;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    /** Test hook: drops the observers bound to screens (see the top of this file). */
    public static synchronized void dropScreenObservers() {
        for (BusLiveData<Object> data : INSTANCE.bus.values()) {
            data.dropOwnedObservers();
        }
    }

    /** A channel of the bus. */
    public interface Observable<T> {
        /** Delivers on the main looper; callable from any thread. */
        void postValue(T value);

        /** Delivers at once on the main thread, else like {@link #postValue}. */
        void setValue(T value);

        /** Same as {@link #setValue}. */
        void post(T value);

        /** Values posted after this call, while the owner is active. */
        void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

        /** The current value (if any) and the values posted after this call, while the owner is active. */
        void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer);

        /** Values posted after this call, until {@link #removeObserver}. */
        void observeForever(@NonNull Observer<T> observer);

        /** The current value (if any) and later ones, until {@link #removeObserver}. */
        void observeStickyForever(@NonNull Observer<T> observer);

        void removeObserver(@NonNull Observer<T> observer);
    }

    private static final class BusLiveData<T> implements Observable<T> {
        private final String key;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final MutableLiveData<T> live = new MutableLiveData<>();
        /** Number of values set so far; read and written on the main thread only. */
        private int version = 0;
        private final Map<Observer<T>, ObserverWrapper<T>> wrappers = new HashMap<>();
        private final Set<LifecycleOwner> owners = new HashSet<>();

        BusLiveData(String key) {
            this.key = key;
        }

        private static boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void postValue(final T value) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setValue(value);
                }
            });
        }

        @Override
        public void setValue(T value) {
            if (!isMainThread()) {
                postValue(value);
                return;
            }
            version++;
            live.setValue(value);
        }

        @Override
        public void post(T value) {
            setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            observeWith(owner, observer, false);
        }

        @Override
        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            observeWith(owner, observer, true);
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            live.observeForever(wrap(observer, false));
        }

        @Override
        public void observeStickyForever(@NonNull Observer<T> observer) {
            live.observeForever(wrap(observer, true));
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            ObserverWrapper<T> wrapper;
            synchronized (wrappers) {
                wrapper = wrappers.remove(observer);
            }
            if (wrapper != null) {
                live.removeObserver(wrapper);
            }
        }

        private void observeWith(LifecycleOwner owner, final Observer<T> observer, boolean sticky) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            final ObserverWrapper<T> wrapper = wrap(observer, sticky);
            live.observe(owner, wrapper);
            owners.add(owner);
            // LiveData drops the wrapper when the owner is destroyed; forget it here too.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        synchronized (wrappers) {
                            if (wrappers.get(observer) == wrapper) {
                                wrappers.remove(observer);
                            }
                        }
                    }
                }
            });
        }

        void dropOwnedObservers() {
            for (LifecycleOwner owner : owners) {
                live.removeObservers(owner);
            }
            owners.clear();
        }

        private ObserverWrapper<T> wrap(Observer<T> observer, boolean sticky) {
            ObserverWrapper<T> wrapper = new ObserverWrapper<>(this, observer, sticky ? -1 : version);
            synchronized (wrappers) {
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }

        @Override
        public String toString() {
            return "LiveEventBus[" + key + "]";
        }
    }

    /** Passes on only the values set after {@code startVersion}. */
    private static final class ObserverWrapper<T> implements Observer<T> {
        private final BusLiveData<T> data;
        private final Observer<T> observer;
        private final int startVersion;

        ObserverWrapper(BusLiveData<T> data, Observer<T> observer, int startVersion) {
            this.data = data;
            this.observer = observer;
            this.startVersion = startVersion;
        }

        @Override
        public void onChanged(T t) {
            if (data.version > startVersion) {
                observer.onChanged(t);
            }
        }
    }
}
