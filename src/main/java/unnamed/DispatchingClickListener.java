package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import es.garterio.stickereditor.NewFeatureActivity;
import es.garterio.stickereditor.editor.ui.common.ColorPicker;
import es.garterio.stickereditor.editor.ui.common.ColorPicker2;
import es.garterio.stickereditor.editor.ui.common.LockContainer;
import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.Font;
import es.garterio.stickereditor.model.HouseAd;
import es.garterio.stickereditor.model.StickerPack;

import java.util.List;

/**
 * One listener class serves many views. The kind selects the branch, and that branch casts target
 * and payload to the types it expects. A kind paired with objects of other types fails with
 * ClassCastException on click.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int index = 0;
        int kind = this.kind;
        int selectedIndex = -1;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                NewFeatureActivity activity = (NewFeatureActivity) target;
                String link = (String) payload;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                // The activity finishes right after handing the link to a VIEW intent, so going
                // back does not return to it.
                activity.finish();
                return;
            case 1:
                ColorPickerHolder colorHolder = (ColorPickerHolder) target;
                ColorSource source = (ColorSource) payload;
                int color = ((ColorValue) ((EfficientFontSelection) source).itemView).getColor();
                ColorPicker colorPicker = (ColorPicker) colorHolder.picker;
                // Clicking the color that is already selected does nothing, so the listener is not
                // notified for an unchanged selection.
                if (color == colorPicker.getSelectedColor()) {
                    return;
                }
                // The picker is updated before the presenter refreshes, so the refresh sees the
                // new color.
                colorPicker.setSelectedColor(color);
                ColorChangedListener colorChangedListener = colorPicker.colorChangedListener;
                if (colorChangedListener != null) {
                    ((ColorValue) ((EfficientFontSelection) source).itemView).getColor();
                    ((ColorPickerHost) colorChangedListener).presenter.update();
                    return;
                }
                return;
            case 2:
                ColorPickerHolder specHolder = (ColorPickerHolder) target;
                ColorSpecSource source2 = (ColorSpecSource) payload;
                ColorSpec colorSpec = ((ColorSpecValue) ((EfficientFontSelection) source2).itemView).getColorSpec();
                ColorPicker2 colorPicker2 = (ColorPicker2) specHolder.picker;
                // Specs are compared with Equality.areEqual rather than by reference. An equal
                // spec skips the update, as single colors do above.
                if (Equality.areEqual(colorSpec, colorPicker2.getSelectedColorSpec())) {
                    return;
                }
                colorPicker2.setSelectedColorSpec(colorSpec);
                ColorSpecChangedListener colorSpecChangedListener = colorPicker2.colorSpecChangedListener;
                if (colorSpecChangedListener != null) {
                    ((ColorSpecValue) ((EfficientFontSelection) source2).itemView).getColorSpec();
                    ((ColorPickerHost) colorSpecChangedListener).presenter.update();
                    return;
                }
                return;
            case 3:
                ViewGroup container = (LockContainer) target;
                ImageView lockView = (ImageView) payload;
                // Toggles the lock flag of the view stored in the clicked view's tag
                ((InlineLayoutParams) ((View) it.getTag()).getLayoutParams()).locked ^= true;
                container.removeView(lockView);
                return;
            case 4:
                ((ClipartCategoryAdapter) target).setSelectedCategory((ClipartCategory) payload);
                return;
            case 5:
                UriFragment uriFragment = (UriFragment) target;
                Uri uri = (Uri) payload;
                FragmentController fragmentController = uriFragment.controller;
                if (fragmentController != null) {
                    StickerBuilderFragment stickerBuilderFragment = fragmentController.fragment;
                    ApplicationHost applicationHost = (ApplicationHost) stickerBuilderFragment.getFragmentHost();
                    applicationHost.openUri(uri);
                    return;
                }
                return;
            case 6:
                ItemSelector selector = (ItemSelector) target;
                Item item = (Item) payload;
                Item previous = selector.selectedItem;
                // The old item's row is looked up before selectedItem changes, because the
                // predicate is built from the old item.
                if (previous != null && previous != item) {
                    List items = selector.items;
                    MatchPredicate previousMatch = new MatchPredicate(20, previous);
                    int previousIndex = 0;
                    while (true) {
                        if (previousIndex >= items.size()) {
                            // If the old item is no longer in the list, previousIndex stays -1 and
                            // refreshItem receives -1.
                            previousIndex = -1;
                            break;
                        }
                        if (previousMatch.test(items.get(previousIndex))) {
                            break;
                        }
                        previousIndex++;
                    }
                    selector.selectedItem = item;
                    selector.refreshItem(previousIndex);
                    selector.selectionListener.onItemSelected(item);
                }
                // Refresh the row of the currently selected item
                Item current = selector.selectedItem;
                List currentItems = selector.items;
                MatchPredicate currentMatch = new MatchPredicate(20, current);
                for (; index < currentItems.size(); index++) {
                    if (currentMatch.test(currentItems.get(index))) {
                        selectedIndex = index;
                        break;
                    }
                }
                // selectedIndex stays -1 when no row matches the current selection.
                selector.refreshItem(selectedIndex);
                return;
            case 7:
                FontListController fontController = (FontListController) target;
                FontSelection selection = (FontSelection) payload;
                int position = ((EfficientFontSelection) selection).getPosition();
                // A position of -1 ignores the click, so fonts.get is never called with it.
                if (position != -1) {
                    Font font = (Font) fontController.fonts.get(position);
                    FontEditorHost fontHost = (FontEditorHost) fontController.holder.host;
                    // Only a target that implements OnFontSelectedListener hears about the font.
                    // The dialog is dismissed either way.
                    if (fontHost.getTargetFragment(true) instanceof OnFontSelectedListener) {
                        ((OnFontSelectedListener) fontHost.getTargetFragment(true)).onFontSelected(font);
                    }
                    fontHost.dismiss();
                    return;
                }
                return;
            case 8:
                PickerHolder pickerHolder = (PickerHolder) target;
                StickerPackSource stickerPackSource = (StickerPackSource) payload;
                StickerPack pack = ((StickerPackHolder) stickerPackSource).pack;
                PickerDialog dialog = pickerHolder.dialog;
                // The result goes out only while the target fragment exists and is attached to an
                // activity. It carries result code 2 and the pack under "sticker_pack". The dialog
                // is dismissed in every case.
                if (dialog.getTargetFragment(true) != null && dialog.getTargetFragment(true).getActivity() != null) {
                    Intent packIntent = new Intent();
                    packIntent.putExtra("sticker_pack", pack);
                    dialog.getTargetFragment(true).onActivityResult(dialog.getTargetRequestCode(), 2, packIntent);
                }
                dialog.dismiss();
                return;
            case 9:
                ItemListAdapter uriAdapter = (ItemListAdapter) target;
                UriItem uriItem = (UriItem) payload;
                Uri resultUri = uriItem.uri;
                FragmentRef uriRef = uriAdapter.dialogRef;
                // Cases 9 to 11 follow one pattern and differ only in the callback and the value
                // passed. The target must implement ResultListener and be attached.
                if (((ResultDialog) uriRef.fragment).getTargetFragment(true) instanceof ResultListener && ((ResultDialog) uriRef.fragment).getTargetFragment(true).getActivity() != null) {
                    ((ResultListener) ((ResultDialog) uriRef.fragment).getTargetFragment(true)).onUriResult(((ResultDialog) uriRef.fragment).getTargetRequestCode(), resultUri);
                }
                ((ResultDialog) uriRef.fragment).dismiss();
                return;
            case 10:
                ItemListAdapter positionAdapter = (ItemListAdapter) target;
                PositionItem positionItem = (PositionItem) payload;
                int resultPosition = positionItem.position;
                FragmentRef positionRef = positionAdapter.dialogRef;
                if (((ResultDialog) positionRef.fragment).getTargetFragment(true) instanceof ResultListener && ((ResultDialog) positionRef.fragment).getTargetFragment(true).getActivity() != null) {
                    ((ResultListener) ((ResultDialog) positionRef.fragment).getTargetFragment(true)).onPositionResult(((ResultDialog) positionRef.fragment).getTargetRequestCode(), resultPosition);
                }
                ((ResultDialog) positionRef.fragment).dismiss();
                return;
            case 11:
                ItemListAdapter intentAdapter = (ItemListAdapter) target;
                ResultItem resultItem = (ResultItem) payload;
                Intent resultIntent = resultItem.intent;
                FragmentRef intentRef = intentAdapter.dialogRef;
                if (((ResultDialog) intentRef.fragment).getTargetFragment(true) instanceof ResultListener && ((ResultDialog) intentRef.fragment).getTargetFragment(true).getActivity() != null) {
                    ((ResultListener) ((ResultDialog) intentRef.fragment).getTargetFragment(true)).onIntentResult(((ResultDialog) intentRef.fragment).getTargetRequestCode(), resultIntent);
                }
                ((ResultDialog) intentRef.fragment).dismiss();
                return;
            case 12:
                ScreenController screenController = (ScreenController) target;
                Uri pickImageUri = (Uri) payload;
                AbstractFragment fragment = (ImagePickerFragment) screenController.host.fragment;
                Intent dataIntent = new Intent();
                dataIntent.setData(pickImageUri);
                if (fragment.getTargetFragment(true) != null && fragment.getTargetFragment(true).getActivity() != null) {
                    // Result code -1 is Activity.RESULT_OK. The picked uri travels as the intent's
                    // data.
                    fragment.getTargetFragment(true).onActivityResult(fragment.getTargetRequestCode(), -1, dataIntent);
                }
                // Pop this screen off the back stack
                FragmentNavigator navigator = fragment.getParentNavigator();
                navigator.enqueueAction(new PopBackStackAction(navigator, -1, 0), false);
                return;
            case 13:
                HouseAdAdapter adAdapter = (HouseAdAdapter) target;
                HouseAdItem houseAdItem = (HouseAdItem) payload;
                AdClickHandler adClickHandler = adAdapter.adClickHandler;
                if (adClickHandler != null) {
                    HouseAd ad = houseAdItem.ad;
                    AbstractFragment abstractFragment = adClickHandler.fragment;
                    // TextUtils.isEmpty covers both null and "", so an ad without a url ignores
                    // the click.
                    if (!TextUtils.isEmpty(ad.url)) {
                        abstractFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ad.url)));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every kind outside 0 to 13 is treated as a uri load request.
                UriLoader loader = (UriLoader) target;
                UriRequest request = (UriRequest) payload;
                loader.delegate.submit(request);
                return;
        }
    }
}
