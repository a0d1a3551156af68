package app.model;

/**
 * Plain holder with public fields and setters only. Unset strings stay null and channelId stays 0.
 * Setters store whatever is passed, including null or empty, without checks.
 */
public class ChannelInfo{
    public int channelId;
    public String title;
    public String quality;
    public String url;
    public String thumbnail;
    public String embedUrl;
    public String description;
    public String trailer;
    public String download;
    public String image;
    public String category;
    public String director;
    public String subtitle;
    public String year;
    public String rating;
    public String rated;
    public String genre;
    public String actors;
    public String country;
    public String stars;
    public String runtime;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setEmbedUrl(String embedUrl) {
        this.embedUrl = embedUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setRated(String rated) {
        this.rated = rated;
    }

}
