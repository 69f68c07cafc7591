package com.digits.sdk.android;

/** Stand-in for Digits' exception (not served). */
public class DigitsException extends RuntimeException {
    private final int errorCode;

    public DigitsException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
