/*
 * Factory that gathers every e_2 registered in the container and pairs them with one process-wide
 * d_2 cache to build a c_2.
 */
package c.b.d.v;

import java.util.Set;

public final class b_2 implements c.b.d.j.f_2 {
  public static final b_2 a = new b_2();

  @Override
  public Object a(c.b.d.j.e_2 container) {
    Set libraries = container.b(e_2.class);
    d_2 cache = d_2.b;
    // Double-checked creation: the class lock is taken only when the cache is missing, and the
    // field is checked again inside the lock so only one instance is ever stored.
    if (cache == null) {
      synchronized (d_2.class) {
        cache = d_2.b;
        if (cache == null) {
          cache = new d_2();
          d_2.b = cache;
        }
      }
    }
    return new c_2(libraries, cache);
  }
}
