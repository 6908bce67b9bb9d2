/*
 * Mutable box around one String whose public text field can be reassigned.
 */
package app.model;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
