/*
 * Result holder for a comment list with a success flag and an optional time string; the four
 * factories mirror the two constructors, and only currentTime can change after construction.
 */
package com.jalrino.appsmart.activity.states;

import com.jalrino.appsmart.model.Comment;

import java.util.ArrayList;

public class CommentsActivityState {

    public final boolean isSuccess;
    public final ArrayList<Comment> comments;
    /**
     * Stays null when a two-argument constructor or factory is used; as the one non-final field,
     * it can also be assigned after the state is built.
     */
    public String  currentTime;

    public CommentsActivityState(boolean success, ArrayList<Comment> comments) {
        this.isSuccess = success;
        this.comments = comments;
    }

    public CommentsActivityState(boolean success, ArrayList<Comment> comments, String  time) {
        this.isSuccess = success;
        this.comments = comments;
        this.currentTime = time;
    }

    public static CommentsActivityState createSuccessState(ArrayList<Comment> comments) {
        return new CommentsActivityState(true, comments);
    }

    public static CommentsActivityState createSuccessState(ArrayList<Comment> comments, String  time) {
        return new CommentsActivityState(true, comments, time);
    }

    public static CommentsActivityState createFailState(ArrayList<Comment> comments) {
        return new CommentsActivityState(false, comments);
    }

    public static CommentsActivityState createFailState(ArrayList<Comment> comments, String  time) {
        return new CommentsActivityState(false, comments, time);
    }
}
