package com.digits.sdk.android;

/**
 * Stand-in for the Digits entry point (not served). authenticate opens the phone verification
 * screen and leaves the callback pending until that screen, played by the run or a test,
 * completes it; the session manager's clearActiveSession forgets the active session.
 */
public class Digits {
    private static AuthCallback pendingCallback;
    private static DigitsSession activeSession;
    private static final Digits SESSION_MANAGER = new Digits();

    public static void authenticate(AuthCallback callback, int themeResId, String phoneNumber, boolean emailCollection) {
        pendingCallback = callback;
    }

    /** Completes the pending verification, as the Digits screen does. */
    public static void complete(DigitsSession session) {
        AuthCallback callback = pendingCallback;
        pendingCallback = null;
        activeSession = session;
        callback.success(session, session.getPhoneNumber());
    }

    /** Fails the pending verification, as the Digits screen does. */
    public static void fail(DigitsException exception) {
        AuthCallback callback = pendingCallback;
        pendingCallback = null;
        callback.failure(exception);
    }

    public static DigitsSession getActiveSession() {
        return activeSession;
    }

    public static Digits getSessionManager() {
        return SESSION_MANAGER;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
