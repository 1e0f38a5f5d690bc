/*
 * Turns a value of type T into a string; f_2 applies it to a Context to get a version.
 */
package c.b.d.v;

public interface g_2<T> {

  String a(T t);
}
