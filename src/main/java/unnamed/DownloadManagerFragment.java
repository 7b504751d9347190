package unnamed;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager (fragment_download_manager): the downloaded packs (downloaded = 1 in the
 * packs table), one pack row each; the chosen ones are deleted with their folders, and the list
 * follows the table.
 */
public class DownloadManagerFragment extends SelectionFragment {
    public StickerPackRepository repository;
    public MediatorLiveData packs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packs = new MediatorLiveData();
        packs.setValue(Resource.loading(null));
        packs.addSource(repository.dao.getPacks(0, 1), new ResourceObserver(packs, 2));
    }

    @Override
    public final int layout() {
        return R.layout.fragment_download_manager;
    }

    @Override
    public final int itemLayout() {
        return R.layout.sticker_pack_list_item;
    }

    @Override
    public final LiveData items() {
        return packs;
    }

    @Override
    public final Object keyOf(Object item) {
        return ((StickerPack) item).identifier;
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        ((StickerPackListItemBindingBase) binding).bind((StickerPack) item);
    }

    @Override
    public final void deleteSelected() {
        List<StickerPack> chosen = new ArrayList<>();
        for (Object pack : ((ItemAdapter) adapterRef.value).items) {
            if (isSelected(pack)) {
                chosen.add((StickerPack) pack);
            }
        }
        // A downloaded pack has no update token, so no published copy is deleted with it.
        appExecutors.fileExecutor.execute(() -> {
            for (StickerPack pack : chosen) {
                repository.deletePack(pack);
            }
        });
    }
}
