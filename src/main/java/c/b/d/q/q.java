package c.b.d.q;

/**
 * The registrar type that z and a0 hold.
 */
public class q {
}
