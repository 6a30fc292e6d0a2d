/*
 * Runs the app's navigation drawer: it lists menu entries, shows either a login button or the
 * signed-in user's name, email and picture, and reacts to taps on entries. ButterKnife binds the
 * views in onCreateView, and the adapter built there is refilled by getData whenever the login
 * status stream emits or the user logs out. The hosting activity must call setUpLowApi to hand
 * over the DrawerLayout and toolbar before any open or close method runs. Tapping the profile
 * picture starts an image pick and then a square crop, and both outcomes return through
 * onActivityResult.
 */
package com.jalrino.appsmart.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.activity.BrowseActivity;
import com.jalrino.appsmart.activity.FavoriteActivity;
import com.jalrino.appsmart.activity.LoginActivity;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.utils.LoginHelper;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

    /**
     * These titles are read from resources when the class loads, so App's context must already
     * exist by then. onClick matches row tags against them by string equality.
     */
    private static final String NAVIGATION_LOGOUT = App.getContext().getString(R.string.navigation_text_logout);
    private static final String NAVIGATION_BROWSE = App.getContext().getString(R.string.navigation_text_browse);
    private static final String NAVIGATION_FAVORITES = App.getContext().getString(R.string.navigation_text_favorites);
    @BindView(R.id.navigation_recycler)
    RecyclerView recyclerView;
    private View containerView;
    /**
     * Set only by setUpLowApi, and the drawer methods use it without a null check, so they fail if
     * called before that.
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    ImageView menuIcon;
    Context context;
    @BindView(R.id.navigation_profile_pic)
    RoundedImageView profilePic;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    private NavigationDrawerAdapter navigationDrawerAdapter;

    public NavigationDrawerFragment() {
    }

    private void logoutUI() {
        loginBtn.setVisibility(View.VISIBLE);
        email.setVisibility(View.GONE);
        username.setVisibility(View.GONE);
        profilePic.setVisibility(View.GONE);
    }

    private void loginUI() {
        loginBtn.setVisibility(View.GONE);
        email.setVisibility(View.VISIBLE);
        username.setVisibility(View.VISIBLE);
        profilePic.setVisibility(View.VISIBLE);
        User user = new LoginHelper(context).getUser();
        email.setText(user.getGmail());
        username.setText(user.getUserName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The subscription is disposed in onDestroy. onNext uses the adapter created in
        // onCreateView, so an emission before the view exists throws a NullPointerException.
        LoginActivity.loginStatusObservable.subscribe(loginStatusObserver);
    }

    private Disposable loginStatusDisposable;

    /**
     * Every emission rebuilds the list whatever the Boolean value, because getData reads the login
     * state on its own.
     */
    Observer<Boolean> loginStatusObserver = new Observer<Boolean>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Kept so that onDestroy can dispose of the subscription.
            loginStatusDisposable = d;
        }

        @Override
        public void onNext(Boolean loginStatus) {
            navigationDrawerAdapter.setData(getData());
        }

        // Errors and completion are ignored, and once either arrives the stream no longer
        // refreshes the list.
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binding must come before initViews, because getData, called from there, sets visibility
        // on the bound header views.
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        navigationDrawerAdapter = new NavigationDrawerAdapter(getActivity(), getData(), this);
        recyclerView.setAdapter(navigationDrawerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Toggles the drawer on the END edge, which is the right edge in left-to-right layouts and the
     * left edge in right-to-left ones.
     */
    public void drawerRightOpenClose() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Builds the menu from the current login state and, along the way, switches the header views
     * to match, so it needs the bound views. Logged out gives three entries (home, browse,
     * favorites); logged in adds logout for a total of four. Titles and icons are paired by index,
     * and the loop stops at the shorter array.
     */
    private List<Navigation> getData() {
        List<Navigation> data = new ArrayList<>();

        if (!App.isUserLoggedIn()) {
            logoutUI();

            String[] titles = {App.getContext().getString(R.string.navigation_text_home), NAVIGATION_BROWSE,
                    NAVIGATION_FAVORITES};

            int[] icons = {R.drawable.ic_home, R.drawable.ic_browse, R.drawable.ic_heart_filled};
            for (int i = 0; i < titles.length && i < icons.length; i++) {
                Navigation navigation = new Navigation();
                navigation.setIconId((icons[i]));
                navigation.setTitle(titles[i]);
                data.add(navigation);
            }
        } else {
            loginUI();
            // Logged-in entries are built only when App's context is present; otherwise the list
            // comes back empty.
            if (App.getContext() != null) {
                String[] titles = {App.getContext().getString(R.string.navigation_text_home), NAVIGATION_BROWSE,
                        NAVIGATION_FAVORITES, NAVIGATION_LOGOUT};
                int[] icons = {R.drawable.ic_home, R.drawable.ic_browse, R.drawable.ic_heart_filled, R.drawable.ic_logout};
                for (int i = 0; i < titles.length && i < icons.length; i++) {
                    Navigation navigation = new Navigation();
                    navigation.setIconId((icons[i]));
                    navigation.setTitle(titles[i]);
                    data.add(navigation);
                }
            }
        }

        return data;
    }

    public boolean isDrawerOpened() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles two flows. Request 5000 is the gallery pick started by onImageProfileClicked, and
     * UCrop.REQUEST_CROP is the crop started by startCrop. A picked image gets a new temp file in
     * the cache directory as its crop target, and any non-OK pick result shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 5000) {
            Uri uri = data.getData();
            File cacheDir = context.getCacheDir();
            try {
                // createTempFile gives a unique name on each call, so repeated picks do not
                // overwrite an earlier file.
                File file = File.createTempFile("profile_image", "jpg", cacheDir);
                startCrop(uri, Uri.fromFile(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 5000 && resultCode != Activity.RESULT_OK) {
            Toast.makeText(context, "You haven't picked Image", Toast.LENGTH_LONG).show();
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            Toast.makeText(context, "resultUri: " + resultUri, Toast.LENGTH_LONG).show();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(context, "Crop failed: " + UCrop.getError(data), Toast.LENGTH_LONG).show();
        }
    }

    private void drawerRight() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }


    private void drawerLeft() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    public void setUpLowApi(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        menuIcon = toolbar.findViewById(R.id.toolbar_menu);

        // The toolbar menu icon toggles the START drawer, the same drawer that onClick toggles
        // after every entry tap.
        menuIcon.setOnClickListener(v -> drawerLeft());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Guards the case where onSubscribe never handed over a Disposable.
        if (loginStatusDisposable != null)
            loginStatusDisposable.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.login_btn)
    public void loginClicked() {
        // Started without waiting for a result, so the list refreshes after a login only through
        // loginStatusObservable.
        startActivity(new Intent(App.getContext(), LoginActivity.class));
    }

    @OnClick(R.id.navigation_profile_pic)
    public void onImageProfileClicked() {
        // Lets the user pick any image, and request code 5000 routes the answer to the first
        // branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 5000);
    }

    /**
     * Crops to a square, at most 200 by 200 pixels. The result comes back to this fragment.
     */
    void startCrop(Uri uri, Uri destinationUri) {
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(200, 200)
                .start(getActivity(), this);
    }


    /**
     * Rows are told apart by their tag text, so the home entry, which matches none of the three
     * names, only toggles the drawer. Every tap ends by toggling the START drawer.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag().equals(NAVIGATION_BROWSE)) {
            Intent intent = new Intent(context, BrowseActivity.class);
            context.startActivity(intent);
        } else if (view.getTag().equals(NAVIGATION_LOGOUT)) {
            // After the account is removed, the list and header are rebuilt from whatever login
            // state App reports afterwards.
            new LoginHelper(context).removeAccount();
            navigationDrawerAdapter.setData(getData());
        } else if (view.getTag().equals(NAVIGATION_FAVORITES)) {
            //check if the user is signed in
            if (new LoginHelper(App.getContext()).isUserLoggedIn()) {
                Intent intent = new Intent(context, FavoriteActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 5091);
            }
        }
        drawerLeft();
    }
}
