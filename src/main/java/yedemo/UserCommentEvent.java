package yedemo;

/**
 * The text sent from the comment box.
 */
public class UserCommentEvent {
    private final CharSequence comment;

    public UserCommentEvent(CharSequence comment) {
        this.comment = comment;
    }

    public CharSequence getComment() {
        return comment;
    }
}
