package yedemo;

/**
 * Posted when a page has changed the user's carbon assets, so their lists reload.
 */
public class AssetRefreshEvent {
}
