package unnamed;

/**
 * The editor's cliparts page (editor_fragment_tool_cliparts, its binding in bindingHolder): the
 * category strip (ClipartCategoryAdapter in adapterHolder) over the pages of cliparts.
 */
public class ClipartPickerFragment extends BaseSession {
    public RotationHost adapterHolder;
    public RotationHost bindingHolder;
}
