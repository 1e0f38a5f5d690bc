package c.b.d.j;

import java.util.Set;

/**
 * A component container: a(type) gives the one component of a type, b(type) all of them.
 */
public interface e_2 {
  Object a(Class type);

  Set b(Class type);
}
