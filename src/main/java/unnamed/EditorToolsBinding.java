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
import es.garterio.stickereditor.editor.ui.common.ZoomLayout;
import es.garterio.stickereditor.editor.ui.view.eraser.EraserToolImageView;

public final class EditorToolsBinding extends EditorFragmentToolEraserBinding implements BindingClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BindingCallback callback;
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
        this(view, ViewDataBinding.mapBindings(view, 16, null, sViewsWithIds));
    }

    private EditorToolsBinding(View view, Object[] objArr) {
        super(null, view, (ToggleButton) objArr[12], (ToggleButton) objArr[11], (EraserToolImageView) objArr[2], (FrameLayout) objArr[0], (FrameLayout) objArr[15]);
        this.callback = new BindingCallback(this);
        this.dirtyFlags = -1;
        ZoomLayout zoomLayout = (ZoomLayout) objArr[14];
        this.backgroundToggle.setTag(null);
        this.foregroundToggle.setTag(null);
        this.eraserView.setTag(null);
        ImageView imageView = (ImageView) objArr[1];
        this.previewImage = imageView;
        imageView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[10];
        this.containerLayout = linearLayout;
        linearLayout.setTag(null);
        AppCompatButton appCompatButton = (AppCompatButton) objArr[13];
        this.actionButton = appCompatButton;
        appCompatButton.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[3];
        this.sliderFrame = frameLayout;
        frameLayout.setTag(null);
        ImageButton imageButton = (ImageButton) objArr[4];
        this.modeButton = imageButton;
        imageButton.setTag(null);
        RadioImageButton radioImageButton = (RadioImageButton) objArr[5];
        this.magicButton = radioImageButton;
        radioImageButton.setTag(null);
        RadioImageButton radioImageButton2 = (RadioImageButton) objArr[6];
        this.floodFillButton = radioImageButton2;
        radioImageButton2.setTag(null);
        RadioImageButton radioImageButton3 = (RadioImageButton) objArr[7];
        this.lassoButton = radioImageButton3;
        radioImageButton3.setTag(null);
        ImageButton imageButton2 = (ImageButton) objArr[8];
        this.undoButton = imageButton2;
        imageButton2.setTag(null);
        SeekBar seekBar = (SeekBar) objArr[9];
        this.sizeSeekBar = seekBar;
        seekBar.setTag(null);
        this.eraserViewContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.floodFillListener = new BindingClickListener(this, 2);
        this.backgroundListener = new BindingClickListener(this, 5);
        this.magicListener = new BindingClickListener(this, 1);
        this.foregroundListener = new BindingClickListener(this, 4);
        this.lassoListener = new BindingClickListener(this, 3);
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
    public final boolean onFieldChange(int i, int i2, Object obj) {
        boolean markVisibleDirty;
        switch (i) {
            case 0: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markProgressDirty(i2);
                break;
            }
            case 1: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markFlagDirty(i2);
                break;
            }
            case 2: {
                LiveData changed = (LiveData) obj;
                markVisibleDirty = markVisibleDirty(i2);
                break;
            }
            case 3: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markEraserDirty(i2);
                break;
            }
            case 4: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markForegroundDirty(i2);
                break;
            }
            case 5: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markBackgroundDirty(i2);
                break;
            }
            case 6: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markFloodFillDirty(i2);
                break;
            }
            case 7: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markLassoDirty(i2);
                break;
            }
            case 8: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markTargetDirty(i2);
                break;
            }
            case 9: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markSizeDirty(i2);
                break;
            }
            case 10: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = markMagicDirty(i2);
                break;
            }
            case 11: {
                MutableLiveData changed = (MutableLiveData) obj;
                markVisibleDirty = false;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800;
                        markVisibleDirty = true;
                    }
                }
                break;
            }
            default:
                return false;
        }
        return markVisibleDirty;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (17 == i) {
            EditorViewModel editorViewModel = (EditorViewModel) obj;
        } else if (25 != i) {
            return false;
        } else {
            setViewModel((EraserViewModel) obj);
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

    public final boolean markFloodFillDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        return true;
    }

    public final boolean markForegroundDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    public final boolean markBackgroundDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        return true;
    }

    public final boolean markEraserDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean markTargetDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        return true;
    }

    public final boolean markFlagDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean markLassoDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        return true;
    }

    public final boolean markProgressDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean markVisibleDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean markSizeDirty(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        return true;
    }

    public final boolean markMagicDirty(int i) {
        if (i != 0) {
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
        if (option != 1) {
            if (option != 2) {
                if (option != 3) {
                    if (option != 4) {
                        if (option == 5) {
                            EraserViewModel viewModel = this.mViewModel;
                            if (viewModel != null) {
                                InputMode inputMode = InputMode.BACKGROUND;
                                MutableLiveData inputModeTarget = viewModel.inputMode;
                                if (inputMode != inputModeTarget.getValue()) {
                                    inputModeTarget.setValue(inputMode);
                                }
                            }
                        }
                    } else {
                        EraserViewModel viewModel2 = this.mViewModel;
                        if (viewModel2 != null) {
                            InputMode inputMode2 = InputMode.FOREGROUND;
                            MutableLiveData inputModeTarget2 = viewModel2.inputMode;
                            if (inputMode2 != inputModeTarget2.getValue()) {
                                inputModeTarget2.setValue(inputMode2);
                            }
                        }
                    }
                } else {
                    EraserViewModel viewModel3 = this.mViewModel;
                    if (viewModel3 != null) {
                        WorkMode lasso = WorkMode.LASSO;
                        MutableLiveData workModeTarget = viewModel3.workMode;
                        if (lasso != workModeTarget.getValue()) {
                            workModeTarget.setValue(lasso);
                        }
                    }
                }
            } else {
                EraserViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    WorkMode floodFill = WorkMode.FLOOD_FILL;
                    MutableLiveData workModeTarget2 = viewModel4.workMode;
                    if (floodFill != workModeTarget2.getValue()) {
                        workModeTarget2.setValue(floodFill);
                    }
                }
            }
        } else {
            EraserViewModel viewModel5 = this.mViewModel;
            if (viewModel5 != null) {
                WorkMode magic = WorkMode.MAGIC;
                MutableLiveData workModeTarget3 = viewModel5.workMode;
                if (magic != workModeTarget3.getValue()) {
                    workModeTarget3.setValue(magic);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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
        if ((0x6fff & dirty) != 0) {
            if ((dirty & 0x6001) != 0) {
                MutableLiveData progressTarget = viewModel != null ? viewModel.brushSize : null;
                updateLiveDataRegistration(0, progressTarget);
                progress = ViewDataBinding.safeUnbox(progressTarget != null ? (Integer) progressTarget.getValue() : null);
            } else {
                progress = 0;
            }
            if ((dirty & 0x6002) != 0) {
                MutableLiveData actionTarget = viewModel != null ? viewModel.undoClick : null;
                updateLiveDataRegistration(1, actionTarget);
                undoClick = actionTarget != null ? (View.OnClickListener) actionTarget.getValue() : null;
            } else {
                undoClick = null;
            }
            if ((dirty & 0x6004) != 0) {
                LiveData visibleTarget = viewModel != null ? viewModel.previewVisible : null;
                updateLiveDataRegistration(2, visibleTarget);
                previewVisible = ViewDataBinding.safeUnbox(visibleTarget != null ? (Boolean) visibleTarget.getValue() : null);
            } else {
                previewVisible = false;
            }
            if ((dirty & 0x6008) != 0) {
                MutableLiveData eraserTarget = viewModel != null ? viewModel.eraserListener : null;
                updateLiveDataRegistration(3, eraserTarget);
                eraserListener = eraserTarget != null ? (EraserListener) eraserTarget.getValue() : null;
            } else {
                eraserListener = null;
            }
            if ((dirty & 0x6010) != 0) {
                MutableLiveData maskTarget = viewModel != null ? viewModel.eraserBitmap : null;
                updateLiveDataRegistration(4, maskTarget);
                eraserBitmap = maskTarget != null ? (Bitmap) maskTarget.getValue() : null;
            } else {
                eraserBitmap = null;
            }
            if ((dirty & 0x6020) != 0) {
                MutableLiveData actionClickTarget = viewModel != null ? viewModel.actionClick : null;
                updateLiveDataRegistration(5, actionClickTarget);
                actionClick = actionClickTarget != null ? (View.OnClickListener) actionClickTarget.getValue() : null;
            } else {
                actionClick = null;
            }
            if ((dirty & 0x6040) != 0) {
                MutableLiveData previewBitmapTarget = viewModel != null ? viewModel.previewBitmap : null;
                updateLiveDataRegistration(6, previewBitmapTarget);
                previewBitmap = previewBitmapTarget != null ? (Bitmap) previewBitmapTarget.getValue() : null;
            } else {
                previewBitmap = null;
            }
            if ((dirty & 0x6080) != 0) {
                MutableLiveData modeLongTarget = viewModel != null ? viewModel.modeLongClick : null;
                updateLiveDataRegistration(7, modeLongTarget);
                modeLongClick = modeLongTarget != null ? (View.OnLongClickListener) modeLongTarget.getValue() : null;
            } else {
                modeLongClick = null;
            }
            if ((dirty & 0x6500) != 0) {
                MutableLiveData inputModeTarget = viewModel != null ? viewModel.inputMode : null;
                MutableLiveData workModeTarget = viewModel != null ? viewModel.workMode : null;
                updateLiveDataRegistration(8, inputModeTarget);
                updateLiveDataRegistration(10, workModeTarget);
                inputMode = inputModeTarget != null ? (InputMode) inputModeTarget.getValue() : null;
                workMode = workModeTarget != null ? (WorkMode) workModeTarget.getValue() : null;
                if ((dirty & 0x6100) != 0) {
                    foregroundChecked = inputMode == InputMode.FOREGROUND;
                    backgroundChecked = inputMode == InputMode.BACKGROUND;
                } else {
                    foregroundChecked = false;
                    backgroundChecked = false;
                }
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
                MutableLiveData sliderTarget = viewModel != null ? viewModel.sliderVisible : null;
                updateLiveDataRegistration(9, sliderTarget);
                sliderVisible = ViewDataBinding.safeUnbox(sliderTarget != null ? (Boolean) sliderTarget.getValue() : null);
            } else {
                sliderVisible = false;
            }
            if ((dirty & 0x6800) != 0) {
                MutableLiveData modeTarget = viewModel != null ? viewModel.modeClick : null;
                updateLiveDataRegistration(11, modeTarget);
                modeClick = modeTarget != null ? (View.OnClickListener) modeTarget.getValue() : null;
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
