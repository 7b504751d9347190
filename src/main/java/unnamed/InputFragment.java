package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Font;

/**
 * The editor's text page (editor_fragment_tool_text, EditorFragmentToolTextBinding in
 * bindingHolder), shown while it is EditorViewModel's current tool: the text, its fill
 * (ColorSpecPicker, DispatchingClickListener 2), its type (a shadow, or a box) and its font (the font
 * dialog). DispatchRunnable 27 opens the keyboard on its input. Done hands a new text layer to the
 * editor page, or, for the text layer it was opened on (editedItem), the item that replaces that
 * layer's (CallbackDispatcher 2); an empty new text adds nothing. The back key closes the page.
 */
public class InputFragment extends BaseFragment implements OnFontSelectedListener {
    public ViewModelFactory viewModelFactory;
    public FontLoader fontLoader;
    public EditorViewModel editorViewModel;
    public OwnedValue bindingHolder;
    /** The text layer's item that is edited, or null for a new text. */
    public TextItem editedItem;
    public ColorSpec colorSpec;
    public TextType textType;
    public int fontId;
    public int textSize;

    public static InputFragment newInstance(TextItem editedItem) {
        InputFragment fragment = new InputFragment();
        fragment.setArguments(new Bundle());
        fragment.editedItem = editedItem;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        editorViewModel.fontLoader = fontLoader;
        editorViewModel.currentTool.observe(this, new ToolObserver(1, this));
        if (editedItem != null) {
            colorSpec = editedItem.colorSpec;
            textType = editedItem.textType;
            fontId = editedItem.fontId;
            textSize = editedItem.textSize;
        } else {
            colorSpec = new ColorSpec(1, 0xFFFFFFFF, 0);
            textType = TextType.NORMAL;
            fontId = FontCatalog.DEFAULT_BOLD_FONT.id;
            textSize = getResources().getInteger(R.integer.text_layer_size);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_fragment_tool_text, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditorFragmentToolTextBinding binding = DataBindingUtil.getBinding(view);
        bindingHolder = new OwnedValue(this, binding);
        if (editedItem != null) {
            binding.inputView.setText(editedItem.text);
        }
        binding.colorPicker.setSelectedColorSpec(colorSpec);
        binding.colorPicker.setOnColorSpecChangedListener(spec -> colorSpec = spec);
        showTextType();
        binding.textTypeButton.setOnClickListener(button -> {
            textType = textType == TextType.NORMAL ? TextType.BOX : TextType.NORMAL;
            showTextType();
        });
        binding.fontButton.setOnClickListener(button -> {
            FontPickerDialog dialog = new FontPickerDialog();
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), FontPickerDialog.TAG);
        });
        binding.doneButton.setOnClickListener(button -> done());
        editorViewModel.typeface(fontId).observe(getViewLifecycleOwner(), binding.inputView::setTypeface);
        binding.inputView.requestFocus();
        binding.inputView.post(new DispatchRunnable(27, this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(7, editorViewModel, true));
    }

    private void showTextType() {
        ((EditorFragmentToolTextBinding) bindingHolder.value).textTypeButton.setText(textType == TextType.NORMAL ? R.string.text_type_shadow : R.string.text_type_box);
    }

    /** The chosen font (the font dialog, DispatchingClickListener 7) shows in the input. */
    @Override
    public void onFontSelected(Font font) {
        fontId = font.id;
        if (bindingHolder.value != null) {
            editorViewModel.typeface(fontId).observe(getViewLifecycleOwner(), ((EditorFragmentToolTextBinding) bindingHolder.value).inputView::setTypeface);
        }
    }

    private void done() {
        String text = ((EditorFragmentToolTextBinding) bindingHolder.value).inputView.getText().toString();
        if (editedItem != null || !text.trim().isEmpty()) {
            TextItem item = new TextItem();
            item.text = text;
            item.textType = textType;
            item.textSize = textSize;
            item.colorSpec = colorSpec;
            item.fontId = fontId;
            EditorFragment editor = (EditorFragment) getParentFragmentManager().findFragmentByTag(EditorFragment.TAG);
            editor.putItem(item, editedItem);
        }
        editorViewModel.setCurrentTool(null);
    }
}
