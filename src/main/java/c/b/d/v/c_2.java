/*
 * Produces a space-separated string of name/version pairs. The libraries given at construction are
 * formatted once and kept as a fixed prefix. Entries found in the shared cache at call time are
 * appended after it.
 */
package c.b.d.v;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class c_2 implements h_2 {

  public final String a;
  public final d_2 b;

  public c_2(Set<e_2> libraries,
                               d_2 cache) {
    this.a = b(libraries);
    this.b = cache;
  }

  /**
   * Formats each library as name/version separated by single spaces; for example, two libraries
   * alpha 1.0 and beta 2.1 give "alpha/1.0 beta/2.1", in the set's iteration order. An empty set
   * gives "".
   */
  public static String b(Set<e_2> libraries) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<e_2> iterator = libraries.iterator(); iterator.hasNext(); ) {
      e_2 library = iterator.next();
      builder.append(library.a()).append('/').append(library.b());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  /**
   * Copies the cache's collection under its lock, so the cache can change while the string is
   * being built. With an empty cache only the fixed prefix is returned; otherwise the cached
   * entries follow it after a space.
   */
  @Override
  public String a() {
    Set globalLibraries;
    synchronized (b.a) {
      globalLibraries = new HashSet<>(b.a);
    }
    if (globalLibraries.isEmpty()) {
      return a;
    }
    Set currentLibraries;
    synchronized (b.a) {
      currentLibraries = new HashSet<>(b.a);
    }
    return a + ' ' + b(currentLibraries);
  }
}
