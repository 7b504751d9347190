/*
 * Binds an eraser-tool layout to an EraserViewModel using a dirty-bit scheme. The constructor
 * takes the views found by mapBindings into fields and requests a full bind. LiveData changes
 * arrive through onFieldChange, and a new model arrives through setViewModel; each sets bits in
 * dirtyFlags and asks for a rebind. executeBindings takes those bits, reads only the LiveData they
 * mark, re-registers each one read, and writes the matching views. Tool button clicks come back
 * through selectTool, which writes the chosen work mode or input mode into the view model; that
 * change then flows back into the views as a field change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.R;

import es.garterio.stickereditor.editor.ui.common.RadioImageButton;
import es.garterio.stickereditor.editor.ui.common.SeekBar;
import es.garterio.stickereditor.editor.ui.common.ToggleButton;
import es.garterio.stickereditor.editor.ui.view.eraser.EraserToolImageView;

public final class EditorToolsBinding extends EditorFragmentToolEraserBinding implements BindingClickCallback {
    /**
     * Views that have ids but no binding expressions. mapBindings puts the zoomLayout view at
     * index 14 and the colorBtn view at index 15 of its 16-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Handed to the seek bar change adapter that executeBindings attaches on a full rebind.
     */
    public final BindingCallback callback;
    /**
     * One bit per pending change. Bits 0x1 to 0x800 match LiveData registration slots 0 to 11:
     * brush size, undo click, preview visible, eraser listener, eraser bitmap, action click,
     * preview bitmap, mode long click, input mode, slider visible, work mode and mode click.
     * 0x2000 means a new view model and 0x4000 a full rebind. The field is read and written only
     * under the instance lock.
     */
    public long dirtyFlags;
    public final AppCompatButton actionButton;
    public final RadioImageButton floodFillButton;
    public final RadioImageButton lassoButton;
    public final ImageButton modeButton;
    public final RadioImageButton magicButton;
    public final LinearLayout containerLayout;
    public final FrameLayout sliderFrame;
    public final SeekBar sizeSeekBar;
    public final ImageView previewImage;
    public final ImageButton undoButton;
    /**
     * Each listener carries the id it passes to selectTool: 1 magic, 2 flood fill, 3 lasso, 4
     * foreground, 5 background.
     */
    public final BindingClickListener floodFillListener;
    public final BindingClickListener backgroundListener;
    public final BindingClickListener magicListener;
    public final BindingClickListener foregroundListener;
    public final BindingClickListener lassoListener;

    static {
        sViewsWithIds.put(R.id.zoomLayout, 14);
        sViewsWithIds.put(R.id.colorBtn, 15);
    }

    public EditorToolsBinding(View view) {
        // Asks for 16 slots for the layout's bound views; the slots for zoomLayout and colorBtn
        // come from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(view, 16, null, sViewsWithIds));
    }

    private EditorToolsBinding(View view, Object[] bindings) {
        // Slots 12, 11, 2, 0 and 15 go to the superclass constructor, and the remaining slots are
        // kept in this class's own fields below.
        super(null, view, (ToggleButton) bindings[12], (ToggleButton) bindings[11], (EraserToolImageView) bindings[2], (FrameLayout) bindings[0], (FrameLayout) bindings[15]);
        this.callback = new BindingCallback(this);
        // invalidateAll overwrites this at the end of the constructor, leaving only the 0x4000
        // full-rebind bit.
        this.dirtyFlags = -1;
        // Each view's layout tag is cleared once mapBindings has used it to find that view.
        this.backgroundToggle.setTag(null);
        this.foregroundToggle.setTag(null);
        this.eraserView.setTag(null);
        ImageView previewImage = (ImageView) bindings[1];
        this.previewImage = previewImage;
        previewImage.setTag(null);
        LinearLayout containerLayout = (LinearLayout) bindings[10];
        this.containerLayout = containerLayout;
        containerLayout.setTag(null);
        AppCompatButton actionButton = (AppCompatButton) bindings[13];
        this.actionButton = actionButton;
        actionButton.setTag(null);
        FrameLayout sliderFrame = (FrameLayout) bindings[3];
        this.sliderFrame = sliderFrame;
        sliderFrame.setTag(null);
        ImageButton modeButton = (ImageButton) bindings[4];
        this.modeButton = modeButton;
        modeButton.setTag(null);
        RadioImageButton magicButton = (RadioImageButton) bindings[5];
        this.magicButton = magicButton;
        magicButton.setTag(null);
        RadioImageButton floodFillButton = (RadioImageButton) bindings[6];
        this.floodFillButton = floodFillButton;
        floodFillButton.setTag(null);
        RadioImageButton lassoButton = (RadioImageButton) bindings[7];
        this.lassoButton = lassoButton;
        lassoButton.setTag(null);
        ImageButton undoButton = (ImageButton) bindings[8];
        this.undoButton = undoButton;
        undoButton.setTag(null);
        SeekBar sizeSeekBar = (SeekBar) bindings[9];
        this.sizeSeekBar = sizeSeekBar;
        sizeSeekBar.setTag(null);
        this.eraserViewContainer.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found again
        // from the view.
        view.setTag(R.id.dataBinding, this);
        // The listeners are created here, but they are attached to their buttons only in
        // executeBindings, under the 0x4000 bit.
        this.floodFillListener = new BindingClickListener(this, 2);
        this.backgroundListener = new BindingClickListener(this, 5);
        this.magicListener = new BindingClickListener(this, 1);
        this.foregroundListener = new BindingClickListener(this, 4);
        this.lassoListener = new BindingClickListener(this, 3);
        // Marks everything dirty and requests the first bind, which attaches the listeners and
        // pulls every LiveData value.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean dirty;
        switch (localFieldId) {
            case 0: {
                dirty = markBrushSizeDirty(fieldId);
                break;
            }
            case 1: {
                dirty = markUndoClickDirty(fieldId);
                break;
            }
            case 2: {
                dirty = markPreviewVisibleDirty(fieldId);
                break;
            }
            case 3: {
                dirty = markEraserListenerDirty(fieldId);
                break;
            }
            case 4: {
                dirty = markEraserBitmapDirty(fieldId);
                break;
            }
            case 5: {
                dirty = markActionClickDirty(fieldId);
                break;
            }
            case 6: {
                dirty = markPreviewBitmapDirty(fieldId);
                break;
            }
            case 7: {
                dirty = markModeLongClickDirty(fieldId);
                break;
            }
            case 8: {
                dirty = markInputModeDirty(fieldId);
                break;
            }
            case 9: {
                dirty = markSliderVisibleDirty(fieldId);
                break;
            }
            case 10: {
                dirty = markWorkModeDirty(fieldId);
                break;
            }
            case 11: {
                // Slot 11, mode click, is handled inline with bit 0x800, following the same rule
                // as the helper methods.
                dirty = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800;
                        dirty = true;
                    }
                }
                break;
            }
            default:
                return false;
        }
        return dirty;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            // The editor's view model (variable 17) is accepted and not bound.
        } else if (25 != variableId) {
            return false;
        } else {
            setViewModel((EraserViewModel) variable);
        }
        return true;
    }

    @Override
    public final void setViewModel(EraserViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    /**
     * Slot 6, preview bitmap, sets bit 0x40. As in every mark helper, a nonzero fieldId is ignored
     * and the method returns false.
     */
    public final boolean markPreviewBitmapDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        return true;
    }

    /**
     * Slot 4, eraser bitmap: bit 0x10.
     */
    public final boolean markEraserBitmapDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    /**
     * Slot 5, action button click listener: bit 0x20.
     */
    public final boolean markActionClickDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        return true;
    }

    /**
     * Slot 3, eraser view listener: bit 0x8.
     */
    public final boolean markEraserListenerDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 8, input mode: bit 0x100. Because input mode and work mode share the 0x6500 block, this
     * bit also makes executeBindings re-read the work mode.
     */
    public final boolean markInputModeDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        return true;
    }

    /**
     * Slot 1, undo click listener: bit 0x2.
     */
    public final boolean markUndoClickDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 7, mode button long-click listener: bit 0x80.
     */
    public final boolean markModeLongClickDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        return true;
    }

    /**
     * Slot 0, brush size: bit 0x1, which drives the seek bar's progress.
     */
    public final boolean markBrushSizeDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 2, preview image visibility: bit 0x4.
     */
    public final boolean markPreviewVisibleDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 9, slider frame visibility: bit 0x200.
     */
    public final boolean markSliderVisibleDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        return true;
    }

    /**
     * Slot 10, work mode: bit 0x400. It shares the 0x6500 block, so the input mode is re-read with
     * it.
     */
    public final boolean markWorkModeDirty(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400;
        }
        return true;
    }

    // Called by the tool button click listeners with their source id.
    @Override
    public final void selectTool(int option) {
        // Ids 1 to 3 set workMode to MAGIC, FLOOD_FILL and LASSO; ids 4 and 5 set inputMode to
        // FOREGROUND and BACKGROUND; any other id does nothing. Each branch skips a null view
        // model and calls setValue only when the value differs. Clicking the tool that is already
        // selected therefore posts nothing to observers.
        if (option != 1) {
            if (option != 2) {
                if (option != 3) {
                    if (option != 4) {
                        if (option == 5) {
                            EraserViewModel viewModel = this.mViewModel;
                            if (viewModel != null) {
                                InputMode inputMode = InputMode.BACKGROUND;
                                MutableLiveData inputModeData = viewModel.inputMode;
                                if (inputMode != inputModeData.getValue()) {
                                    inputModeData.setValue(inputMode);
                                }
                            }
                        }
                    } else {
                        EraserViewModel viewModel = this.mViewModel;
                        if (viewModel != null) {
                            InputMode inputMode = InputMode.FOREGROUND;
                            MutableLiveData inputModeData = viewModel.inputMode;
                            if (inputMode != inputModeData.getValue()) {
                                inputModeData.setValue(inputMode);
                            }
                        }
                    }
                } else {
                    EraserViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        WorkMode lasso = WorkMode.LASSO;
                        MutableLiveData workModeData = viewModel.workMode;
                        if (lasso != workModeData.getValue()) {
                            workModeData.setValue(lasso);
                        }
                    }
                }
            } else {
                EraserViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    WorkMode floodFill = WorkMode.FLOOD_FILL;
                    MutableLiveData workModeData = viewModel.workMode;
                    if (floodFill != workModeData.getValue()) {
                        workModeData.setValue(floodFill);
                    }
                }
            }
        } else {
            EraserViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                WorkMode magic = WorkMode.MAGIC;
                MutableLiveData workModeData = viewModel.workMode;
                if (magic != workModeData.getValue()) {
                    workModeData.setValue(magic);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets new bits, and a later pass handles them rather than losing them.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model may be null. Every LiveData reference below is then null, each registration is
        // updated with null, and safeUnbox turns a null value into 0 or false.
        EraserViewModel viewModel = this.mViewModel;
        boolean previewVisible;
        Bitmap eraserBitmap;
        boolean foregroundChecked;
        View.OnClickListener modeClick;
        int progress;
        View.OnClickListener undoClick;
        View.OnLongClickListener modeLongClick;
        boolean backgroundChecked;
        boolean lassoChecked;
        InputMode inputMode;
        boolean magicChecked;
        Bitmap previewBitmap;
        boolean floodFillChecked;
        WorkMode workMode;
        EraserListener eraserListener;
        boolean sliderVisible;
        View.OnClickListener actionClick;
        // 0x6fff covers every field bit plus the new-model and full-rebind bits. When none of
        // these is set, the locals keep their defaults and every write block below is skipped,
        // since each write mask lies inside 0x6fff.
        if ((0x6fff & dirty) != 0) {
            // Each block reads its LiveData only when its own bit or one of 0x6000 is set, and
            // re-registers that slot so a later change comes back through onFieldChange. Example:
            // with dirty 0x1 and brushSize holding 12, progress becomes 12, and the final block
            // sets the seek bar to 12.
            if ((dirty & 0x6001) != 0) {
                MutableLiveData brushSizeData = viewModel != null ? viewModel.brushSize : null;
                updateLiveDataRegistration(0, brushSizeData);
                progress = ViewDataBinding.safeUnbox(brushSizeData != null ? (Integer) brushSizeData.getValue() : null);
            } else {
                // This default never reaches a view, because the write block for the seek bar
                // tests the same 0x6001 mask.
                progress = 0;
            }
            if ((dirty & 0x6002) != 0) {
                MutableLiveData undoClickData = viewModel != null ? viewModel.undoClick : null;
                updateLiveDataRegistration(1, undoClickData);
                undoClick = undoClickData != null ? (View.OnClickListener) undoClickData.getValue() : null;
            } else {
                undoClick = null;
            }
            if ((dirty & 0x6004) != 0) {
                LiveData previewVisibleData = viewModel != null ? viewModel.previewVisible : null;
                updateLiveDataRegistration(2, previewVisibleData);
                previewVisible = ViewDataBinding.safeUnbox(previewVisibleData != null ? (Boolean) previewVisibleData.getValue() : null);
            } else {
                previewVisible = false;
            }
            if ((dirty & 0x6008) != 0) {
                MutableLiveData eraserListenerData = viewModel != null ? viewModel.eraserListener : null;
                updateLiveDataRegistration(3, eraserListenerData);
                eraserListener = eraserListenerData != null ? (EraserListener) eraserListenerData.getValue() : null;
            } else {
                eraserListener = null;
            }
            if ((dirty & 0x6010) != 0) {
                MutableLiveData eraserBitmapData = viewModel != null ? viewModel.eraserBitmap : null;
                updateLiveDataRegistration(4, eraserBitmapData);
                eraserBitmap = eraserBitmapData != null ? (Bitmap) eraserBitmapData.getValue() : null;
            } else {
                eraserBitmap = null;
            }
            if ((dirty & 0x6020) != 0) {
                MutableLiveData actionClickData = viewModel != null ? viewModel.actionClick : null;
                updateLiveDataRegistration(5, actionClickData);
                actionClick = actionClickData != null ? (View.OnClickListener) actionClickData.getValue() : null;
            } else {
                actionClick = null;
            }
            if ((dirty & 0x6040) != 0) {
                MutableLiveData previewBitmapData = viewModel != null ? viewModel.previewBitmap : null;
                updateLiveDataRegistration(6, previewBitmapData);
                previewBitmap = previewBitmapData != null ? (Bitmap) previewBitmapData.getValue() : null;
            } else {
                previewBitmap = null;
            }
            if ((dirty & 0x6080) != 0) {
                MutableLiveData modeLongClickData = viewModel != null ? viewModel.modeLongClick : null;
                updateLiveDataRegistration(7, modeLongClickData);
                modeLongClick = modeLongClickData != null ? (View.OnLongClickListener) modeLongClickData.getValue() : null;
            } else {
                modeLongClick = null;
            }
            // Input mode and work mode share one block. Either bit re-registers both slot 8 and
            // slot 10 and reads both values, because the eraser view below takes the pair
            // together. The checked flags are worked out only for the mode whose bit, or one of
            // 0x6000, is set.
            if ((dirty & 0x6500) != 0) {
                MutableLiveData inputModeData = viewModel != null ? viewModel.inputMode : null;
                MutableLiveData workModeData = viewModel != null ? viewModel.workMode : null;
                updateLiveDataRegistration(8, inputModeData);
                updateLiveDataRegistration(10, workModeData);
                inputMode = inputModeData != null ? (InputMode) inputModeData.getValue() : null;
                workMode = workModeData != null ? (WorkMode) workModeData.getValue() : null;
                if ((dirty & 0x6100) != 0) {
                    foregroundChecked = inputMode == InputMode.FOREGROUND;
                    backgroundChecked = inputMode == InputMode.BACKGROUND;
                } else {
                    foregroundChecked = false;
                    backgroundChecked = false;
                }
                // Example: a work mode of LASSO makes lassoChecked true and magicChecked and
                // floodFillChecked false. Below, the container layout and the size seek bar then
                // receive false in their visibility calls, and only the lasso button is checked.
                if ((dirty & 0x6400) != 0) {
                    floodFillChecked = workMode == WorkMode.FLOOD_FILL;
                    magicChecked = workMode == WorkMode.MAGIC;
                    lassoChecked = workMode == WorkMode.LASSO;
                } else {
                    floodFillChecked = false;
                    lassoChecked = false;
                    magicChecked = false;
                }
            } else {
                floodFillChecked = false;
                workMode = null;
                foregroundChecked = false;
                backgroundChecked = false;
                lassoChecked = false;
                inputMode = null;
                magicChecked = false;
            }
            if ((dirty & 0x6200) != 0) {
                MutableLiveData sliderVisibleData = viewModel != null ? viewModel.sliderVisible : null;
                updateLiveDataRegistration(9, sliderVisibleData);
                sliderVisible = ViewDataBinding.safeUnbox(sliderVisibleData != null ? (Boolean) sliderVisibleData.getValue() : null);
            } else {
                sliderVisible = false;
            }
            if ((dirty & 0x6800) != 0) {
                MutableLiveData modeClickData = viewModel != null ? viewModel.modeClick : null;
                updateLiveDataRegistration(11, modeClickData);
                modeClick = modeClickData != null ? (View.OnClickListener) modeClickData.getValue() : null;
            } else {
                modeClick = null;
            }
        } else {
            magicChecked = false;
            floodFillChecked = false;
            lassoChecked = false;
            sliderVisible = false;
            previewVisible = false;
            backgroundChecked = false;
            actionClick = null;
            eraserBitmap = null;
            eraserListener = null;
            workMode = null;
            inputMode = null;
            foregroundChecked = false;
            previewBitmap = null;
            progress = 0;
            modeClick = null;
            modeLongClick = null;
            undoClick = null;
        }
        if ((dirty & 0x6100) != 0) {
            this.backgroundToggle.setChecked(backgroundChecked);
            this.foregroundToggle.setChecked(foregroundChecked);
        }
        // The tool listeners and the seek bar adapter do not depend on the view model, so they are
        // attached only on a full rebind, such as the one the constructor requests.
        if ((dirty & 0x4000) != 0) {
            this.backgroundToggle.setOnClickListener(this.backgroundListener);
            this.foregroundToggle.setOnClickListener(this.foregroundListener);
            this.magicButton.setOnClickListener(this.magicListener);
            this.floodFillButton.setOnClickListener(this.floodFillListener);
            this.lassoButton.setOnClickListener(this.lassoListener);
            this.sizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeAdapter(this.callback));
        }
        if ((dirty & 0x6010) != 0) {
            this.eraserView.setImageBitmap(eraserBitmap);
        }
        if ((dirty & 0x6008) != 0) {
            this.eraserView.setListener(eraserListener);
        }
        // Both modes are passed even when only one changed. The unchanged one is the freshly read
        // current value, not a default, because the shared block above read both.
        if ((dirty & 0x6500) != 0) {
            this.eraserView.setWorkMode(workMode);
            this.eraserView.setInputMode(inputMode);
        }
        if ((dirty & 0x6040) != 0) {
            this.previewImage.setImageBitmap(previewBitmap);
        }
        if ((dirty & 0x6004) != 0) {
            BindingAdapters.setVisible(this.previewImage, previewVisible);
        }
        // The container layout's visibility follows whether MAGIC is the current work mode, and
        // the size seek bar's follows whether FLOOD_FILL is.
        if ((dirty & 0x6400) != 0) {
            BindingAdapters.setVisible(this.containerLayout, magicChecked);
            this.magicButton.setChecked(magicChecked);
            this.floodFillButton.setChecked(floodFillChecked);
            this.lassoButton.setChecked(lassoChecked);
            BindingAdapters.setVisible(this.sizeSeekBar, floodFillChecked);
        }
        if ((dirty & 0x6020) != 0) {
            this.actionButton.setOnClickListener(actionClick);
        }
        if ((dirty & 0x6200) != 0) {
            BindingAdapters.setVisible(this.sliderFrame, sliderVisible);
        }
        if ((dirty & 0x6800) != 0) {
            this.modeButton.setOnClickListener(modeClick);
        }
        if ((dirty & 0x6080) != 0) {
            this.modeButton.setOnLongClickListener(modeLongClick);
        }
        if ((dirty & 0x6002) != 0) {
            this.undoButton.setOnClickListener(undoClick);
        }
        if ((dirty & 0x6001) != 0) {
            this.sizeSeekBar.setProgress(progress);
        }
    }
}
