// Stand-in for the Play Games sample's GameHelper (the sign-in service is not rebuilt): sign-in
// always succeeds for the one local player, at start unless the player signed out, or when the
// player asks for it.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    private static final String TAG = "GameHelper";

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    /** Why a sign-in failed; this sign-in never fails, so there is none. */
    public static class SignInFailureReason {
    }

    private final Activity mActivity;
    private final GoogleApiClient mClient = new GoogleApiClient();
    private GameHelperListener mListener;
    private boolean mSignedOut = false;
    private boolean mDebugLog = false;

    /**
     * clientsToUse is ignored; one client is made whatever flags are passed.
     */
    public GameHelper(Activity activity, int clientsToUse) {
        mActivity = activity;
    }

    public void enableDebugLog(boolean enabled) { mDebugLog = enabled; }

    public void setup(GameHelperListener listener) { mListener = listener; }

    public GoogleApiClient getApiClient() { return mClient; }

    public boolean isSignedIn() { return mClient.isConnected(); }

    /**
     * This is always false, because signIn connects and calls onSignInSucceeded before returning.
     */
    public boolean isConnecting() { return false; }

    public void onStart(Activity activity) {
        if (!mSignedOut) { signIn(); }
    }

    public void onStop() { mClient.disconnect(); }

    public void beginUserInitiatedSignIn() {
        mSignedOut = false;
        signIn();
    }

    public void signOut() {
        mSignedOut = true;
        mClient.disconnect();
    }

    public void disconnect() { mClient.disconnect(); }

    public void reconnectClient() {
        mClient.disconnect();
        signIn();
    }

    public String getInvitationId() { return null; }

    public boolean hasSignInError() { return false; }

    public SignInFailureReason getSignInError() { return null; }

    /**
     * This only logs; no sign-in resolution ever runs in this stub, unlike the real helper.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (mDebugLog) { Log.d(TAG, "onActivityResult " + requestCode + " " + responseCode); }
    }

    public Dialog makeSimpleDialog(String text) {
        return new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }

    public Dialog makeSimpleDialog(String title, String text) {
        return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }

    private void signIn() {
        mClient.connect();
        if (mListener != null) { mListener.onSignInSucceeded(); }
    }
}
