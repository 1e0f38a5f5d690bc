/*
 * Sets up the inherited new-app screen before it is built. It fills an AdConfig with the launcher
 * icon, logo, message, store links, a contact address and theme colours, hands it to init with
 * this activity, sets the page source through setPageUrl, lets the parent create the screen, and
 * then logs an onCreate analytics event.
 */
package kr.co.dortanix.neoscreenfilter.view;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.AdConfig;
import app.screens.NewAppActivity;
import kr.co.dortanix.neoscreenfilter.R;

/**
 * @see NewAppActivity
 * 신규 프로그램 연동
 *
 */
public class NewAppScreenActivity extends NewAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //광고 설정
        AdConfig adConfig = new AdConfig();
        adConfig.iconRes = R.mipmap.ic_launcher;
        adConfig.marketUrl = "market://details?id=com.example.app";
        adConfig.promoMarketUrl = "market://details?id=com.example.promo";
        adConfig.layoutStyle = 1;
        adConfig.email = "support@mail.example";
        // Each resolved ARGB colour int becomes '#' plus Integer.toHexString, which drops leading
        // zeros. Opaque red 0xFFFF0000 gives "#ffff0000", but a colour with alpha 0 gives fewer
        // than eight digits.
        adConfig.colorPrimary = "#"+Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary));
        adConfig.colorPrimaryDark = "#"+Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        adConfig.colorAccent = "#"+Integer.toHexString(ContextCompat.getColor(this, R.color.colorAccent));
        adConfig.logoRes = R.drawable.ic_launcher_2048;
        adConfig.messageRes = R.string.destroy_view_content_ads;
        init(this, adConfig);
        setPageUrl("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=", "/NEW_APP_AD_UNIT_ID");

        // Calls super.onCreate only after init and setPageUrl, so the parent sees both when it
        // builds its screen.
        super.onCreate(savedInstanceState);

        //[기록] onCreate
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "onCreate");
        FirebaseAnalytics.getInstance(this).logEvent("NewAppAct", bundle);
    }
}
