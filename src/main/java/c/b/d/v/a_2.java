/*
 * Immutable pair of a library name and its version. Both values are checked for null when the
 * object is built, so the accessors, equality and hashing can use them without further checks.
 */
package c.b.d.v;

import javax.annotation.Nonnull;

public final class a_2 extends e_2 {
  public final String a;
  public final String b;

  public a_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.a = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.b = version;
  }

  @Override
  @Nonnull
  public String a() {
    return a;
  }

  @Override
  @Nonnull
  public String b() {
    return b;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + a
        + ", version=" + b
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any e_2 counts as equal when its name and version match, read through its accessors rather
    // than its fields.
    if (o instanceof e_2) {
      e_2 that = (e_2) o;
      return (this.a.equals(that.a()))
           && (this.b.equals(that.b()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both fields with the multiplier 1000003, so objects that are equal by name and version
    // always produce the same hash.
    int h = 1;
    h *= 1000003;
    h ^= a.hashCode();
    h *= 1000003;
    h ^= b.hashCode();
    return h;
  }

}
