package unnamed;

import android.graphics.Color;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ColorPickerViewModel extends ViewModel {
    public final MediatorLiveData<Float> progressMediator;
    public final MutableLiveData<Integer> seekbarProgress;
    public final MutableLiveData<Integer> currentColor;
    public final MutableLiveData<Boolean> enabledData = new MutableLiveData<>(Boolean.TRUE);
    public final MutableLiveData<StrokeType> strokeType = new MutableLiveData<>(StrokeType.STYLO);
    public final MutableLiveData<Integer> colorData = new MutableLiveData<>();
    /** False while a stroke is being drawn (DrawingView). */
    public final MutableLiveData<Boolean> drawingIdle = new MutableLiveData<>(Boolean.TRUE);

    public ColorPickerViewModel(SavedStateHandle savedState) {
        // Each field is obtained from savedState, passed its own field name as the string
        // argument.
        this.currentColor = savedState.getLiveData("currentColor", Color.WHITE);
        this.seekbarProgress = savedState.getLiveData("seekbarProgress", 50);

        MediatorLiveData<Float> mediator = new MediatorLiveData<>();
        mediator.setValue(0.5F);
        // seekbarProgress must be assigned before this line, or the mediator would be handed null.
        // The progress (0 to 100) becomes a fraction.
        mediator.addSource(seekbarProgress, progress -> mediator.setValue(progress / 100F));
        this.progressMediator = mediator;
    }
}
