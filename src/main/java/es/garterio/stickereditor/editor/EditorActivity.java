package es.garterio.stickereditor.editor;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;


import unnamed.ApplicationHost;
import unnamed.BaseActivity;
import unnamed.EditorFragment;
import unnamed.EditorViewModel;
import unnamed.ImageItem;
import unnamed.StickerUtils;
import unnamed.TaskRunner;
import unnamed.ViewModelFactory;

/**
 * Hosts the sticker editor. My pack's page starts it for a result with the picked image as data
 * (and "save_cutout"); the edited image's URI comes back as the result's data. It opens the image
 * (a file, a content URI or a server's image) into EditorViewModel and shows the editor page, and
 * over it the page of the editor's current tool while there is one. An image chosen in a tool
 * page (a clipart or a cutout, DispatchingClickListener 5) becomes a layer of the editor page.
 */
public class EditorActivity extends BaseActivity implements ApplicationHost {
    public ViewModelFactory viewModelFactory;
    public TaskRunner taskRunner;
    public EditorViewModel editorViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        editorViewModel = new ViewModelProvider(this, viewModelFactory).get(EditorViewModel.class);
        editorViewModel.currentTool.observe(this, this::showTool);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.editor_container, new EditorFragment(), EditorFragment.TAG).commit();
        }
        if (editorViewModel.image.getValue() == null) {
            loadImage(getIntent().getData());
        }
    }

    /** A tool page that is the current tool and not shown yet goes over the editor page. */
    private void showTool(Object tool) {
        if (tool instanceof Fragment && !((Fragment) tool).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.editor_container, (Fragment) tool).commit();
        }
    }

    /** Opens the image on a background thread; one that cannot be opened closes the editor. */
    private void loadImage(Uri uri) {
        boolean remote = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        TaskRunner.execute(remote ? taskRunner.networkExecutor : taskRunner.fileExecutor, () -> StickerUtils.loadBitmap(uri), (bitmap, error) -> {
            if (bitmap != null) {
                editorViewModel.image.setValue(bitmap);
                return;
            }
            Toast.makeText(this, R.string.image_open_error, Toast.LENGTH_LONG).show();
            finish();
        });
    }

    /** The image becomes an image layer (CallbackDispatcher 2) and the tool page closes. */
    @Override
    public void openUri(Uri uri) {
        ImageItem item = new ImageItem();
        item.uri = uri;
        ((EditorFragment) getSupportFragmentManager().findFragmentByTag(EditorFragment.TAG)).putItem(item, null);
        editorViewModel.setCurrentTool(null);
    }
}
