/*
 * Sets up the inherited settings screen with ad configuration, then adds a medium-rectangle banner
 * and sets the screen it opens next. onCreate fills an AdConfig, including a banner unit id made
 * from TextLoader's text plus a fixed suffix, and calls init and then super.onCreate. After that
 * the layout views exist, so the banner is attached to llSettingAdview and an ad is requested. The
 * context and the NewAppScreenActivity target are stored in inherited fields, the all-licenses row
 * is hidden, and an onCreate event is logged.
 */
package kr.co.dortanix.neoscreenfilter.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.settings.AdConfig;
import app.screens.SettingsActivity;
import app.notify.TextLoader;
import kr.co.dortanix.neoscreenfilter.R;

/**
 * @see SettingsActivity
 * 환경설정 액티비티
 *
 */
public class SettingScreenActivity extends SettingsActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        //광고 설정
        AdConfig adConfig = new AdConfig();
        adConfig.iconRes = R.mipmap.ic_launcher;
        adConfig.logoRes = R.drawable.ic_launcher_2048;
        adConfig.messageRes = R.string.destroy_view_content_ads;
        adConfig.marketUrl = "market://details?id=com.example.app";
        adConfig.promoMarketUrl = "market://details?id=com.example.promo";
        adConfig.layoutStyle = 1;
        adConfig.email = "support@mail.example";
        adConfig.colorPrimary = "#"+Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary));
        adConfig.colorPrimaryDark = "#"+Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        adConfig.colorAccent = "#"+Integer.toHexString(ContextCompat.getColor(this, R.color.colorAccent));
        adConfig.bannerAdUnitId = TextLoader.getReader().loadText("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=")+"/SETTING_AD_UNIT_ID";
        adConfig.bannerEnabled = true;//배너를 표시하겠다는 표현
        init(this, adConfig);
        super.onCreate(savedInstanceState);

        //배너 추가
        this.sectionName = TextLoader.getReader().loadText("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=")+"/BANNER_AD_UNIT_ID";
        this.bottomBanner = new AdView(this);//배너 생성
        // findViewById finds the container only because super.onCreate has already built the
        // layout. If the layout lacked llSettingAdview, container would be null and addView would
        // throw.
        LinearLayout container = (LinearLayout) findViewById(R.id.llSettingAdview);//배너가 부착될 레이아웃(xml)
        final AdView banner = this.bottomBanner;
        final String adSection = this.sectionName;
        banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        banner.setAdUnitId(adSection);
        container.addView(banner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, //가로 폭 : MATCH_PARENT
                LinearLayout.LayoutParams.MATCH_PARENT) //세로 길이 : MATCH_PARENT
        );

        //광고 요청
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        banner.loadAd((adRequestBuilder.build()));

        //대상 액티비티로 NewAppScreenActivity 지정
        this.context = this;
        // The inherited fields record this activity as the context and NewAppScreenActivity as the
        // screen to open.
        this.targetActivity = NewAppScreenActivity.class;

        //전체 라이센스 숨김
        findViewById(R.id.llSettingLicenseAll).setVisibility(View.GONE);

        //[기록] onCreate
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "onCreate");
        FirebaseAnalytics.getInstance(this).logEvent("SettingAct", bundle);
    }

}
