/*
 * Holds the parent list view, the context and the adapter, all set after construction; each stays
 * null until its setter runs. Subclasses draw one item in bind.
 */
package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter;

/**
 * A row of a CustomMultiItemAdapter list: it knows its list, context and adapter, and binds one item.
 */
public abstract class BaseItemHolder extends RecyclerView.ViewHolder {
    private ViewGroup recyclerView;
    private Context context;
    private CustomMultiItemAdapter adapter;

    public BaseItemHolder(View view) {
        super(view);
    }

    public void setParent(ViewGroup parent) {
        this.recyclerView = parent;
    }

    public ViewGroup getRecyclerView() {
        return recyclerView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CustomMultiItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CustomMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The item arrives as Object, so a subclass must cast it to the type its row shows.
     */
    public abstract void bind(Object item);
}
