/*
 * Lets one callback serve many views: each listener carries a fixed sourceId, so handleClick can
 * tell by id which view was clicked.
 */
package callback;

import android.view.View;

/**
 * A view click listener that forwards the click, with its own source id, to a binding's
 * handleClick.
 */
public final class ClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void handleClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.handleClick(sourceId, view);
    }
}
