package yedemo;

/**
 * Posted when a share has gone out.
 */
public class ShareCompleteEvent {
}
