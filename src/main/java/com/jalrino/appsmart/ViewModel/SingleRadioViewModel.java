/*
 * Loads one radio and toggles its like flag, publishing each result as a SingleRadioActivityState
 * to the inherited data LiveData. getData builds the first state from the server response and
 * stores it in the shared state field; changeLike and likeClicked then seed an RxJava scan with
 * that stored state and copy every field except the like flag. Errors in every method are only
 * logged, so the view keeps its last posted state. getData must succeed first, because RxJava 2
 * rejects a null scan seed.
 */
package com.jalrino.appsmart.ViewModel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.jalrino.appsmart.activity.states.SingleRadioActivityState;
import com.jalrino.appsmart.repository.RadioRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SingleRadioViewModel extends MyBaseViewModel<SingleRadioActivityState> {

    public SingleRadioViewModel(@NonNull Application application) {
        super(application);
    }

    public void getData(String id){
        Observable<SingleRadioActivityState> observable = new RadioRepository().getSingleRadio(id)
                .map(serverResponse -> {
                    // Every field of the new state is read from serverResponse.getResult(); later
                    // like changes copy these values from state instead of reloading them.
                    return SingleRadioActivityState.createSuccessState(serverResponse.getResult().getLargeImage()
                            ,serverResponse.getResult().getStreamLink(),serverResponse.getResult().getTitle(),serverResponse.getResult().getDescription(), serverResponse.getResult().isLiked(),serverResponse.getResult().getId(),serverResponse.getResult().getLocation(),"",serverResponse.getResult().getGenres(),serverResponse.getResult().getRelatedRadios());
                })
                .doOnNext(newState -> state =newState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("singleradio data", "failed" , error);
                        });
        disposables.add(d);
    }

    public void changeLike(boolean liked){
        Observable<SingleRadioActivityState> observable = new RadioRepository().changeLike(liked)
                .scan(state,((state, isLiked) -> {
                    return SingleRadioActivityState.createSuccessState(state.imageUrl,state.StreamUrl,state.title,state.description,isLiked,state.radioID,state.location,"",state.genres, state.relatedRadios);
                }))
                .doOnNext(singleRadioActivityState -> state = singleRadioActivityState);

        Disposable d = observable
                .subscribe(data::postValue
                        , error -> {
                            Log.e("singleradio data", "failed" , error);
                        });
        disposables.add(d);
    }

    public void likeClicked(String id, boolean isLiked){
        Disposable d;

       // isLiked is the flag as the caller currently sees it: false sends a like request, true an
       // unlike request.
       if (!isLiked) {

           Observable<SingleRadioActivityState> observable = new RadioRepository().like(id)
                   .scan(state, (previous, response) -> {
                       // Example: previous.isLiked false with status "success" gives true; with
                       // any other status it stays false. A null status throws here and ends in
                       // the error handler.
                       boolean isLike = previous.isLiked;
                       // The flag changes only when the status equals "success"; any other status
                       // keeps the old value.
                       if (response.getStatus().equals("success")) {
                           isLike = true;
                       }
                       return SingleRadioActivityState.createSuccessState(previous.imageUrl, previous.StreamUrl, previous.title, previous.description, isLike, previous.radioID, previous.location, "", previous.genres, previous.relatedRadios);
                   })
                   .doOnNext(newState -> state = newState);

           d = observable
                   .subscribe(data::postValue,
                           e -> Log.e("singleradio data", "failed", e));

       }
       else {
           Observable<SingleRadioActivityState> observable = new RadioRepository().unLike(id)
                   .scan(state, (previous, response) -> {
                       boolean isLike = previous.isLiked;
                       // This mirrors the like branch: only a "success" status clears the flag,
                       // and otherwise the previous value is kept.
                       if(response.getStatus().equals("success"))
                           isLike = false;

                       return SingleRadioActivityState.createSuccessState(previous.imageUrl,previous.StreamUrl,previous.title,previous.description,isLike,previous.radioID,previous.location,"",previous.genres, previous.relatedRadios);
                   })
                   .doOnNext(newState -> state = newState);

           d = observable
                   .subscribe(data::postValue,
                           e -> Log.e("singleradio data", "failed", e));
       }
       disposables.add(d);
    }
}
