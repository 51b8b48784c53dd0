package net;

/** A failed envelope: the server's resultCode and resultMessage. */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message == null ? "" : message);
        this.code = code == null ? "" : code;
    }

    public String getCode() {
        return code;
    }
}
