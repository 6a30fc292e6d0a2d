/*
 * RadioAdapter subclass that lists favorite radios with the item_favorite layout, reusing the
 * inherited items list, context, view model and RadioHolder. Each bound row gets its thumbnail and
 * title, and rows at positions 2, 12, 22 and so on also serve as banner slots. In a slot an AdMob
 * banner is requested when a view model is present, and a custom banner from Constant is drawn
 * into the image view when one exists; other rows hide both banner views.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.model.Radio;
import com.jalrino.appsmart.utils.Constant;

/**
 * Adapter to display the list of favorite radios
 */
public class FavoriteAdapter extends RadioAdapter {

    /**
     * Nothing in this class changes it; if it were false, binding would leave both banner views as
     * the reused holder last had them.
     */
    private boolean showBanner = true;

    public FavoriteAdapter(Context activity) {
        super(activity, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout into the same holder type, so the view type does
        // not change the row.
        switch (viewType) {
            default:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
                return new RadioAdapter.RadioHolder(view);
            }
            case 1001:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
                return new RadioAdapter.RadioHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RadioHolder) {
            Radio radio = items.get(position);
            final RadioHolder radioHolder = (RadioHolder) holder;
            Glide.with(context)
                    .load(radio.getThumbnail())
                    .centerCrop()
                    .into(radioHolder.image);

            radioHolder.title.setText(radio.getTitle());
            if (showBanner) {
                // Picks every tenth row starting at 2: positions 2, 12 and 22 match, while 0, 10
                // and 11 do not.
                if (position > 0 && position % 10 == 2) {
                    // Without a view model no AdMob request is made; the failure callback below
                    // relies on it by calling getViewModel().getBanner().
                    if (getViewModel() != null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        radioHolder.adBanner.loadAd(adRequest);
                        radioHolder.adBanner.setVisibility(View.VISIBLE);

                        // setAdListener replaces any listener left from an earlier bind, so the
                        // callbacks act on this holder's views.
                        radioHolder.adBanner.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // After a successful load the custom image is hidden so only the
                                // AdMob banner shows.
                                radioHolder.mImgBanner.setVisibility(View.GONE);
                                Log.e("adView", "loaded");
                            }
                            @Override
                            public void onAdFailedToLoad(int error) {
                                // On failure the AdMob view is hidden and the view model is asked
                                // for a banner; the error code is only logged.
                                radioHolder.adBanner.setVisibility(View.GONE);
                                getViewModel().getBanner();
                                Log.e("adView", "failed " + error);
                            }

                            @Override
                            public void onAdOpened() {
                                Log.e("adView", "open");
                            }

                            @Override
                            public void onAdLeftApplication() {
                                Log.e("adView", "left");
                            }

                            @Override
                            public void onAdClosed() {
                                Log.e("adView", "close");
                                radioHolder.adBanner.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Runs even when no view model is set, so a slot can show the custom image
                    // without any AdMob request.
                    if(Constant.getBanner() != null){
                        Constant.showCustomBanner(Constant.getBanner(),context, radioHolder.mImgBanner);
                    }
                }else {
                    // Holders are reused, so non-banner rows must hide both ad views again.
                    radioHolder.adBanner.setVisibility(View.GONE);
                    radioHolder.mImgBanner.setVisibility(View.GONE);
                }
            }
        }
    }
}
