/*
 * Casts target to the page or view model that kind expects, so kind and target must match when the
 * callback is built, or the first back press fails with ClassCastException. Pages that pop
 * themselves do so through MainActivity.popFragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;

/**
 * The back-key handling of the app's pages, picked by kind: 2 the editor, 3 my pack's page, 4 to 6
 * pages that go back through MainActivity, 7 an editor tool page (the editor's view model: the tool
 * closes), any other kind the search page (a query is cleared first). (BackPressDispatcher's case
 * for the sticker picker joins here with its page.)
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 2:
                EditorFragment editorFragment = (EditorFragment) this.target;
                // The editor closes at once only when no layer is selected, no change is recorded
                // (null counts as none) and the container holds no child tagged as an EditorItem;
                // if any check fails, the confirmation dialog is shown.
                if (editorFragment.editorViewModel.selectionState.getValue() == null) {
                    Boolean hasChanges = editorFragment.editorViewModel.hasChanges.getValue();
                    if (!(hasChanges == null ? Boolean.FALSE : hasChanges)) {
                        boolean hasLayers = false;
                        for (int i = 0; i < ((EditorFragmentEditorBinding) editorFragment.binding.value).stickerContainer.getChildCount(); i++) {
                            View view = ((EditorFragmentEditorBinding) editorFragment.binding.value).stickerContainer.getChildAt(i);
                            // Children with no tag or another kind of tag are not counted as
                            // layers.
                            if (view.getTag() != null && view.getTag() instanceof EditorItem) {
                                hasLayers = true;
                            }
                        }
                        if (!hasLayers) {
                            editorFragment.requireActivity().finish();
                            break;
                        }
                    }
                }

                ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(R.string.discard_changes_question, null);
                // The dialog's answer goes back to the editor fragment under request code 1.
                confirmDialog.setTargetFragment(editorFragment, 1);
                confirmDialog.show(editorFragment.getParentFragmentManager(), null);
                break;
            case 3: {
                StickerPackFragment stickerPackFragment = (StickerPackFragment) this.target;
                stickerPackFragment.finishAddingPack();
                break;
            }
            // 4, 5 and 6: PackFragment (the explore page), DownloadedPackFragment and PublicPackFragment.
            case 4:
            case 5:
            case 6: {
                Fragment page = (Fragment) this.target;
                ((MainActivity) page.requireActivity()).popFragment();
                break;
            }
            case 7:
                ((EditorViewModel) this.target).setCurrentTool(null);
                break;
            default: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                SearchView searchView = ((FragmentSearchBinding) searchFragment.binding.value).searchView;
                // With a query present, back only empties it without submitting and drops focus; a
                // second press, on the empty box, pops the page.
                if (!TextUtils.isEmpty(searchView.getQuery())) {
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                } else {
                    ((MainActivity) searchFragment.requireActivity()).popFragment();
                }
            }
        }
    }
}
