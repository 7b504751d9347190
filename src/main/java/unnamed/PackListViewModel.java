package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.List;

/**
 * The packs screen's list: the user's packs, loaded again on each refresh request, and the state
 * of that load.
 */
public final class PackListViewModel extends ViewModel {
    public final MutableLiveData<Boolean> refresh = new MutableLiveData<>();
    public final LiveData<Resource<List<StickerPack>>> source;
    public final LiveData items;
    public final LiveData status;

    public PackListViewModel(StickerPackRepository repository) {
        source = Transformations.switchMap(refresh, request -> repository.loadPacks(false));
        items = Transformations.map(source, resource -> resource.data);
        status = Transformations.map(source, resource -> resource.status);
    }
}
