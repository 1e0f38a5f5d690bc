/*
 * Builds an a0 from the instance id, registrar, config, context and executor, together with a y
 * store shared across calls. The shared y is looked up through y's static weak reference while
 * holding y's class lock, so concurrent calls get the same instance. A new one is created only
 * when none was made yet or the last one was garbage-collected.
 */
package c.b.d.u;

import android.content.Context;
import android.content.SharedPreferences;

import c.b.d.q.q;

import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public final class z implements Callable {

    public final Context a;
    public final ScheduledExecutorService b;
    public final FirebaseInstanceId c;
    public final q d;
    public final c.b.d.q.n e;

    public z(Context context, ScheduledExecutorService executorService,
                           FirebaseInstanceId instanceId,
                           q registrar,
                           c.b.d.q.n config) {
        this.a = context;
        this.b = executorService;
        this.c = instanceId;
        this.d = registrar;
        this.e = config;
    }

    @Override
    public final Object call() {
        y instance;
        synchronized (y.class) {
            instance = null;

            // Reuse the shared store while it is still alive.
            WeakReference<y> ref = y.d;
            if (ref != null) {
                instance = ref.get();
            }

            if (instance == null) {
                // Create a new instance.
                SharedPreferences preferences = a.getSharedPreferences("com.google.android.gms.appid", 0);
                instance = new y(preferences, b);
                // The queue is loaded from the "topic_operation_queue" entry with "," as
                // separator. It is assigned under the instance lock because y.a() is synchronized
                // on the instance and reads this field.
                synchronized (instance) {
                    instance.b = w.b(instance.a, "topic_operation_queue", ",", instance.c);
                }

                // A weak reference lets the store be collected once nothing else holds it, after
                // which the next call rebuilds it from preferences.
                y.d = new WeakReference<>(instance);
            }
        }

        return new a0(c, d, instance, e, a, b);
    }
}
