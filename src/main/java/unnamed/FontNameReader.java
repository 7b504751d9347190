package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names a TrueType or OpenType font gives itself in its "name" table: the family names
 * (name id 1) in table order, and its full name (name id 4) as the fallback.
 */
public final class FontNameReader {
    public final Set<String> familyNames = new LinkedHashSet<>();
    public String fallbackName;

    /** Reads the font to its end and closes the stream. A font with no name table names nothing. */
    public static FontNameReader read(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            input.close();
        }
        FontNameReader reader = new FontNameReader();
        ByteBuffer font = ByteBuffer.wrap(bytes.toByteArray());
        try {
            int numTables = font.getShort(4) & 0xffff;
            for (int i = 0; i < numTables; i++) {
                int record = 12 + 16 * i;
                if (font.getInt(record) == 0x6e616d65) { // "name"
                    reader.readNames(font, font.getInt(record + 8));
                    break;
                }
            }
        } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
            throw new IOException("Malformed font", e);
        }
        return reader;
    }

    private void readNames(ByteBuffer font, int table) {
        int count = font.getShort(table + 2) & 0xffff;
        int strings = table + (font.getShort(table + 4) & 0xffff);
        for (int i = 0; i < count; i++) {
            int record = table + 6 + 12 * i;
            int platform = font.getShort(record) & 0xffff;
            int nameId = font.getShort(record + 6) & 0xffff;
            if (nameId != 1 && nameId != 4) {
                continue;
            }
            byte[] text = new byte[font.getShort(record + 8) & 0xffff];
            font.position(strings + (font.getShort(record + 10) & 0xffff));
            font.get(text);
            // Unicode and Windows names are UTF-16BE; Macintosh names are single-byte.
            String name = new String(text, platform == 1 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_16BE);
            if (nameId == 1) {
                familyNames.add(name);
            } else if (fallbackName == null) {
                fallbackName = name;
            }
        }
    }
}
