/*
 * Callback whose onResult ignores its map; RadioCounterView starts with it as dataCallback.
 */
package app.ads.nativead;

import callback.Callback;

import java.util.HashMap;

public final class EmptyRadioCallback implements Callback {
    @Override
    public void onResult(HashMap map) {

    }
}
