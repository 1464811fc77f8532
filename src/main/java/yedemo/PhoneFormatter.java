package yedemo;

/**
 * Phone numbers as shown on screen.
 */
public class PhoneFormatter {

    /**
     * The middle four digits hidden: 138****1234.
     */
    public static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
