/*
 * A Dialog that keeps the push's five strings from its constructor and builds its view only in
 * onCreate, when it is first shown. onCreate fills the title, description and Glide-loaded image.
 * The button click dismisses the dialog before firing an ACTION_VIEW intent for the url.
 */
package com.jalrino.appsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrino.appsmart.R;

/**
 * Dialog of a push of type "dialog": title, description, picture and a button that opens the url.
 */
public class CustomPushDialog extends Dialog {
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String buttonText;
    private final String url;

    public CustomPushDialog(Context context, String title, String description, String imageUrl, String buttonText, String url) {
        super(context);
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, since a window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_push);
        // Set after the content so the dialog spans the screen width instead of wrapping its
        // contents.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.push_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.push_dialog_description)).setText(description);
        Glide.with(getContext()).load(imageUrl).centerCrop().into((ImageView) findViewById(R.id.push_dialog_image));
        Button button = findViewById(R.id.push_dialog_button);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            dismiss();
            // Opened as HomeActivity opens a push of type "link".
            String link = url.contains("://") ? url : "http://" + url;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets the start succeed from a non-Activity context, and REORDER_TO_FRONT
            // brings an already running matching activity forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getContext().startActivity(intent);
        });
    }
}
