package c.b.d.u;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * A queue of entries kept in shared preferences under one name, joined by a separator.
 */
public final class w {
  public final ArrayDeque<String> d = new ArrayDeque<>();

  private w() {
  }

  /** Reads the queue stored under name; empty entries are skipped. */
  public static w b(SharedPreferences preferences, String name, String separator, Executor executor) {
    w queue = new w();
    String stored = preferences.getString(name, "");
    for (String entry : stored.split(Pattern.quote(separator), -1)) {
      if (!TextUtils.isEmpty(entry)) {
        queue.d.add(entry);
      }
    }
    return queue;
  }
}
