/*
 * Routes two-argument results from asynchronous work back to the UI object that needs them, using
 * one class for several callback shapes. The constructor fixes a mode and a target. accept then
 * casts the target and both arguments to the types that mode expects, so each mode must be paired
 * with the matching target and argument types or the casts fail with ClassCastException. Nothing
 * is stored between calls, so one instance can be reused for any number of results.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.RestoreAccountActivity;
import es.garterio.stickereditor.editor.ui.common.TextStickerView;
import es.garterio.stickereditor.editor.ui.view.autoeraser.AutoEraserImageView;
import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The app's two-argument callbacks, picked by mode: 0 restore result, 1 auto-eraser mask,
 * 2 editor layer, 3 forward, 4 post a map, 5 and default a pack status for a pack page.
 */
public final class CallbackDispatcher
        implements BiConsumer<Object, Object> {

    /**
     * Chooses the branch in accept; any value that matches no case, including negatives, falls to
     * the default branch.
     */
    public final int mode;
    /**
     * Receiver of the result; its runtime type must match what the chosen mode casts it to.
     */
    public final Object target;

    public CallbackDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // The mode selects which target handles the result.
    @Override
    public final void accept(Object first, Object second) {
        switch (this.mode) {
            default: {
                PublicPackFragment publicPackFragment = (PublicPackFragment)this.target;
                PackStatus packStatus = (PackStatus)first;
                Throwable error = (Throwable)second;
                // The binding holder's value is null when no view binding is held, for example
                // after the view is gone; the status is then dropped instead of applied.
                Object bindingValue = publicPackFragment.binding.value;
                if (bindingValue == null) return;
                ((FragmentDetailBinding)bindingValue).setPackStatus(packStatus);
                return;
            }
            case 5:
            {
                // Same flow as the default branch, but for the downloaded-pack page.
                DownloadedPackFragment downloadedPackFragment = (DownloadedPackFragment)this.target;
                PackStatus packStatus = (PackStatus)first;
                Throwable error = (Throwable)second;
                Object bindingValue = downloadedPackFragment.binding.value;
                if (bindingValue == null) return;
                ((FragmentDetailBinding)bindingValue).setPackStatus(packStatus);
                return;
            }
            case 4:
            {
                MutableLiveData valueHolder = (MutableLiveData)this.target;
                Map values = (Map)first;
                Throwable error = (Throwable)second;
                // postValue may be called from any thread and hands the map to observers on the
                // main thread; if several maps are posted before that dispatch, observers see only
                // the last one.
                valueHolder.postValue(values);
                return;
            }
            case 3:
            {
                BiConsumer callback = (BiConsumer)this.target;
                Uri uri = (Uri)first;
                Throwable error = (Throwable)second;
                // Passes the uri and the error through unchanged, so the wrapped callback handles
                // both success and failure.
                callback.accept(uri, error);
                return;
            }
            case 2:
            {
                EditorFragment editorFragment = (EditorFragment)this.target;
                EditorItem item = (EditorItem)first;
                // The second argument is the item being replaced, or null when the first one is
                // new.
                EditorItem previousItem = (EditorItem)second;
                editorFragment.getClass();
                if (item instanceof TextItem) {
                    TextItem textItem = (TextItem)item;
                    TextItem previousText = (TextItem)previousItem;
                    TextStickerView view;
                    boolean isNew;
                    if (previousText != null) {
                        // When editing, findViewWithTag matches by equals, so the old view is the
                        // one tagged with the previous item; if none matches, view stays null and
                        // the whole update is skipped.
                        view = (TextStickerView)((EditorFragmentEditorBinding)editorFragment.binding.value).stickerContainer.findViewWithTag(previousText);
                        isNew = false;
                    } else {
                        view = new TextStickerView(editorFragment.requireContext());
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Side margins of 32 dp converted to pixels; for example, density 2.75
                        // gives 88.
                        params.leftMargin = params.rightMargin = Math.round(editorFragment.getResources().getDisplayMetrics().density * 32.0F);
                        view.setLayoutParams(params);
                        isNew = true;
                    }
                    if (view != null) {
                        view.setText(textItem.text);
                        // Any text type other than NORMAL maps to 2, and NORMAL maps to 1.
                        int type = textItem.textType != TextType.NORMAL ? 2 : 1;
                        view.setTextType(type);
                        view.setTextSize(textItem.textSize);
                        view.setColorSpec(textItem.colorSpec);
                        // Retagging with the new item lets the next edit, which passes this item
                        // as the previous one, find this view.
                        view.setTag(textItem);
                        // Observed with the view lifecycle owner, so the subscription ends when
                        // the fragment's view is destroyed.
                        editorFragment.editorViewModel.typeface(textItem.fontId).observe(editorFragment.getViewLifecycleOwner(), view::setTypeface);
                        // Only new views are added; an edited view is already in the container.
                        if (isNew) {
                            editorFragment.addLayoutToEditor(view);
                        }
                        view.setVisibility(View.VISIBLE);
                    }
                } else if (item instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem)item;
                    // Cutout images are shown at 65% of the display size.
                    int size = imageItem.uri.toString().startsWith(CutoutContentProvider.CUTOUTS_URI.toString())
                            ? Math.round(DisplayUtils.getDisplaySize(editorFragment.requireContext()) * 0.65F) : -1;
                    // Every image item gets a new view; the second argument is not consulted here.
                    ImageStickerView stickerView = new ImageStickerView(editorFragment.requireContext(), imageItem.uri, size);
                    stickerView.setTag(imageItem);
                    editorFragment.addLayoutToEditor(stickerView);
                }
                return;
            }
            case 1:
            {
                BackgroundEraserFragment backgroundEraserFragment = (BackgroundEraserFragment)this.target;
                Bitmap resultBitmap = (Bitmap)first;
                Throwable error = (Throwable)second;
                // On error the mask is left as it was and only the error handler runs.
                if (error != null) {
                    backgroundEraserFragment.onError(error);
                } else {
                    EraserViewModel eraserViewModel = backgroundEraserFragment.eraserViewModel;
                    Bitmap maskBuffer = eraserViewModel.maskBuffer;
                    Bitmap mask = eraserViewModel.mask.getValue();
                    // The buffer is cleared first so nothing from an earlier result shows where
                    // the new bitmap is transparent; the bitmap is then drawn at the origin with
                    // no scaling.
                    maskBuffer.eraseColor(Color.TRANSPARENT);
                    new Canvas(maskBuffer).drawBitmap(resultBitmap, 0.0F, 0.0F, null);
                    BackgroundEraserUtils.gray2rgba(maskBuffer, mask);
                    // Setting the same mask object again still notifies observers, because
                    // LiveData dispatches on every setValue.
                    backgroundEraserFragment.eraserViewModel.mask.setValue(mask);
                    Object bindingValue = backgroundEraserFragment.binding.value;
                    if (bindingValue != null) {
                        AutoEraserImageView imageView = ((EditorFragmentToolAutoEraserBinding)bindingValue).imageView;
                        imageView.getClass();
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        // Reset to 0 before starting so the full mask is not shown before the
                        // first frame; the listener then raises the fraction linearly to 1 over
                        // 1500 ms and redraws at each step.
                        imageView.visibleFraction = 0.0F;
                        animator.addUpdateListener(animation -> {
                            imageView.visibleFraction = (Float) animation.getAnimatedValue();
                            imageView.invalidate();
                        });
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(1500L);
                        animator.start();
                    }
                    // Marked only on the success path.
                    backgroundEraserFragment.eraserViewModel.autoEraseApplied.setValue(Boolean.TRUE);
                }
                // Runs on both paths, so the progress dialog closes even after an error. The
                // activity check guards getParentFragmentManager, which throws when the fragment
                // is not attached, and dismissAllowingStateLoss still works after state has been
                // saved.
                if (backgroundEraserFragment.getActivity() != null) {
                    DialogFragment progress = (DialogFragment) backgroundEraserFragment.getParentFragmentManager().findFragmentByTag("auto-eraser-tool-progress");
                    if (progress != null) {
                        progress.dismissAllowingStateLoss();
                    }
                }
                return;
            }
            case 0:
            {
                RestoreAccountActivity restoreAccountActivity = (RestoreAccountActivity)this.target;
                // The first list holds the restored entries and the second the failures; only
                // their sizes are used.
                List restored = (List)first;
                List failed = (List)second;
                restoreAccountActivity.getClass();
                // Any failure shows a summary dialog with both counts, for example 5 restored and
                // 2 failed; a null or empty failure list shows a short toast instead.
                if (failed != null && !failed.isEmpty()) {
                    DialogUtils.show(restoreAccountActivity.getSupportFragmentManager(), restoreAccountActivity.getString(R.string.restore_failed_title),
                            restoreAccountActivity.getString(R.string.restore_counts, Integer.valueOf(restored.size()),
                            Integer.valueOf(failed.size())));
                } else {
                    Toast.makeText(restoreAccountActivity, R.string.packs_restored, Toast.LENGTH_SHORT).show();
                }
                // Either way the main screen is opened and this activity is finished, so pressing
                // back does not return to it.
                Intent intent = new Intent(restoreAccountActivity, MainActivity.class);
                restoreAccountActivity.startActivity(intent);
                restoreAccountActivity.finish();
                return;
            }
        }
    }


}
