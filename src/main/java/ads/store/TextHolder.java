/*
 * Serializable holder for one text value, which is null until setText is called.
 */
package ads.store;

import java.io.Serializable;

public class TextHolder implements Serializable {

    String text = null;

    boolean enabled = false;

    public TextHolder() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
