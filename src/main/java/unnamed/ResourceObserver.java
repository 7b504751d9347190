/*
 * One Observer class serves several MediatorLiveData sources, and index chooses how each change
 * becomes the mediator's value. Index 0 unwraps a Resource's data and skips nulls. Indexes 1 and 2
 * wrap a list in Resource.success. Every other index, 3 through 7 and the default, sets true
 * whatever value arrives.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.Resource;

import java.util.List;

// Shared observer for LiveData routing
@SuppressWarnings("unchecked")
public final class ResourceObserver
        implements Observer {

    public final int index;
    public final MediatorLiveData liveData;

    public ResourceObserver(MediatorLiveData liveData, int index) {
        this.index = index;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object t) {
        // index is fixed at construction, so an instance always takes the same branch. That
        // branch's cast throws ClassCastException if the source emits another type.
        switch (this.index) {
            case 0: {
                Object data = ((Resource) t).data;
                // A Resource with null data is ignored, so the mediator keeps its previous value.
                if (data != null) {
                    this.liveData.setValue((ResourceContent) data);
                    return;
                }
                return;
            }
            case 1: {
                List items = (List) t;
                this.liveData.setValue(Resource.success(items));
                return;
            }
            case 2: {
                List items = (List) t;
                this.liveData.setValue(Resource.success(items));
                return;
            }
            // The cast only checks the type and the value is not read; the mediator gets true even
            // for a false Boolean.
            case 3: {
                Boolean result = (Boolean) t;
                this.liveData.setValue(true);
                return;
            }
            case 4: {
                ShareState result = (ShareState) t;
                this.liveData.setValue(true);
                return;
            }
            case 5: {
                Boolean result = (Boolean) t;
                this.liveData.setValue(true);
                return;
            }
            case 6: {
                CutoutResult result = (CutoutResult) t;
                this.liveData.setValue(true);
                return;
            }
            case 7: {
                Boolean result = (Boolean) t;
                this.liveData.setValue(true);
                return;
            }
            // Any index above 7, or a negative one, lands here and expects a SaveResult.
            default: {
                SaveResult result = (SaveResult) t;
                this.liveData.setValue(true);
                return;
            }
        }
    }
}
