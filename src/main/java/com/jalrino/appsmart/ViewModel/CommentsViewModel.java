/*
 * Loads and adds comments for a post through CommentsRepository and posts the results as
 * CommentsActivityState on the inherited data LiveData. Both methods share one in-memory list:
 * loads append to it, a new comment goes to its front, and every success posts the whole list.
 * Errors post a fail state with null rather than cached data.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.jalrino.appsmart.activity.states.CommentsActivityState;
import com.jalrino.appsmart.model.Comment;
import com.jalrino.appsmart.repository.CommentsRepository;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentsViewModel extends MyBaseViewModel<CommentsActivityState> {

    /**
     * Never cleared here, so each getComments success adds to what earlier calls loaded.
     */
    private ArrayList<Comment> commentArrayList = new ArrayList<>();

    public CommentsViewModel(@NonNull Application application) {
        super(application);
    }

    public void getComments (String postId){
        Disposable disposable = new CommentsRepository().getComments(postId)
                .subscribe(it ->
                {
                    if (it != null && it.getResult() != null && !it.getResult().isEmpty())
                        commentArrayList.addAll(it.getResult());

                    // The server time is attached only when the response carries a non-empty
                    // gmt_now; otherwise the state is built from the list alone.
                    if (it != null && it.getGmt_now() != null && !TextUtils.isEmpty(it.getGmt_now()))
                        data.postValue(CommentsActivityState.createSuccessState(commentArrayList, it.getGmt_now()));
                    else
                        data.postValue(CommentsActivityState.createSuccessState(commentArrayList));                },

                        e -> {
                            Log.e("Comments data", "failed", e);
                            data.postValue(CommentsActivityState.createFailState(null));
                        });
        disposables.add(disposable);
    }

    public void addComment (String postId, String comment){
        HashMap<String, String> body = new HashMap<>();
        // The comment travels in the request body under the key comment_text.
        body.put("comment_text", comment);
        {
            Disposable disposable = new CommentsRepository().addComment(postId,body)
                    .subscribe(it ->
                    {
                        // Only the first returned comment is kept, at index 0; an empty result
                        // still posts the unchanged list as success.
                        if (it != null && it.getResult() != null && !it.getResult().isEmpty())
                            commentArrayList.add(0,it.getResult().get(0));
                        data.postValue(CommentsActivityState.createSuccessState(commentArrayList));
                    },
                            e -> {
                                Log.e("Comments data", "failed", e);
                                data.postValue(CommentsActivityState.createFailState(null));
                            });
            disposables.add(disposable);
        }
    }
}
