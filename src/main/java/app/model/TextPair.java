/*
 * Mutable key and value strings, both null until set.
 */
package app.model;

public class TextPair {
    public String key;
    public String value;
}
