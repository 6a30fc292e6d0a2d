/*
 * Reads and posts comments for one post through ClientInterface, returning Observables whose
 * subscription is moved to the IO scheduler. Nothing is sent until a caller subscribes.
 */
package com.jalrino.appsmart.repository;

import com.jalrino.appsmart.model.Comment;
import com.jalrino.appsmart.model.ServerResponse;
import com.jalrino.appsmart.network.ClientInterface;
import com.jalrino.appsmart.network.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentsRepository {
    public CommentsRepository() {
    }

    private ClientInterface getClient() {
        return ServiceGenerator.createServiceWithRxAdapter(ClientInterface.class);
    }

    public Observable<ServerResponse<ArrayList<Comment>>> getComments(String postId) {
        return getClient().getPostComments(postId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The values map is passed to the client unchanged. The response is typed as a list of
     * comments, as for getComments.
     */
    public Observable<ServerResponse<ArrayList<Comment>>> addComment(String postId, HashMap<String, String> values) {
        return getClient().addComment(postId, values)
                .subscribeOn(Schedulers.io());
    }
}
