package app.model;

/**
 * A rated entry of the rating screen.
 */
public class RatingItem {
    public float rating;

    public void setRating(float rating) { this.rating = rating; }
}
