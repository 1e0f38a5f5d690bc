package c.b.d.v;

/**
 * A library name (a()) and version (b()) pair.
 */
public abstract class e_2 {
  public abstract String a();

  public abstract String b();
}
