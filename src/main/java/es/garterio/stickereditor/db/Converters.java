package es.garterio.stickereditor.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converters: a pack's sticker file names are kept in one text column as a JSON array.
 * SQL NULL and Java null map onto each other.
 */
public final class Converters {
    private static final Gson GSON = new Gson();
    private static final Type STRING_LIST = new TypeToken<List<String>>() {
    }.getType();

    @TypeConverter
    public static List<String> toStickers(String value) {
        return value == null ? null : GSON.fromJson(value, STRING_LIST);
    }

    @TypeConverter
    public static String fromStickers(List<String> stickers) {
        return stickers == null ? null : GSON.toJson(stickers, STRING_LIST);
    }
}
