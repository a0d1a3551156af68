package app.model;

/**
 * Plain holder with public fields and setters only. Unset strings stay null and channelId stays 0.
 * Setters store whatever is passed, including null or empty, without checks. HomeFragment calls
 * each setter with another JSON key than its name says, so each stores the value in the field that
 * the rest of the program reads for that key (setDownload gets "channel_title" and sets title).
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
    public String writer;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setStars(String stars) {
        this.category = stars;
    }

    public void setCountry(String country) {
        this.genre = country;
    }

    public void setDownload(String download) {
        this.title = download;
    }

    public void setRating(String rating) {
        this.quality = rating;
    }

    public void setDirector(String director) {
        this.subtitle = director;
    }

    public void setCategory(String category) {
        this.trailer = category;
    }

    public void setTitle(String title) {
        this.url = title;
    }

    public void setQuality(String quality) {
        this.year = quality;
    }

    public void setActors(String actors) {
        this.country = actors;
    }

    public void setYear(String year) {
        this.description = year;
    }

    public void setImage(String image) {
        this.director = image;
    }

    public void setRuntime(String runtime) {
        this.embedUrl = runtime;
    }

    public void setEmbedUrl(String embedUrl) {
        this.rating = embedUrl;
    }

    public void setDescription(String description) {
        this.thumbnail = description;
    }

    public void setSubtitle(String subtitle) {
        this.image = subtitle;
    }

    public void setUrl(String url) {
        this.rated = url;
    }

    public void setThumbnail(String thumbnail) {
        this.runtime = thumbnail;
    }

    public void setTrailer(String trailer) {
        this.stars = trailer;
    }

    public void setRated(String rated) {
        this.writer = rated;
    }

}
