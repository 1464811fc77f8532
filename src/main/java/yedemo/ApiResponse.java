package yedemo;

/**
 * The server's answer: a code ("01" is success), a message and the data.
 */
public class ApiResponse<T> {
    public static final String CODE_SUCCESS = "01";

    public String code;
    public String message;
    public T data;

    public ApiResponse(String code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
