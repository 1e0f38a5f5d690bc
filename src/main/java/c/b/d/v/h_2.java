/*
 * Supplies a single string; c_2 implements it with a space-separated list of name/version pairs.
 */
package c.b.d.v;

public interface h_2 {

  String a();
}
