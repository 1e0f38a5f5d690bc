package c.b.d.q;

/**
 * The configuration type that z and a0 hold.
 */
public class n {
}
