package es.garterio.stickereditor.editor;

import unnamed.BaseActivity;

/**
 * Hosts the sticker editor. My pack's page starts it for a result with the picked image as data
 * (and "save_cutout"); the edited image's URI comes back as the result's data. The editor's own
 * screens are added with its job.
 */
public class EditorActivity extends BaseActivity {
}
