/*
 * Holds three public, mutable strings passed to the constructor as first, second and third.
 */
package app.session;

public class TextTriple {

    public String first;
    public String second, third;

    public TextTriple(String first, String second, String third) {
        this.second = second;
        this.third = third;
        this.first = first;
    }

}
