/*
 * Launches outside links for the app: a prefilled feedback email and a store search for the
 * developer's listings. The context passed to the constructor is used for every intent, string
 * lookup and toast. The version name read from the package manager goes into the email subject.
 */
package app.ads.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import kr.co.dortanix.neoscreenfilter.R;

public class LinkLauncher {
    public String appTitle;
    public String marketUrl;
    public String email;
    public String officialUrl;
    public Context context;

    public LinkLauncher(Context context, String appTitle, String marketUrl, String email) {
        this.context = context;

        this.appTitle = appTitle;
        this.marketUrl = marketUrl;
        this.email = email;
    }

    /**
     * Reads this package's own version name; if the package manager cannot find the package, it
     * logs the error and returns an empty string instead.
     */
    public String getVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Each part is URI-encoded before joining, so an app name and version such as "Filter" and
        // "1.2" yield the subject "[Filter] V: 1.2" with its brackets and spaces escaped.
        String uriText =
                "mailto:" + Uri.encode(email) +
                        "?subject=" + Uri.encode("[" + context.getString(R.string.app_name) + "] V: " + getVersionName()) +
                        "&body=" + Uri.encode("from App...\n\n");
        Uri uri = Uri.parse(uriText);
        emailIntent.setData(uri);
        try {
            // A chooser lets the user pick a mail client; if none can handle the mailto intent, a
            // short toast is shown instead of crashing.
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void openDeveloperStore() {
        // Uses the market scheme to search by publisher name; any failure to start the activity is
        // caught and only logged.
        Uri uri = Uri.parse("market://search?q=pub:\"Sample Studio\"");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        goToMarket.setData(uri);
        try {
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
