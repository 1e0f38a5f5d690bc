package e.b.a;

import java.util.Arrays;

public class a_2 {
  /** Drops every stack frame up to and including the last one from this class. */
  public static <T extends Throwable> T a(T throwable) {
    String myName = a_2.class.getName();
    StackTraceElement[] elements = throwable.getStackTrace();
    int length = elements.length;
    int start = -1;
    // Keeps the last match. With no match start stays -1 and nothing is dropped.
    for (int i = 0; i < length; i++) {
      if (myName.equals(elements[i].getClassName())) {
        start = i;
      }
    }
    elements = Arrays.copyOfRange(elements, start + 1, length);
    throwable.setStackTrace(elements);
    return throwable;
  }
}
