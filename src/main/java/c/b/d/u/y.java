/*
 * Holds a preferences store, an executor and a queue object, and reads the next pending entry from
 * that queue. The queue field b must be set before a() is called, since a() reads it without a
 * null check. Instances are shared through the static weak reference d.
 */
package c.b.d.u;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class y {
  public static WeakReference<y> d;

  public final Executor c;
  public final SharedPreferences a;
  public w b;

  public y(SharedPreferences preferences, Executor executor) {
    this.c = executor;
    this.a = preferences;
  }

  /**
   * Peeks at the queue head without removing it. Splitting with limit -1 keeps empty trailing
   * parts, so "a!b" and "a!" both give two parts and build an x, while "a!b!c" or an empty or null
   * entry gives null.
   */
  public final synchronized x a() {
    w queue = this.b;
    String entry;
    synchronized (queue.d) {
      entry = queue.d.peek();
    }
    // A stored entry is two parts joined by '!'.
    x operation = null;
    if (!TextUtils.isEmpty(entry)) {
      String[] parts = entry.split("!", -1);
      if (parts.length == 2) {
        operation = new x(parts[0], parts[1]);
      }
    }
    return operation;
  }
}
