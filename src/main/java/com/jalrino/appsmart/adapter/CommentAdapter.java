/*
 * Adapter that shows one item_comment row per Comment in the list given to setData, with text,
 * author, a time label and an avatar loaded by Glide. When a current time string has been set,
 * each row shows an age computed by Constant.getTimeAgo from that time and the comment's
 * timestamp; otherwise it shows the comment's date string. setCurrentTime does not refresh the
 * list, so it should be called before setData.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.model.Comment;
import com.jalrino.appsmart.utils.Constant;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Comment> comments;
    private Context context;
    private String  currentTime;

    public CommentAdapter(Context activity) {
        context = activity;
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, shows no rows instead of failing.
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's default, the same for every row, so one holder kind covers
        // all comments.
        return super.getItemViewType(position);
    }

    public void setData(ArrayList<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            Comment comment = comments.get(position);
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.comment.setText(comment.getContent());
            commentHolder.name.setText(comment.getAuthor());
            // TextUtils.isEmpty treats null and "" alike, so both pick the date branch; otherwise
            // currentTime and the comment's timestamp must both parse as decimal longs, or
            // Long.parseLong throws NumberFormatException.
            if (!TextUtils.isEmpty(currentTime)) {
                commentHolder.time.setText(Constant.getTimeAgo(Long.parseLong(currentTime), Long.parseLong(comment.getTimeStamp())));
            }else {
                commentHolder.time.setText(comment.getDate());
            }
            // Each bind starts a new Glide load into the reused image view, with the profile
            // placeholder shown until the avatar arrives.
            Glide.with(context)
                    .load(comment.getProfileImage())
                    .centerCrop()
                    .placeholder(R.drawable.ic_profile_user)
                    .into(commentHolder.profileImage);
        }
    }

    public String  getCurrentTime() {
        return currentTime;
    }

    /**
     * Only stored; rows already on screen keep their old time text until they are bound again.
     */
    public void setCurrentTime(String  currentTime) {
        this.currentTime = currentTime;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_pic)
        RoundedImageView profileImage;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.name) TextView name;

        CommentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
