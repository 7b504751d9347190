package unnamed;

import java.io.IOException;

public final class FileDataEncoder implements Encoder {
  public static final FileDataEncoder INSTANCE = new FileDataEncoder();
  public static final FieldKey FILENAME_KEY = FieldKey.of("filename");
  public static final FieldKey CONTENTS_KEY = FieldKey.of("contents");

  @Override
  public final void encode(Object value, Object output) throws IOException {
    // value must be a ReportFile and output an EncoderContext; filename is added before contents.
    ReportFile file = (ReportFile) value;
    EncoderContext context = (EncoderContext) output;
    context.add(FILENAME_KEY, file.filename);
    context.add(CONTENTS_KEY, file.contents);
  }
}
