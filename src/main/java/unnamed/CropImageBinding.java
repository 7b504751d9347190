/*
 * Binds a crop screen layout to a CropViewModel through ten LiveData fields. Each LiveData change
 * reaches onFieldChange, which sets one dirty bit and asks for a rebind; setting a model or
 * invalidating all sets a bit that every field shares. executeBindings takes and clears the bits
 * under the lock, then reads and re-registers only the LiveData whose bits are set. It then pushes
 * those values to the crop view, progress bar, frame and four buttons. All values are read before
 * any view is touched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView.CropShape;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.view.crop.CropImageView;
import es.garterio.stickereditor.ui.common.ProgressBar;

public final class CropImageBinding extends CropImageBindingBase {
    /**
     * Maps the recyclerView id to binding slot 8, the one slot of the nine-view array filled by
     * view id.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public final FrameLayout container;
    /**
     * Holds one bit per LiveData slot (1 through 512), 1024 for a new view model and 2048 for
     * invalidate all; it starts at -1 and invalidateAll sets it to 2048 at the end of the
     * constructor.
     */
    public long dirtyFlags;
    public final ImageButton flipButton;
    public final FrameLayout cropFrame;
    public final AppCompatButton saveButton;
    public final ProgressBar progressBar;
    public final ImageButton rotateLeftButton;
    public final ImageButton rotateRightButton;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.recyclerView, 8);
    }

    public CropImageBinding(View view) {
        // mapBindings returns nine views: slot 1 is the crop view, 8 the recycler view, and 0 and
        // 2 to 7 are the fields assigned below.
        this(view, ViewDataBinding.mapBindings(view, 9, null, VIEW_ID_MAP));
    }

    private CropImageBinding(View view, Object[] bindings) {
        // The base class stores the crop view and recycler view; the cropImageView used on the
        // next line is that inherited field.
        super(null, view, (CropImageView) bindings[1], (RecyclerView) bindings[8]);
        this.dirtyFlags = -1L;
        this.cropImageView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        container.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);
        this.cropFrame = (FrameLayout) bindings[3];
        cropFrame.setTag(null);
        this.rotateLeftButton = (ImageButton) bindings[4];
        rotateLeftButton.setTag(null);
        this.rotateRightButton = (ImageButton) bindings[5];
        rotateRightButton.setTag(null);
        this.flipButton = (ImageButton) bindings[6];
        flipButton.setTag(null);
        this.saveButton = (AppCompatButton) bindings[7];
        saveButton.setTag(null);
        // Tagging the root view with this binding lets data binding find the binding from that
        // view.
        view.setTag(R.id.dataBinding, this);
        // Sets only the invalidate-all bit, so the first executeBindings refreshes every view.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit counts as pending. executeBindings resets the flags to zero.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2048 is the invalidate-all bit. It is assigned, not OR-ed, which is enough
            // because every field mask in executeBindings includes it.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the observable's registration slot, the same index passed to
     * updateLiveDataRegistration. fieldId is the changed field id. Slots 0 to 9 map to dirty bits 1, 2,
     * 4 and so on up to 512. Returns whether a rebind is needed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                return onChangeCropShape(fieldId);
            }
            case 1: {
                return onChangeFrameVisible(fieldId);
            }
            case 2: {
                return onChangeRotation(fieldId);
            }
            case 3: {
                return onChangeRotateLeftListener(fieldId);
            }
            case 4: {
                return onChangeSaveListener(fieldId);
            }
            case 5: {
                return onChangeRotateRightListener(fieldId);
            }
            case 6: {
                return onChangeFlippedVertically(fieldId);
            }
            case 7: {
                return onChangeFlipListener(fieldId);
            }
            case 8: {
                return onChangeFlippedHorizontally(fieldId);
            }
            case 9: {
                // Slot 9 is the bitmap LiveData; it has no helper method and sets bit 512 inline,
                // only for field id 0.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Id 11 is the only id handled here; any other id returns false, so the caller knows it
        // was not taken.
        if (11 == variableId) {
            setViewModel((CropViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(CropViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 1024 is in every field mask in executeBindings, so a new model makes all ten
            // LiveData be read and registered again.
            this.dirtyFlags |= 1024;
        }
        // Notifies property 11 before the rebind is scheduled.
        notifyPropertyChanged(11);
        requestRebind();
    }

    /**
     * Like every onChange helper, this reacts only to field id 0, here by marking the
     * frame-visible bit 2; other field ids return false and cause no rebind.
     */
    public final boolean onChangeFrameVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCropShape(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 matches the 0xd00 mask used for the horizontal flip in executeBindings.
     */
    public final boolean onChangeFlippedHorizontally(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlippedVertically(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSaveListener(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRotateLeftListener(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRotateRightListener(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlipListener(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRotation(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock: a change that arrives while the views update sets
        // fresh bits and gets its own rebind instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        CropViewModel model = this.viewModel;
        CropShape cropShape;
        int rotation;
        View.OnClickListener rotateLeftListener;
        View.OnClickListener rotateRightListener;
        boolean flippedVertically;
        boolean flippedHorizontally;
        boolean bitmapMissing;
        Bitmap bitmap;
        boolean frameVisible;
        View.OnClickListener saveListener;
        View.OnClickListener flipListener;
        // Each observed field only refreshes when its own bit or the view model bit is dirty
        if ((0xfffL & flags) != 0L) {
            // 0xc01 is bit 1 plus 1024 and 2048, so for example flags 0x1 or 0x400 enter this
            // block and flags 0x2 does not.
            if ((flags & 0xc01L) != 0L) {
                LiveData cropShapeData;
                if (model != null) {
                    cropShapeData = model.cropShape;
                } else {
                    cropShapeData = null;
                }
                // Moves the slot 0 observer onto the current model's LiveData; with no model, null
                // is passed and the slot is left without an observer.
                updateLiveDataRegistration(0, cropShapeData);
                if (cropShapeData != null) {
                    cropShape = (CropShape) cropShapeData.getValue();
                } else {
                    cropShape = null;
                }
            } else {
                // These fallback values are never written to a view, because each view update
                // below tests the same mask as its read.
                cropShape = null;
            }
            if ((flags & 0xc02L) != 0L) {
                LiveData frameVisibleData;
                if (model != null) {
                    frameVisibleData = model.frameVisible;
                } else {
                    frameVisibleData = null;
                }
                updateLiveDataRegistration(1, frameVisibleData);
                // safeUnbox turns a null Boolean into false, so having no model or an unset
                // LiveData gives frameVisible false.
                frameVisible = ViewDataBinding.safeUnbox(frameVisibleData != null ? (Boolean) frameVisibleData.getValue() : null);
            } else {
                frameVisible = false;
            }
            if ((flags & 0xc04L) != 0L) {
                LiveData rotationData;
                if (model != null) {
                    rotationData = model.rotation;
                } else {
                    rotationData = null;
                }
                updateLiveDataRegistration(2, rotationData);
                // A null Integer becomes 0 degrees.
                rotation = ViewDataBinding.safeUnbox(rotationData != null ? (Integer) rotationData.getValue() : null);
            } else {
                rotation = 0;
            }
            if ((flags & 0xc08L) != 0L) {
                LiveData rotateLeftData;
                if (model != null) {
                    rotateLeftData = model.rotateLeftClickListener;
                } else {
                    rotateLeftData = null;
                }
                updateLiveDataRegistration(3, rotateLeftData);
                if (rotateLeftData != null) {
                    rotateLeftListener = (View.OnClickListener) rotateLeftData.getValue();
                } else {
                    rotateLeftListener = null;
                }
            } else {
                rotateLeftListener = null;
            }
            if ((flags & 0xc10L) != 0L) {
                LiveData saveData;
                if (model != null) {
                    saveData = model.saveClickListener;
                } else {
                    saveData = null;
                }
                updateLiveDataRegistration(4, saveData);
                if (saveData != null) {
                    saveListener = (View.OnClickListener) saveData.getValue();
                } else {
                    saveListener = null;
                }
            } else {
                saveListener = null;
            }
            if ((flags & 0xc20L) != 0L) {
                LiveData rotateRightData;
                if (model != null) {
                    rotateRightData = model.rotateRightClickListener;
                } else {
                    rotateRightData = null;
                }
                updateLiveDataRegistration(5, rotateRightData);
                if (rotateRightData != null) {
                    rotateRightListener = (View.OnClickListener) rotateRightData.getValue();
                } else {
                    rotateRightListener = null;
                }
            } else {
                rotateRightListener = null;
            }
            if ((flags & 0xc40L) != 0L) {
                LiveData flippedVerticallyData;
                if (model != null) {
                    flippedVerticallyData = model.flippedVertically;
                } else {
                    flippedVerticallyData = null;
                }
                updateLiveDataRegistration(6, flippedVerticallyData);
                flippedVertically = ViewDataBinding.safeUnbox(flippedVerticallyData != null ? (Boolean) flippedVerticallyData.getValue() : null);
            } else {
                flippedVertically = false;
            }
            if ((flags & 0xc80L) != 0L) {
                LiveData flipData;
                if (model != null) {
                    flipData = model.flipClickListener;
                } else {
                    flipData = null;
                }
                updateLiveDataRegistration(7, flipData);
                if (flipData != null) {
                    flipListener = (View.OnClickListener) flipData.getValue();
                } else {
                    flipListener = null;
                }
            } else {
                flipListener = null;
            }
            // 0xd00 is 256 for the horizontal flip slot plus the model and invalidate-all bits.
            if ((flags & 0xd00L) != 0L) {
                LiveData flippedHorizontallyData;
                if (model != null) {
                    flippedHorizontallyData = model.flippedHorizontally;
                } else {
                    flippedHorizontallyData = null;
                }
                updateLiveDataRegistration(8, flippedHorizontallyData);
                flippedHorizontally = ViewDataBinding.safeUnbox(flippedHorizontallyData != null ? (Boolean) flippedHorizontallyData.getValue() : null);
            } else {
                flippedHorizontally = false;
            }
            // 0xe00 is the bitmap bit 512 plus bits 1024 and 2048.
            if ((flags & 0xe00L) != 0L) {
                LiveData bitmapData;
                if (model != null) {
                    bitmapData = model.bitmap;
                } else {
                    bitmapData = null;
                }
                updateLiveDataRegistration(9, bitmapData);
                if (bitmapData != null) {
                    bitmap = (Bitmap) bitmapData.getValue();
                } else {
                    bitmap = null;
                }
                // True when there is no model, no LiveData, or a null bitmap value.
                bitmapMissing = bitmap == null;
            } else {
                bitmap = null;
                bitmapMissing = false;
            }
        } else {
            // Reached when none of the low 12 bits is set; every mask below lies within those
            // bits, so no view is updated either.
            frameVisible = false;
            cropShape = null;
            rotation = 0;
            rotateLeftListener = null;
            bitmap = null;
            saveListener = null;
            rotateRightListener = null;
            flippedVertically = false;
            flipListener = null;
            flippedHorizontally = false;
            bitmapMissing = false;
        }
        if ((flags & 0xe00L) != 0L) {
            com.theartofdev.edmodo.cropper.CropImageView cropView = this.cropImageView;
            // Runs even when the bitmap is null, passing null to the crop view.
            cropView.setImageBitmap(bitmap);
            if (bitmap != null) {
                // The crop rectangle covers the whole bitmap; for example, an 800x600 image gives
                // Rect(0, 0, 800, 600).
                cropView.setCropRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            }
            // The progress bar gets true while no bitmap is loaded and false once one arrives.
            BindingAdapters.setVisible(this.progressBar, bitmapMissing);
        }
        if ((flags & 0xc04L) != 0L) {
            // After invalidateAll, all bits are set, so rotation, flips and shape are applied
            // after the bitmap in this order.
            this.cropImageView.setRotatedDegrees(rotation);
        }
        if ((0xd00L & flags) != 0L) {
            this.cropImageView.setFlippedHorizontally(flippedHorizontally);
        }
        if ((0xc40L & flags) != 0L) {
            this.cropImageView.setFlippedVertically(flippedVertically);
        }
        if ((flags & 0xc01L) != 0L) {
            this.cropImageView.setCropShape(cropShape);
        }
        if ((flags & 0xc02L) != 0L) {
            BindingAdapters.setVisible(this.cropFrame, frameVisible);
        }
        if ((flags & 0xc08L) != 0L) {
            // A null listener from the model is passed on as null.
            this.rotateLeftButton.setOnClickListener(rotateLeftListener);
        }
        if ((flags & 0xc20L) != 0L) {
            this.rotateRightButton.setOnClickListener(rotateRightListener);
        }
        if ((0xc80L & flags) != 0L) {
            this.flipButton.setOnClickListener(flipListener);
        }
        if ((flags & 0xc10L) != 0L) {
            this.saveButton.setOnClickListener(saveListener);
        }
    }
}
