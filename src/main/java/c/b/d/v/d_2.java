package c.b.d.v;

import java.util.HashSet;
import java.util.Set;

/**
 * The global registry of library versions: b is the one instance, a its set, locked by readers.
 */
public class d_2 {
  public static volatile d_2 b;

  public final Set<e_2> a = new HashSet<>();
}
