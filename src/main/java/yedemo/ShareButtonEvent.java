package yedemo;

/**
 * Posted when a web page closes: whether the share entry should be highlighted.
 */
public class ShareButtonEvent {
    private boolean highlight;

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
}
