package es.garterio.stickereditor;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.AccountInfo;
import es.garterio.stickereditor.model.ApiStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;
import es.garterio.stickereditor.model.StickerPack;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.StickerApi;
import unnamed.AccountRestoreObserver;
import unnamed.StickerPackRepository;
import unnamed.StickerTask;
import unnamed.TaskRunner;

/**
 * Restores an account's packs by e-mail. Opened by the packs screen for request 4, it asks for the
 * e-mail and answers with it (Intent.EXTRA_EMAIL); the packs screen then has the server send a
 * code. Opened with that e-mail, it asks for the code: the server's packs (AccountRestoreObserver)
 * that the user does not have yet are stored by StickerTask 10, and CallbackDispatcher case 0
 * reports them and opens the packs.
 */
public class RestoreAccountActivity extends BaseActivity {
    public static final int NONE = 0;
    public StickerApi api;
    public StickerPackRepository packRepository;
    public TaskRunner executors;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.restore_account);
        String email = getIntent().getStringExtra(Intent.EXTRA_EMAIL);
        EditText input = findViewById(R.id.restore_input);
        if (email != null) {
            input.setHint(R.string.restore_code_hint);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        findViewById(R.id.restore_button).setOnClickListener(view -> {
            String text = input.getText().toString().trim();
            if (email == null) {
                setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_EMAIL, text));
                finish();
            } else {
                verify(email, text);
            }
        });
    }

    /** Sends the code; a wrong one is said, and the packs it gives are stored beside the user's. */
    public final void verify(String email, String code) {
        LiveData<ApiResponse<List<ApiStickerPack>>> response = api.verifyAccountRestore(new AccountInfo(email, code));
        MutableLiveData<Resource<List<StickerPack>>> restored = new MutableLiveData<>();
        response.observeForever(new AccountRestoreObserver(restored, response));
        restored.observe(this, resource -> {
            if (resource.status != Status.SUCCESS) {
                Toast.makeText(this, R.string.general_error_title, Toast.LENGTH_LONG).show();
                return;
            }
            LiveData<Resource<List<StickerPack>>> mine = packRepository.loadPacks(false);
            mine.observe(this, new Observer<Resource<List<StickerPack>>>() {
                @Override
                public void onChanged(Resource<List<StickerPack>> packs) {
                    if (packs.status == Status.SUCCESS) {
                        mine.removeObserver(this);
                        executors.fileExecutor.execute(new StickerTask(packRepository,
                                new CallbackDispatcher(0, RestoreAccountActivity.this), resource.data, packs.data));
                    }
                }
            });
        });
    }
}
