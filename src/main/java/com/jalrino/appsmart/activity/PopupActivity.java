/*
 * Shows a popup whose title and body come from the launching Intent's "title" and "body" extras.
 * Cancel closes it; show opens HomeActivity with the "notif" extra and then closes it. ButterKnife
 * fills the view fields and routes both buttons' clicks to onViewClicked.
 */
package com.jalrino.appsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrino.appsmart.R;

public class PopupActivity extends AppCompatActivity {

    @BindView(R.id.tv_notification_title)
    AppCompatTextView mTvNotificationTitle;
    @BindView(R.id.tv_notification_body)
    AppCompatTextView mTvNotificationBody;
    @BindView(R.id.btn_notification_cancel)
    AppCompatButton mBtnNotificationCancel;
    @BindView(R.id.btn_notification_show)
    AppCompatButton mBtnNotificationShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        // Binding has to follow setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = null, body = null;
        if (intent != null) {
           // getStringExtra gives null when the Intent carries no extras bundle at all.
           title = getIntent().getStringExtra("title");
           body = getIntent().getStringExtra("body");
        }
        // Missing extras leave the text that the layout already holds.
        if (title != null)
            mTvNotificationTitle.setText(title);
        if (body != null)
            mTvNotificationBody.setText(body);

        // A transparent window background means only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the window do not close it, so the user has to press one of the two
        // buttons.
        setFinishOnTouchOutside(false);
    }

    @OnClick({R.id.btn_notification_cancel, R.id.btn_notification_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_notification_cancel:
                finish();
                break;
            case R.id.btn_notification_show:
                // Without a "notif" extra, show does nothing and the popup stays open.
                if (getIntent().getStringExtra("notif") != null) {
                    Log.d("firBaseNotification", getIntent().getExtras().getString("notif"));
                    Intent notifIntent = new Intent(getApplicationContext(), HomeActivity.class);
                    notifIntent.putExtra("notif", getIntent().getExtras().getString("notif"));
                    // NEW_TASK is needed when starting from the application context; CLEAR_TOP
                    // brings an existing HomeActivity forward and finishes the activities above
                    // it.
                    notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(notifIntent);
                    finish();
                }
                break;
        }
    }
}
