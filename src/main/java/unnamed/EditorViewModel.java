package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.model.Font;

import java.util.List;

/**
 * The editor's state, shared by its pages through the activity: the image being edited, the
 * selected layer's item, whether there are unsaved changes, the open tool (null: none; a tool's
 * page, which EditorActivity shows), the drawing's commands, and the typefaces of the text fonts.
 */
public final class EditorViewModel extends AndroidViewModel {
    public final MutableLiveData<Bitmap> image = new MutableLiveData<>();
    public final MutableLiveData<Object> selectionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasChanges = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Object> currentTool = new MutableLiveData<>();
    public final MutableLiveData<List<Command>> commands = new MutableLiveData<>();

    public EditorViewModel(Application application) {
        super(application);
    }

    public final void setCurrentTool(Object tool) {
        currentTool.setValue(tool);
    }

    /**
     * The typeface of a font of FontCatalog: the two default ones, or a font file under the
     * app's assets ("_asset_" + its path there).
     */
    public final LiveData<Typeface> observe(int fontId) {
        MutableLiveData<Typeface> typeface = new MutableLiveData<>();
        for (Font font : FontCatalog.FONTS) {
            if (font.id != fontId) {
                continue;
            }
            if (font == FontCatalog.DEFAULT_NORMAL_FONT) {
                typeface.setValue(Typeface.DEFAULT);
            } else if (font == FontCatalog.DEFAULT_BOLD_FONT) {
                typeface.setValue(Typeface.DEFAULT_BOLD);
            } else {
                typeface.setValue(Typeface.createFromAsset(getApplication().getAssets(), font.name.substring("_asset_".length())));
            }
        }
        return typeface;
    }
}
