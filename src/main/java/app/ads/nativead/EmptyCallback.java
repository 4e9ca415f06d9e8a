/*
 * Callback whose onResult discards the map; PointCounterView starts with it as its callback.
 */
package app.ads.nativead;

import callback.Callback;

import java.util.HashMap;

public final class EmptyCallback implements Callback {
    @Override
    public void onResult(HashMap map) {

    }
}
