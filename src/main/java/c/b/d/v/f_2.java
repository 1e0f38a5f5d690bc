/*
 * Factory that builds a library name and version pair, taking the version from the container's
 * Context through the given extractor.
 */
package c.b.d.v;

import android.content.Context;

public final class f_2 implements c.b.d.j.f_2 {

  public final String a;
  public final g_2 b;

  public f_2(String libraryName, g_2 extractor) {
    this.a = libraryName;
    this.b = extractor;
  }

  @Override
  public Object a(c.b.d.j.e_2 container) {
    String libraryName = a;
    String version = b.a((Context) container.a(Context.class));
    return new a_2(libraryName, version);
  }

}
