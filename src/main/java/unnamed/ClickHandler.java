package unnamed;

import android.view.View;

import es.garterio.stickereditor.MainActivity;

/**
 * The public pack page's buttons, picked by kind: 0 the add button, which downloads the whole pack
 * and offers it to the messenger; 1 the toolbar's navigation icon, which returns to the previous
 * page.
 */
public final class ClickHandler implements View.OnClickListener {
    public final PublicPackFragment fragment;
    public final int kind;

    public ClickHandler(PublicPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                fragment.downloadPack();
                return;
            default:
                ((MainActivity) fragment.requireActivity()).popFragment();
                return;
        }
    }
}
