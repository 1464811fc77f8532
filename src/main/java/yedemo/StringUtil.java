package yedemo;

/**
 * String checks.
 */
public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * True for the zero text itself or a size whose number is zero, e.g. "0.00KB".
     */
    public static boolean isZeroSize(String size, String zero) {
        if (size.equals(zero)) {
            return true;
        }
        try {
            return Double.parseDouble(size.replaceAll("[^0-9.]", "")) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
