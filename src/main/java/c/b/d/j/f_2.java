package c.b.d.j;

/**
 * Builds a component from the components in a container.
 */
public interface f_2 {
  Object a(e_2 container);
}
