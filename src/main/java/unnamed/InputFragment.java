package unnamed;

/**
 * The editor's text page (editor_fragment_tool_text, EditorFragmentToolTextBinding in
 * bindingHolder): DispatchRunnable 27 opens the keyboard on its input.
 */
public class InputFragment extends BaseSession {
    public RotationHost bindingHolder;
}
