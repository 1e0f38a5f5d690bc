/*
 * Bundles the instance id, registrar, topic store, configuration, context and scheduled executor
 * that its constructor receives into final fields, with no behaviour of its own.
 */
package c.b.d.u;

import android.content.Context;

import c.b.d.q.n;
import c.b.d.q.q;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The topic subscriber that z.call builds over the shared topic store.
 */
public final class a0 {
  public final FirebaseInstanceId a;
  public final q b;
  public final y c;
  public final n d;
  public final Context e;
  public final ScheduledExecutorService f;

  /**
   * Stores each argument in fields a to f in parameter order, without null checks.
   */
  public a0(FirebaseInstanceId instanceId, q registrar, y store, n config, Context context,
            ScheduledExecutorService executorService) {
    this.a = instanceId;
    this.b = registrar;
    this.c = store;
    this.d = config;
    this.e = context;
    this.f = executorService;
  }
}
