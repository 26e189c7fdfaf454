/*
 * Declares one method that returns a string label.
 */
package app.list;

public interface Labeled {
    String getLabel();
}
