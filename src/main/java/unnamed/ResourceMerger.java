package unnamed;

import androidx.lifecycle.MediatorLiveData;

import es.garterio.stickereditor.model.Resource;

import java.util.List;

/**
 * The clipart picker's categories: the user's cutouts as the first category, then the server's
 * clipart categories, merged into result by SwitchTask 12 whenever either source changes.
 */
public final class ResourceMerger {
    public final MediatorLiveData<Resource<List>> result = new MediatorLiveData<>();
}
