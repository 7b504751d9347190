package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.theartofdev.edmodo.cropper.CropImageView.CropShape;

/**
 * State of the crop tool, shown by editor_fragment_crop (CropImageBinding): the image, its
 * rotation, flips and crop shape, whether the frame shows, and the button actions. It starts
 * unrotated, unflipped and rectangular; rotate turns a quarter, flip mirrors the image as shown.
 * Save is the crop page's (CropFragment).
 */
public final class CropViewModel extends ViewModel {
    public final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
    public final MutableLiveData<CropShape> cropShape = new MutableLiveData<>();
    public final MutableLiveData<Boolean> frameVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> rotation = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flippedHorizontally = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flippedVertically = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> rotateLeftClickListener = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> rotateRightClickListener = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> flipClickListener = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> saveClickListener = new MutableLiveData<>();

    public CropViewModel() {
        cropShape.setValue(CropShape.RECTANGLE);
        frameVisible.setValue(false);
        rotation.setValue(0);
        flippedHorizontally.setValue(false);
        flippedVertically.setValue(false);
        rotateLeftClickListener.setValue(view -> rotation.setValue((rotation.getValue() + 270) % 360));
        rotateRightClickListener.setValue(view -> rotation.setValue((rotation.getValue() + 90) % 360));
        flipClickListener.setValue(view -> flippedHorizontally.setValue(!flippedHorizontally.getValue()));
    }
}
