// Stand-in for Google Play services' PendingResult (the games service is not rebuilt): the
// in-memory service answers at once, so await only hands the result on.
package com.google.android.gms.common.api;

public class PendingResult<R> {

    private final R mResult;

    public PendingResult(R result) { mResult = result; }

    public R await() { return mResult; }
}
