/*
 * Static helpers for empty-string checks, request-body rules by HTTP method, random ints and
 * path-plus-query strings.
 */
package app.ads;

import okhttp3.HttpUrl;

public class HttpUtils {

    public static boolean isNotEmpty(String text) {
        return !(text == null || text.length() == 0);
    }

    public static boolean allowsBody(String method) {
        // The comparison is case-sensitive, so only exactly GET or HEAD returns false.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static int randomInt(int max) {
        // return a number between 0 (inclusive) and max (exclusive)
        return (int) (Math.random() * max);
    }

    public static String urlWithQuery(HttpUrl url) {
        String result = url.encodedPath();
        String query = url.encodedQuery();
        if (query != null) {
            // For example, path /a/b with query x=1 yields /a/b?x=1.
            result += "?" + query;
        }
        return result;
    }

}
