/*
 * Callbacks that MovieViewModel.loadMovies uses to report loading, completion and failure.
 */
package app.movies;

public interface LoadListener {
    void showLoading();

    void hideLoading();

    void onComplete();

    void onError(Throwable e);
}
