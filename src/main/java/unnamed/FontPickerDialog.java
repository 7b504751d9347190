/*
 * Builds a dialog whose only content is a list of font rows backed by the controller's font list,
 * which starts as the catalog and grows when the server's categories arrive. Rows bind lazily:
 * catalog fonts get their typeface through the editor view model, and server fonts show their file
 * name.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Font;
import es.garterio.stickereditor.model.SimpleFileServerCategory;

import java.util.ArrayList;

/**
 * The text page's font dialog: the fonts of FontCatalog, each shown in its own typeface, then the
 * server's typefaces (getTypefaceCategories) by name; they are downloaded once chosen. A tapped
 * font goes to the target fragment (FontListController, DispatchingClickListener 7).
 */
public class FontPickerDialog extends DialogFragment {
    public static final String TAG = "font-picker";
    public ViewModelFactory viewModelFactory;
    public FontLoader fontLoader;
    public FontListController controller;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditorViewModel editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        // A copy, so the server fonts appended below change only this dialog's list and never
        // FontCatalog.FONTS; catalog fonts stay first.
        controller = new FontListController(new ArrayList<>(FontCatalog.FONTS), this);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return controller.fonts.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 16 dp in pixels, rounded: at density 2.75 that is 44.
                int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView row = (TextView) holder.itemView;
                Font font = controller.fonts.get(position);
                // Only catalog fonts get the sample text in their own face; the typeface arrives
                // through LiveData, so the row shows the default face until it is delivered.
                if (FontCatalog.FONTS.contains(font)) {
                    row.setText(R.string.font_sample);
                    editorViewModel.typeface(font.id).observe(FontPickerDialog.this, row::setTypeface);
                } else {
                    // The name up to its last dot: "Lobster.ttf" shows "Lobster"; a name with no
                    // dot, or whose last dot is its first character, shows whole.
                    row.setText(font.name.substring(0, font.name.lastIndexOf('.') > 0 ? font.name.lastIndexOf('.') : font.name.length()));
                }
                row.setOnClickListener(new DispatchingClickListener(controller, 7, holder));
            }
        };
        // Appends every entry of every category, in order, after the catalog fonts, then redraws
        // all rows; a failed response or a missing body leaves the catalog alone.
        fontLoader.api.getTypefaceCategories().observe(this, response -> {
            if (response.isSuccessful() && response.body != null) {
                for (SimpleFileServerCategory category : response.body) {
                    for (String name : category.entries) {
                        controller.fonts.add(editorViewModel.serverFont(name));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.font_title).setView(list).create();
    }
}
