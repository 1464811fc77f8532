package yedemo;

/**
 * The outcome of an SMS code check: whether it passed and the server's result code.
 */
public class VerificationEvent {
    private boolean success;
    private String code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
