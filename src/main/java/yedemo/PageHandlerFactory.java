package yedemo;

/**
 * The page handler for a WebActivity's page_type; 0 is the plain page.
 */
public class PageHandlerFactory {

    public static PageHandler create(int pageType) {
        return new PageHandler();
    }
}
