package yedemo;

/**
 * EventBus event: the outcome of the SMS check of the verification dialog.
 */
public class VerificationEvent {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
