package unnamed;

import android.view.View;

/**
 * A click listener that a generated binding sets on a view: it reports its source id to the
 * binding.
 */
public final class BindingClickListener implements View.OnClickListener {
    public final BindingClickCallback callback;
    public final int sourceId;

    public BindingClickListener(BindingClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        callback.selectTool(sourceId);
    }
}
