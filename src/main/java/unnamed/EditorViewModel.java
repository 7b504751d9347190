package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.model.Font;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /** The server's typefaces listed so far (the font dialog), with ids from SERVER_FONT_IDS on. */
    public final List<Font> serverFonts = new ArrayList<>();
    public final Map<Integer, LiveData<Typeface>> serverTypefaces = new HashMap<>();
    /** Downloads the server's typefaces; the text page hands it over. */
    public FontLoader fontLoader;
    public static final int SERVER_FONT_IDS = 1000;

    public EditorViewModel(Application application) {
        super(application);
    }

    public final void setCurrentTool(Object tool) {
        currentTool.setValue(tool);
    }

    /** The font of the server's typeface of that name, the same one each time it is listed. */
    public final Font serverFont(String name) {
        for (Font font : serverFonts) {
            if (font.name.equals(name)) {
                return font;
            }
        }
        Font font = new Font(SERVER_FONT_IDS + serverFonts.size(), name);
        serverFonts.add(font);
        return font;
    }

    /**
     * The typeface of a font of FontCatalog: the two default ones, or a font file under the
     * app's assets ("_asset_" + its path there); or of a server's typeface, downloaded once
     * (FontLoader) and then kept.
     */
    public final LiveData<Typeface> typeface(int fontId) {
        for (Font font : serverFonts) {
            if (font.id == fontId && !serverTypefaces.containsKey(fontId)) {
                MediatorLiveData<Typeface> loaded = new MediatorLiveData<>();
                loaded.addSource(fontLoader.load(font.name), resource -> {
                    if (resource.data != null) {
                        loaded.setValue(resource.data.typeface);
                    }
                });
                serverTypefaces.put(fontId, loaded);
            }
        }
        if (serverTypefaces.containsKey(fontId)) {
            return serverTypefaces.get(fontId);
        }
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
