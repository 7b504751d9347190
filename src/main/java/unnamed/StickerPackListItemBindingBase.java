/*
 * Holds the row's three views and the pack variable for a list-row binding; bind, which subclasses
 * implement, must store the pack and schedule the views to refresh.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.model.StickerPack;

public abstract class StickerPackListItemBindingBase extends ViewDataBinding {

    public StickerPack pack;

    public final TextView titleText;

    public final TextView subtitleText;

    public final SimpleDraweeView trayImage;

    public StickerPackListItemBindingBase(Object bindingComponent, View root, TextView titleText, TextView subtitleText, SimpleDraweeView trayImage) {
        // The 0 declares no observable fields to watch for changes.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.trayImage = trayImage;
    }

    public abstract void bind(StickerPack pack);
}
