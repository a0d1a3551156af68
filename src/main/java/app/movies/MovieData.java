/*
 * Immutable record of one movie entry as Gson decodes it. Each field takes the JSON key named in
 * its @SerializedName and stays null when that key is missing. MovieResponse carries a list of
 * these. equals, hashCode and toString cover the same 24 fields in the same order, so equal
 * objects hash alike.
 */
package app.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MovieData {

    @SerializedName("category_name")
    @Expose
    public final String categoryName = null;
    /**
     * Two category keys are mapped separately: cid here and cat_id at the end of the class.
     */
    @SerializedName("cid")
    @Expose
    public final String categoryKey = null;
    @SerializedName("id")
    @Expose
    public final String movieId = null;
    @SerializedName("channel_title")
    @Expose
    public final String channelTitle = null;
    @SerializedName("channel_quality")
    @Expose
    public final String channelQuality = null;
    @SerializedName("channel_url")
    @Expose
    public final String channelUrl = null;
    @SerializedName("channel_thumbnail")
    @Expose
    public final String channelThumbnail = null;
    @SerializedName("channel_urlembed")
    @Expose
    public final String channelEmbed = null;
    @SerializedName("channel_desc")
    @Expose
    public final String channelDesc = null;
    @SerializedName("channel_trailer")
    @Expose
    public final String channelTrailer = null;
    @SerializedName("download")
    @Expose
    public final String download = null;
    @SerializedName("category_image")
    @Expose
    public final String categoryImage = null;
    @SerializedName("channel_director")
    @Expose
    public final String channelDirector = null;
    @SerializedName("channel_subtitle")
    @Expose
    public final String channelSubtitle = null;
    @SerializedName("year")
    @Expose
    public final String year = null;
    /**
     * Kept as the string the JSON gives; nothing here parses it as a number.
     */
    @SerializedName("imdbrating")
    @Expose
    public final String imdbRating = null;
    @SerializedName("rated")
    @Expose
    public final String rated = null;
    @SerializedName("runtime")
    @Expose
    public final String runtime = null;
    @SerializedName("director")
    @Expose
    public final String director = null;
    @SerializedName("writer")
    @Expose
    public final String writer = null;
    @SerializedName("stars")
    @Expose
    public final String stars = null;
    @SerializedName("image_tmdb")
    @Expose
    public final String imageTmdb = null;
    @SerializedName("country")
    @Expose
    public final String country = null;
    @SerializedName("cat_id")
    @Expose
    public final String categoryId = null;

    @Override
    public String toString() {
        // Labels follow the field names, except cid, id, imdbrating, ImageTMDB and catId, which
        // use a JSON key or another spelling. Null fields print as null.
        return "MovieData(categoryName=" + this.categoryName + ", cid=" + this.categoryKey + ", id=" + this.movieId + ", channelTitle=" + this.channelTitle + ", channelQuality=" + this.channelQuality + ", channelUrl=" + this.channelUrl + ", channelThumbnail=" + this.channelThumbnail + ", channelEmbed=" + this.channelEmbed + ", channelDesc=" + this.channelDesc + ", channelTrailer=" + this.channelTrailer + ", download=" + this.download + ", categoryImage=" + this.categoryImage + ", channelDirector=" + this.channelDirector + ", channelSubtitle=" + this.channelSubtitle + ", year=" + this.year + ", imdbrating=" + this.imdbRating + ", rated=" + this.rated + ", runtime=" + this.runtime + ", director=" + this.director + ", writer=" + this.writer + ", stars=" + this.stars + ", ImageTMDB=" + this.imageTmdb + ", country=" + this.country + ", catId=" + this.categoryId + ")";
    }

    @Override
    public int hashCode() {
        // Polynomial over all 24 fields with base 31, where a null field counts as 0. Each step
        // adds the next field's hash and multiplies by 31, and the last field is added without
        // multiplying. Overflow wraps. Example: if only country is "a" (hash 97) and categoryId is
        // "b" (98), result stays 0 through stars, becomes (0+97)*31 = 3007 after country, and
        // 3007+98 = 3105 is returned.
        String value = this.categoryName;
        // The first field is multiplied here directly, so by the end its hash carries a weight of
        // 31^23.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.categoryKey;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.movieId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelTitle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelQuality;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelThumbnail;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelEmbed;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelDesc;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelTrailer;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.download;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.categoryImage;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelDirector;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.channelSubtitle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.year;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imdbRating;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.rated;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.runtime;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.director;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.writer;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.stars;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imageTmdb;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.country;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.categoryId;
        // The last field is added without a further multiplication.
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a MovieData that
        // matches on every field.
        if (this != other) {
            if (other instanceof MovieData) {
                MovieData data = (MovieData)other;
                // Objects.equals treats two nulls as equal, which matches hashCode counting null
                // as 0, so equal objects always get equal hashes.
                if (Objects.equals(this.categoryName, data.categoryName) && Objects.equals(this.categoryKey, data.categoryKey) && Objects.equals(this.movieId, data.movieId) && Objects.equals(this.channelTitle, data.channelTitle) && Objects.equals(this.channelQuality, data.channelQuality) && Objects.equals(this.channelUrl, data.channelUrl) && Objects.equals(this.channelThumbnail, data.channelThumbnail) && Objects.equals(this.channelEmbed, data.channelEmbed) && Objects.equals(this.channelDesc, data.channelDesc) && Objects.equals(this.channelTrailer, data.channelTrailer) && Objects.equals(this.download, data.download) && Objects.equals(this.categoryImage, data.categoryImage) && Objects.equals(this.channelDirector, data.channelDirector) && Objects.equals(this.channelSubtitle, data.channelSubtitle) && Objects.equals(this.year, data.year) && Objects.equals(this.imdbRating, data.imdbRating) && Objects.equals(this.rated, data.rated) && Objects.equals(this.runtime, data.runtime) && Objects.equals(this.director, data.director) && Objects.equals(this.writer, data.writer) && Objects.equals(this.stars, data.stars) && Objects.equals(this.imageTmdb, data.imageTmdb) && Objects.equals(this.country, data.country) && Objects.equals(this.categoryId, data.categoryId)) {
                    return true;
                }
            }

            // Reached for null, for another type, or when any field differs.
            return false;
        } else {
            return true;
        }
    }
}
