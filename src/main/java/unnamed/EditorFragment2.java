package unnamed;

import java.util.Stack;

/**
 * The editor's drawing page (editor_fragment_tool_drawing): its strokes (commandStack), handed to
 * the editor's state; its view model says whether a stroke is being drawn.
 */
public class EditorFragment2 extends BaseSession {
    public ColorPickerViewModel viewModel;
    public EditorViewModel editorViewModel;
    public Stack<Command> commandStack;
}
