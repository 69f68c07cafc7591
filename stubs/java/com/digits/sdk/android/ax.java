package com.digits.sdk.android;

/**
 * Stand-in for the Digits entry point (not served). authenticate (a) opens the phone
 * verification screen and leaves the callback pending until that screen, played by the run or a
 * test, completes it; fC() is the session manager, whose gw() clears the active session.
 */
public class ax {
    private static g pendingCallback;
    private static DigitsSession activeSession;
    private static final ax SESSION_MANAGER = new ax();

    public static void a(g callback, int themeResId, String phoneNumber, boolean emailCollection) {
        pendingCallback = callback;
    }

    /** Completes the pending verification, as the Digits screen does. */
    public static void complete(DigitsSession session) {
        g callback = pendingCallback;
        pendingCallback = null;
        activeSession = session;
        callback.success(session, session.getPhoneNumber());
    }

    /** Fails the pending verification, as the Digits screen does. */
    public static void fail(DigitsException exception) {
        g callback = pendingCallback;
        pendingCallback = null;
        callback.failure(exception);
    }

    public static DigitsSession getActiveSession() {
        return activeSession;
    }

    public static ax fC() {
        return SESSION_MANAGER;
    }

    public void gw() {
        activeSession = null;
    }
}
