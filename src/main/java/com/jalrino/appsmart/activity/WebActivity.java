package com.jalrino.appsmart.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrino.appsmart.R;

import java.net.URISyntaxException;

public class WebActivity extends AppCompatActivity {


    /**
     * Extra keys read by loadView; WEB_ADDRESS2 holds the fallback address opened when the main
     * one cannot be handled.
     */
    public static final String WEB_ADDRESS2 = "webAddress2";
    public static final String WEB_ADDRESS = "webAddress";
    public static final String TITLE = "title";
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tbWebActivity)
    Toolbar mTbWebActivity;
    @BindView(R.id.imgBack)
    AppCompatImageView mImgBack;
    @BindView(R.id.tvWebTitle)
    AppCompatTextView mTvWebTitle;
    @BindView(R.id.wvWebActivity)
    WebView mWvWebActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must follow setContentView, since binding looks the views up in the window, and must
        // precede setSupportActionBar, which needs mTbWebActivity.
        ButterKnife.bind(this);
        setSupportActionBar(mTbWebActivity);
        loadView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadView() {
        String webAddress = null;
        String fallbackWebAddress = null;
        String title = null;

        // Each extra is read only when its key is present; a missing key leaves its variable null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(WEB_ADDRESS)) {
            webAddress = getIntent().getExtras().getString(WEB_ADDRESS, null);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(WEB_ADDRESS2)) {
            fallbackWebAddress = getIntent().getExtras().getString(WEB_ADDRESS2, null);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(TITLE)) {
            title = getIntent().getExtras().getString(TITLE, null);
        }

        if (title != null) {
            mTvWebTitle.setText(title);
        }

        // With no address nothing loads and the activity shows an empty WebView, with the title
        // already set if one was given.
        if (webAddress != null) {
            try {
                // These settings matter only for in-WebView loads; a wide viewport with overview
                // mode fits a desktop-width page to the screen width.
                mWvWebActivity.getSettings().setJavaScriptEnabled(true);
                mWvWebActivity.getSettings().setLoadWithOverviewMode(true);
                mWvWebActivity.getSettings().setUseWideViewPort(true);


                if (webAddress != null) {

                    if (webAddress.startsWith("http://") ||
                            webAddress.startsWith("https://")) {
                        mWvWebActivity.loadUrl(webAddress);
                    } else if (webAddress.startsWith("intent://")) {
                        try {
                            // URI_INTENT_SCHEME decodes the address's intent fragment into action,
                            // package, extras and similar; a malformed address throws, which the
                            // catch below handles.
                            Intent intent = Intent.parseUri(webAddress,
                                    Intent.URI_INTENT_SCHEME);
                            // Only a browsable activity may be reached: the address may not
                            // name a component or a selector.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // The launch intent only shows whether the named package is installed;
                            // the parsed intent, not launchIntent, is the one started.
                            Intent launchIntent = getPackageManager()
                                    .getLaunchIntentForPackage(intent.getPackage());
                            if (launchIntent != null) {
                                if (launchIntent.resolveActivity(getPackageManager()) !=
                                        null) {
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse("market://details?id="
                                        + intent.getPackage()));

                                startActivity(marketIntent);
                                finish();
                            }
                        } catch (Exception e) {
                            // Any failure in this branch sends the user to the fallback address;
                            // with an empty fallback the activity stays open on a blank WebView.
                            if (!TextUtils.isEmpty(fallbackWebAddress)) {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackWebAddress));
                                startActivity(webIntent);
                                finish();
                            }
                        }
                    } else if (webAddress.startsWith("market://")) {
                        try {
                            Intent intent = Intent.parseUri(webAddress,
                                    Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                startActivity(intent);
                                finish();
                            }
                        } catch (URISyntaxException e) {

                            // Only parse errors are caught here; a failure in startActivity, such
                            // as no store app, reaches the outer catch and ends at the fallback
                            // too.
                            if (!TextUtils.isEmpty(fallbackWebAddress)) {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackWebAddress));
                                startActivity(webIntent);
                                finish();
                            }
                        }
                    } else {
                        if (!webAddress.contains("://")) {
                            webAddress = "http://" + webAddress;
                        }
                        mWvWebActivity.loadUrl(webAddress);
                    }
                }


            } catch (Exception ex) {
                // Covers WebView setup and loadUrl as well as exceptions escaping the inner
                // branches.
                if (!TextUtils.isEmpty(fallbackWebAddress)) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackWebAddress));
                    startActivity(webIntent);
                    finish();
                }
            }
        }
    }


    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        // Closes the activity outright rather than going back within the WebView.
        finish();
    }
}
