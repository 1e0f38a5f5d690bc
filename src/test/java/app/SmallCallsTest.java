/*
 * Exercises small public helpers under Robolectric against the test application: encrypted
 * preferences, cipher-backed text loading, HTTP helpers, timestamps, parcelling, library version
 * strings, the topic store and stack-frame trimming. The version and topic tests touch static
 * registries (d_2.b and y.d) that outlive a single test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import app.ads.HttpUtils;
import app.launcher.LauncherInfo;
import app.notify.TextLoader;
import app.notify.TimestampHelper;
import app.prefs.EncryptedPrefs;
import app.prefs.crypto.AesCipher;
import c.b.d.u.a0;
import c.b.d.u.x;
import c.b.d.u.y;
import c.b.d.u.z;
import c.b.d.v.a_2;
import c.b.d.v.b_2;
import c.b.d.v.c_2;
import c.b.d.v.d_2;
import c.b.d.v.e_2;
import c.b.d.v.f_2;
import c.b.d.v.g_2;
import okhttp3.HttpUrl;

/** Encrypted settings, hidden strings and the small public calls. */
@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void encryptedPrefsStoreCipherTextAndReadItBack() {
        EncryptedPrefs prefs = new EncryptedPrefs(context, "a");
        prefs.putSecureString("k", "secret");
        // The raw value in the backing preferences must differ from the plain text, so it is not
        // stored as given.
        assertNotEquals("secret", prefs.prefs.getString("k", null));
        assertEquals("secret", prefs.getSecureString("k", "def"));
        assertEquals("def", prefs.getSecureString("missing", "def"));
        // An empty value round-trips as empty instead of falling back to the default.
        prefs.putSecureString("empty", "");
        assertEquals("", prefs.getSecureString("empty", "def"));
        // A stored value that cannot be decrypted reads back as the empty string, not the default.
        prefs.prefs.edit().putString("bad", "not base64 cipher").commit();
        assertEquals("", prefs.getSecureString("bad", "def"));
    }

    @Test
    public void textLoaderReturnsTheCipherResultOrEmpty() {
        TextLoader.Reader reader = TextLoader.getReader();
        assertEquals("hello", reader.loadText(AesCipher.INSTANCE.encrypt("hello")));
        // Blank input and another short input both yield the empty string rather than an
        // exception.
        assertEquals("", reader.loadText("   "));
        assertEquals("", reader.loadText("AAAA"));
    }

    @Test
    public void httpUtilsAnswersAsDocumented() {
        assertFalse(HttpUtils.isNotEmpty(null));
        assertFalse(HttpUtils.isNotEmpty(""));
        // Whitespace counts as non-empty; only null and the empty string are empty.
        assertTrue(HttpUtils.isNotEmpty(" "));
        assertFalse(HttpUtils.allowsBody("GET"));
        assertFalse(HttpUtils.allowsBody("HEAD"));
        // The method check is case-sensitive: lower-case get is treated as allowing a body.
        assertTrue(HttpUtils.allowsBody("get"));
        assertEquals(0, HttpUtils.randomInt(0));
        for (int i = 0; i < 50; i++) {
            int value = HttpUtils.randomInt(3);
            assertTrue(value >= 0 && value < 3);
        }
        // The result is the encoded path plus query, with scheme and host dropped; the %20 escape
        // stays encoded.
        assertEquals("/a%20b/c?q=1", HttpUtils.urlWithQuery(HttpUrl.parse("http://h/a%20b/c?q=1")));
        assertEquals("/p", HttpUtils.urlWithQuery(HttpUrl.parse("http://h/p")));
    }

    @Test
    public void timestampGivesFullAndCompactDates() {
        TimestampHelper.Timestamp stamp = TimestampHelper.get();
        assertTrue(stamp.value.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // getCompactDate gives the date part in yyyyMMdd form and must equal today's.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), stamp.getCompactDate());
    }

    @Test
    public void launcherInfoSurvivesAParcel() {
        LauncherInfo info = new LauncherInfo();
        info.notificationId = 7;
        info.title = "title";
        info.content = "text";
        info.channelId = "channel";
        info.ongoing = true;
        info.priority = 1;
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LauncherInfo copy = LauncherInfo.CREATOR.createFromParcel(parcel);
        // autoCancel and silent were never set, so they come back false; the other six fields
        // survive the parcel unchanged.
        assertEquals(Arrays.asList(7, "title", "text", "channel", false, true, false, 1),
                Arrays.asList(copy.notificationId, copy.title, copy.content, copy.channelId,
                        copy.autoCancel, copy.ongoing, copy.silent, copy.priority));
    }

    @Test
    public void versionStringsJoinNameVersionPairs() {
        Set<e_2> libraries = new LinkedHashSet<>(Arrays.<e_2>asList(new a_2("lib", "1.0"), new a_2("x", "2")));
        // Each pair becomes name/version, joined by single spaces; an empty set gives the empty
        // string.
        assertEquals("lib/1.0 x/2", c_2.b(libraries));
        assertEquals("", c_2.b(Collections.<e_2>emptySet()));

        c.b.d.j.e_2 container = new c.b.d.j.e_2() {
            public Object a(Class type) { return context; }
            public Set b(Class type) { return libraries; }
        };
        c_2 versions = (c_2) b_2.a.a(container);
        // The built object holds the global registry instance d_2.b itself, the same object, not a
        // separate one.
        assertSame(d_2.b, versions.b);
        assertEquals("lib/1.0 x/2", versions.a());
        d_2.b.a.add(new a_2("global", "3"));
        // Entries added to the global registry after construction still appear, after the
        // container's own libraries, so a() reads both on each call.
        assertEquals("lib/1.0 x/2 global/3", versions.a());

        g_2<Context> extractor = c -> c.getPackageName();
        // f_2 pairs the fixed name with the string its extractor draws from the container's
        // Context, here the package name.
        assertEquals(new a_2("app", context.getPackageName()), new f_2("app", extractor).a(container));
        e_2 other = new e_2() {
            public String a() { return "lib"; }
            public String b() { return "1.0"; }
        };
        // Equality compares name and version, so an a_2 equals any e_2 with the same pair.
        assertEquals(new a_2("lib", "1.0"), other);
        assertNotEquals(new a_2("lib", "1.1"), other);
    }

    @Test
    public void topicStoreIsBuiltOnceAndPeeksOperations() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        // Two queued entries separated by a comma; within an entry the operation comes before the
        // exclamation mark and the topic after it.
        prefs.edit().putString("topic_operation_queue", "S!news,U!old").commit();
        z call = new z(context, Executors.newSingleThreadScheduledExecutor(), null, null, null);
        assertTrue(call.call() instanceof a0);
        y store = y.d.get();
        call.call();
        // A second call reuses the store held in y.d instead of building another.
        assertSame(store, y.d.get());

        x operation = store.a();
        assertEquals("S", operation.a);
        assertEquals("news", operation.b);
        store.b.d.clear();
        // An empty queue gives null, and so does an entry with no separator.
        assertNull(store.a());
        store.b.d.add("no-separator");
        assertNull(store.a());
    }

    @Test
    public void stackTrimmerDropsFramesUpToItsOwnClass() {
        Throwable throwable = new Throwable();
        throwable.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("Caller", "m", null, 1),
                new StackTraceElement(e.b.a.a_2.class.getName(), "a", null, 2),
                new StackTraceElement("Kept", "k", null, 3)});
        assertEquals("Kept", e.b.a.a_2.a(throwable).getStackTrace()[0].getClassName());
        // The throwable passed in is changed: its trace shrinks from three frames to the one after
        // the trimmer's own frame.
        assertEquals(1, throwable.getStackTrace().length);
    }
}
