/*
 * Top-level JSON object for a movie request. Gson fills movies from the GTEMPAT array and leaves
 * it null when that key is absent. equals, hashCode and toString delegate to the list, so two
 * responses are equal when their lists hold equal MovieData in the same order, and both null
 * counts as equal.
 */
package app.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public final class MovieResponse {
    @SerializedName("GTEMPAT")
    @Expose
    public ArrayList<MovieData> movies = null;

    @Override
    public String toString() {
        return "MovieResponse(movies=" + this.movies + ")";
    }

    @Override
    public int hashCode() {
        ArrayList<MovieData> list = this.movies;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MovieResponse) {
                MovieResponse response = (MovieResponse)other;
                if (Objects.equals(this.movies, response.movies)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
