package c.b.d.u;

/**
 * One queued topic operation: the operation and the topic it applies to.
 */
public final class x {
  public final String a;
  public final String b;

  public x(String operation, String topic) {
    this.a = operation;
    this.b = topic;
  }
}
