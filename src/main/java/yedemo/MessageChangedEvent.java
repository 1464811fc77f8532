package yedemo;

/**
 * EventBus event: messages have changed (read, or new from a page), so the main screen reloads its
 * red dot and unread count.
 */
public class MessageChangedEvent {
}
