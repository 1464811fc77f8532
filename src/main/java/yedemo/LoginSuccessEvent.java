package yedemo;

/**
 * EventBus event: see its name.
 */
public class LoginSuccessEvent {
}
