package app.movies;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import c.c.c.i;
import c.c.c.j;

import f.b0;
import f.w;
import f.z;

import java.util.ArrayList;

public final class MovieViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<MovieData>> movies;
    public final d.a.f.a_2 disposables;

    /**
     * The query is appended unencoded after "?", so callers must pass a ready-formed query string.
     */
    public final void loadMovies(String query, final LoadListener view) {
        view.showLoading();
        // Same text as ApiUrls.API_URL but fixed here, so changing baseUrl does not reach it.
        String url = "http://content-server.example/movies/api/dif1.php?" + query;
        c.h.a_2.a_3 requestBuilder = new c.h.a_2.a_3(url);
        requestBuilder.a = i.HIGH;
        c.h.a_2 request = new c.h.a_2(requestBuilder);
        request.P = MovieResponse.class;
        request.g_4 = j.PARSED;
        int requestType = request.c_4;
        d.a.b_2 observable;
        if (requestType == 0) {
            z.a_2 httpRequestBuilder = new z.a_2();
            httpRequestBuilder.a(request.d());
            c.c.h.d_2.a(httpRequestBuilder, request);
            // Pick the HTTP method from the request's method code
            switch (request.a) {
                case 0:
                    {
                        httpRequestBuilder.b();
                        break;
                    }
                case 1:
                    {
                        httpRequestBuilder.a("POST", request.c());
                        break;
                    }
                case 2:
                    {
                        httpRequestBuilder.a("PUT", request.c());
                        break;
                    }
                case 3:
                    {
                        httpRequestBuilder.a("DELETE", request.c());
                        break;
                    }
                case 4:
                    {
                        // HEAD and OPTIONS are sent without a body, while the other named methods
                        // take request.c(). Method codes outside 0–6 leave the builder's method
                        // untouched.
                        httpRequestBuilder.a("HEAD", (b0) null);
                        break;
                    }
                case 5:
                    {
                        httpRequestBuilder.a("PATCH", request.c());
                        break;
                    }
                case 6:
                    {
                        httpRequestBuilder.a("OPTIONS", (b0) null);
                        break;
                    }
                default:
                    break;
            }
            f.d_2 cacheControl = request.L;
            if (cacheControl != null) {
                httpRequestBuilder.a(cacheControl);
            }
            z httpRequest = httpRequestBuilder.a();
            w requestClient = request.N;
            w client;
            if (requestClient != null) {
                w.b_2 clientBuilder = new w.b_2(requestClient);
                clientBuilder.a(c.c.h.d_2.a.j);
                client = new w(clientBuilder);
            } else {
                client = c.c.h.d_2.a;
            }
            request.t = client.a(httpRequest);
            observable = new c.h.e_2<>(request);
        } else if (requestType == 2) {
            observable = new c.h.d_2<>(request);
        } else {
            observable = null;
        }
        d.a.d_2 subscribeScheduler = d.a.i.a_2.a;
        // Request types other than 0 and 2 leave observable null. The throw null then raises a
        // NullPointerException here.
        if (observable == null) {
            throw null;
        }
        d.a.h.b.b_2.a(subscribeScheduler, "scheduler is null");
        d.a.h.e.a.c_2 subscribedObservable = new d.a.h.e.a.c_2<>(observable, subscribeScheduler);
        d.a.d_2 observeScheduler = d.a.e.a.a_2.a;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = d.a.a_2.a;
        d.a.h.b.b_2.a(observeScheduler, "scheduler is null");
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        new d.a.h.e.a.b_2<>(subscribedObservable, observeScheduler, false, bufferSize).a(new d.a.c_2() {
            @Override
            public void a(d.a.f.b_2 disposable) {
                // Each subscription handle is kept in disposables so it can be released with the
                // ViewModel.
                MovieViewModel.this.disposables.b(disposable);
            }

            @Override
            public void b(Object value) {
                MovieResponse response = (MovieResponse) value;
                // postValue may be called from any thread. Observers can receive a null list when
                // the response lacked it.
                MovieViewModel.this.movies.postValue(response.movies);
            }

            @Override
            public void a() {
                view.onComplete();
            }

            @Override
            public void a(Throwable e) {
                // The loading state is hidden before the error is reported.
                view.hideLoading();
                view.onError(e);
            }
        });
    }

    public MovieViewModel() {
        this.movies = new MutableLiveData<>();
        this.disposables = new d.a.f.a_2();
    }
}
