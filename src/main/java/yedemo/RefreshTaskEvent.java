package yedemo;

/**
 * The tasks changed (a task page closed, an authorisation came back): the community reloads them.
 */
public class RefreshTaskEvent {
}
