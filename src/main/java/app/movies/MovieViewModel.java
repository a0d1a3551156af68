/*
 * Fetches movie lists over HTTP on an IO thread, publishes them through the movies LiveData, and
 * reports progress to a LoadListener. loadMovies may be called repeatedly, and each request's
 * subscription joins disposables, which onCleared clears when the ViewModel is discarded. The
 * OkHttpClient is static, so every instance shares one client.
 */
package app.movies;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

public final class MovieViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<MovieData>> movies;
    public final CompositeDisposable disposables;
    public static final OkHttpClient client = new OkHttpClient();

    public final void loadMovies(String query, final LoadListener view) {
        view.showLoading();
        // The query is appended without encoding, so the caller must pass text already in query
        // form.
        String url = "http://content-server.example/movies/api/dif1.php?" + query;
        Request httpRequest = new Request.Builder().url(url).get().build();
        // The GET runs when subscribed; a status other than 2xx or an unparsable body is an error.
        Observable<MovieResponse> observable = Observable.fromCallable(() -> {
            try (Response response = client.newCall(httpRequest).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // try-with-resources closes the response on every path. Gson returns null for an
                // empty body, and RxJava 2's fromCallable then signals a NullPointerException
                // through onError.
                return new Gson().fromJson(response.body().string(), MovieResponse.class);
            }
        });
        // The request runs on the IO scheduler, and the callbacks below run on the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MovieResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                MovieViewModel.this.disposables.add(disposable);
            }

            @Override
            public void onNext(MovieResponse response) {
                // postValue still defers delivery even from the main thread. response.movies is
                // null when GTEMPAT is missing, and observers receive that null.
                MovieViewModel.this.movies.postValue(response.movies);
            }

            @Override
            public void onComplete() {
                // hideLoading is called only on the error path, so on success the listener's
                // onComplete is the only closing signal.
                view.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onError(e);
            }
        });
    }

    @Override
    protected void onCleared() {
        // Disposes every tracked subscription, so a request still in flight no longer reaches the
        // listener or the LiveData.
        disposables.clear();
    }

    public MovieViewModel() {
        this.movies = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
    }
}
