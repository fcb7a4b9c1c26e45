/*
 * Something that describes features as a single string.
 */
package app.components;

public interface FeatureDescriber {
    String describe();
}
