/*
 * Shows the comments for one radio and lets a logged-in user post a new one. onCreate reads the
 * radio id from the launching intent, binds the views with ButterKnife, subscribes to the
 * CommentsViewModel's state and then asks it for the comments, with the content hidden behind a
 * loading animation. Each non-null state that arrives goes to updateUI, which reveals the content
 * and passes the time and comments to the adapter. Posting goes through onCommentAdded, which
 * either calls the view model or opens the login screen, and the resulting state comes back
 * through the same observer.
 */
package com.jalrino.appsmart.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.CommentsViewModel;
import com.jalrino.appsmart.activity.states.CommentsActivityState;
import com.jalrino.appsmart.adapter.CommentAdapter;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.app.DefaultActivity;
import com.jalrino.appsmart.utils.LoginHelper;

public class CommentActivity extends DefaultActivity {

    /**
     * Read from the "radio_id" extra through String.valueOf, so any extra type becomes its text
     * form before it is passed to the view model.
     */
    String radioId;
    /**
     * Latest state received from the view model; it is stored even when it is null.
     */
    CommentsActivityState commentsState;
    CommentAdapter commentAdapter;

    private CommentsViewModel viewModel;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.comments_rv)
    RecyclerView commentsRv;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.add_comment)
    ImageView addComment;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.root)
    RelativeLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);

        // 1. Retrieve radio_id sent from previous activity
        radioId = String.valueOf(getIntent().getExtras().get("radio_id"));

        // 2. Create ViewModel
        viewModel = ViewModelProviders.of(this).get(CommentsViewModel.class);
        observeViewModel(viewModel);

        // 3. Setting up RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentsRv.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(this);
        commentsRv.setAdapter(commentAdapter);

        // 4. Fetching Data
        root.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        // The loading animation stays up until the observer's updateUI hides it.
        viewModel.getComments(radioId);

    }

    private void observeViewModel(CommentsViewModel viewModel) {
        viewModel.getDataObservable().observe(this, state -> {
            commentsState = state;
            // A null state is only recorded, not rendered, so the loading animation stays visible.
            if (state != null) {
                updateUI(state);
            }
        });
    }

    private void updateUI(CommentsActivityState state) {
        animationView.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);

        // 1. Update Current Time
        if (state != null && !TextUtils.isEmpty(state.currentTime)) {
            commentAdapter.setCurrentTime(state.currentTime);
        }

        // 2. Setting the Comments
        if (state.comments != null && !state.comments.isEmpty()) {
            commentAdapter.setData(state.comments);
        }

        // 3. Comment added Successfully
        if (state.isSuccess && !commentEt.getText().toString().isEmpty()) {
            commentEt.getText().clear();
            Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.add_comment)
    public void onCommentAdded() {
        LoginHelper loginHelper = new LoginHelper(App.getContext());
        // Only a logged-in user can post; anyone else is sent to LoginActivity with request code
        // 5091.
        if (loginHelper.isUserLoggedIn()) {
            String commentBody = commentEt.getText().toString();
            // Whitespace-only text is ignored, but the untrimmed text is what gets sent.
            if (!commentBody.trim().equals("")) {
                // The animation is shown again while the post is pending; updateUI hides it when
                // the next state arrives.
                animationView.setVisibility(View.VISIBLE);
                viewModel.addComment(radioId, commentBody);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 5091);
        }
    }

}
