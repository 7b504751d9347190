/*
 * One click listener class serves many views: the kind given at construction picks a branch in
 * onClick, which casts target and payload to the types that branch expects. The branches open
 * links, select colors, color specs, clipart categories or list items, toggle a sticker's lock, or
 * push a request into LiveData. Others hand a chosen font, pack, image source or picked image to a
 * target fragment and then close the chooser. Because target and payload must match the kind, a
 * mismatch only shows up as a ClassCastException when the view is clicked, not at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.NewFeatureActivity;
import es.garterio.stickereditor.editor.ui.common.ColorPicker;
import es.garterio.stickereditor.editor.ui.common.ColorSpecPicker;
import es.garterio.stickereditor.editor.ui.common.LockContainer;
import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.Font;
import es.garterio.stickereditor.model.HouseAd;
import es.garterio.stickereditor.model.StickerPack;

import java.util.List;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 13 have their own branches; any other value falls to the default, which expects a
     * MutableLiveData and a UriRequest.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 6 uses these; selectedIndex stays -1 when the current item is not in the list.
        int index = 0;
        int selectedIndex = -1;
        switch (kind) {
            case 0:
                NewFeatureActivity activity = (NewFeatureActivity) target;
                String link = (String) payload;
                // The payload string is opened as a VIEW link, and the activity finishes right
                // after starting it.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                activity.finish();
                return;
            case 1:
                ColorAdapter colorAdapter = (ColorAdapter) target;
                RecyclerView.ViewHolder colorRow = (RecyclerView.ViewHolder) payload;
                int color = ((ColorSwatchView) colorRow.itemView).getColor();
                // The same adapter type serves kinds 1 and 2; here its picker must be a
                // ColorPicker, and in kind 2 a ColorSpecPicker.
                ColorPicker colorPicker = (ColorPicker) colorAdapter.picker;
                // Clicking the color that is already selected returns early, so the listener only
                // fires on a real change.
                if (color == colorPicker.getSelectedColor()) {
                    return;
                }
                colorPicker.setSelectedColor(color);
                OnColorChangedListener colorChangedListener = colorPicker.colorChangedListener;
                if (colorChangedListener != null) {
                    // The listener gets the color read again from the swatch, which is the value
                    // just stored as selected.
                    colorChangedListener.onColorChanged(((ColorSwatchView) colorRow.itemView).getColor());
                    return;
                }
                return;
            case 2:
                ColorAdapter specAdapter = (ColorAdapter) target;
                RecyclerView.ViewHolder specRow = (RecyclerView.ViewHolder) payload;
                ColorSpec colorSpec = ((ColorSwatchView) specRow.itemView).getColorSpec();
                ColorSpecPicker colorSpecPicker = (ColorSpecPicker) specAdapter.picker;
                // Specs are compared with ObjectsCompat.equals rather than by reference. An equal
                // spec skips the update, as single colors do above.
                if (ObjectsCompat.equals(colorSpec, colorSpecPicker.getSelectedColorSpec())) {
                    return;
                }
                colorSpecPicker.setSelectedColorSpec(colorSpec);
                OnColorSpecChangedListener colorSpecChangedListener = colorSpecPicker.colorSpecChangedListener;
                if (colorSpecChangedListener != null) {
                    colorSpecChangedListener.onColorSpecChanged(((ColorSwatchView) specRow.itemView).getColorSpec());
                    return;
                }
                return;
            case 3:
                ViewGroup container = (LockContainer) target;
                ImageView lockView = (ImageView) payload;
                // Toggles the lock flag of the view stored in the clicked view's tag
                ((StickerLayoutParams) ((View) view.getTag()).getLayoutParams()).locked ^= true;
                // After the sticker's flag is flipped, the lock icon passed as payload is taken
                // out of the container.
                container.removeView(lockView);
                return;
            case 4:
                ((ClipartCategoryAdapter) target).setSelectedCategory((ClipartCategory) payload);
                return;
            case 5:
                UriFragment uriFragment = (UriFragment) target;
                Uri uri = (Uri) payload;
                OwnedValue controller = uriFragment.controller;
                // With no controller the click does nothing; otherwise its value must be a
                // Fragment whose host is an ApplicationHost.
                if (controller != null) {
                    Fragment hostFragment = (Fragment) controller.value;
                    ApplicationHost applicationHost = (ApplicationHost) hostFragment.getHost();
                    applicationHost.openUri(uri);
                    return;
                }
                return;
            case 6:
                ItemSelector selector = (ItemSelector) target;
                Object item = payload;
                Object previous = selector.selectedItem;
                // Items are compared by reference here. Clicking the same object skips straight to
                // the refresh below, while a different but equal object counts as a new selection
                // and notifies the listener.
                if (previous != item) {
                    List items = selector.items;
                    int previousIndex = 0;
                    while (true) {
                        if (previous == null || previousIndex >= items.size()) {
                            // With no old item, or one no longer in the list, previousIndex is -1,
                            // which refreshItem ignores.
                            previousIndex = -1;
                            break;
                        }
                        if (selector.areItemsTheSame(previous, items.get(previousIndex))) {
                            break;
                        }
                        previousIndex++;
                    }
                    selector.selectedItem = item;
                    // The old row is redrawn before the listener hears of the new item.
                    selector.refreshItem(previousIndex);
                    selector.selectionListener.onItemSelected(item);
                }
                // Refresh the row of the currently selected item
                Object current = selector.selectedItem;
                List currentItems = selector.items;
                // Linear search with areItemsTheSame: with items [a, b, c] and b selected,
                // selectedIndex becomes 1. This runs even when the selection did not change.
                for (; index < currentItems.size(); index++) {
                    if (selector.areItemsTheSame(current, currentItems.get(index))) {
                        selectedIndex = index;
                        break;
                    }
                }
                selector.refreshItem(selectedIndex);
                return;
            case 7:
                FontListController fontController = (FontListController) target;
                RecyclerView.ViewHolder fontRow = (RecyclerView.ViewHolder) payload;
                int position = fontRow.getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 (NO_POSITION) for a row that is no longer
                // bound; such a click is ignored and the dialog stays open.
                if (position != -1) {
                    Font font = fontController.fonts.get(position);
                    DialogFragment fontHost = fontController.dialog;
                    // The font reaches the target fragment only if it implements
                    // OnFontSelectedListener, but the dialog is dismissed either way.
                    if (fontHost.getTargetFragment() instanceof OnFontSelectedListener) {
                        ((OnFontSelectedListener) fontHost.getTargetFragment()).onFontSelected(font);
                    }
                    fontHost.dismiss();
                    return;
                }
                return;
            case 8:
                PackChooserDialog dialog = (PackChooserDialog) target;
                StickerPack pack = (StickerPack) payload;
                if (dialog.getTargetFragment() != null && dialog.getTargetFragment().getActivity() != null) {
                    Intent packIntent = new Intent();
                    packIntent.putExtra("sticker_pack", pack);
                    // The pack goes under "sticker_pack" with result code 2; when there is no
                    // attached target fragment, the dialog is still dismissed.
                    dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), 2, packIntent);
                }
                dialog.dismiss();
                return;
            case 9:
                ItemListAdapter uriAdapter = (ItemListAdapter) target;
                UriItem uriItem = (UriItem) payload;
                Uri resultUri = uriItem.uri;
                TouchController uriChooser = uriAdapter.host;
                // Cases 9 to 11 follow one pattern and differ only in the callback and the value
                // passed. The target must implement SourceSelectionListener and be attached.
                if (((DialogFragment) uriChooser.target).getTargetFragment() instanceof SourceSelectionListener && ((DialogFragment) uriChooser.target).getTargetFragment().getActivity() != null) {
                    ((SourceSelectionListener) ((DialogFragment) uriChooser.target).getTargetFragment()).onImageSelected(((DialogFragment) uriChooser.target).getTargetRequestCode(), resultUri);
                }
                ((DialogFragment) uriChooser.target).dismiss();
                return;
            case 10:
                ItemListAdapter positionAdapter = (ItemListAdapter) target;
                CategoryHeaderItem positionItem = (CategoryHeaderItem) payload;
                // Kind 10 passes the header item's int position through onSourceSelected, and kind
                // 11 passes the app item's Intent through launchSourceIntent.
                int resultPosition = positionItem.position;
                TouchController positionChooser = positionAdapter.host;
                if (((DialogFragment) positionChooser.target).getTargetFragment() instanceof SourceSelectionListener && ((DialogFragment) positionChooser.target).getTargetFragment().getActivity() != null) {
                    ((SourceSelectionListener) ((DialogFragment) positionChooser.target).getTargetFragment()).onSourceSelected(((DialogFragment) positionChooser.target).getTargetRequestCode(), resultPosition);
                }
                ((DialogFragment) positionChooser.target).dismiss();
                return;
            case 11:
                ItemListAdapter intentAdapter = (ItemListAdapter) target;
                AppSourceItem resultItem = (AppSourceItem) payload;
                Intent resultIntent = resultItem.intent;
                TouchController intentChooser = intentAdapter.host;
                if (((DialogFragment) intentChooser.target).getTargetFragment() instanceof SourceSelectionListener && ((DialogFragment) intentChooser.target).getTargetFragment().getActivity() != null) {
                    ((SourceSelectionListener) ((DialogFragment) intentChooser.target).getTargetFragment()).launchSourceIntent(((DialogFragment) intentChooser.target).getTargetRequestCode(), resultIntent);
                }
                ((DialogFragment) intentChooser.target).dismiss();
                return;
            case 12:
                Fragment fragment = (PickerFragment) target;
                Uri pickImageUri = (Uri) payload;
                Intent dataIntent = new Intent();
                dataIntent.setData(pickImageUri);
                if (fragment.getTargetFragment() != null && fragment.getTargetFragment().getActivity() != null) {
                    // Unlike kind 8, this sends Activity.RESULT_OK with the picked Uri set as the
                    // intent's data.
                    fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, dataIntent);
                }
                // Pop this screen off the back stack
                fragment.getParentFragmentManager().popBackStack();
                return;
            case 13:
                Fragment adHost = (Fragment) target;
                AdItem houseAdItem = (AdItem) payload;
                HouseAd ad = houseAdItem.ad;
                // TextUtils.isEmpty is true for both null and "", so an ad without a url ignores
                // the click.
                if (!TextUtils.isEmpty(ad.url)) {
                    adHost.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ad.url)));
                    return;
                }
                return;
            default:
                MutableLiveData loader = (MutableLiveData) target;
                UriRequest request = (UriRequest) payload;
                // setValue has to run on the main thread, which click callbacks do; it hands the
                // request to active observers straight away.
                loader.setValue(request);
                return;
        }
    }
}
