package yedemo;

/**
 * Posted when a page has changed the user's tasks, so the task lists reload.
 */
public class RefreshTaskEvent {
}
