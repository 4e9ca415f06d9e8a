/*
 * Abstract RelativeLayout base whose constructor hands a null Context to the superclass.
 */
package app.ads.nativead;

import android.widget.RelativeLayout;

public abstract class BaseCounterView extends RelativeLayout {
    protected BaseCounterView() {
        super(null);
    }
}
