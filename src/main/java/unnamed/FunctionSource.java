package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * A view model whose lists SearchResultFunction builds from the view model's own state (its sort
 * order, the pack it shows or its search flag).
 */
public abstract class FunctionSource extends ViewModel {
}
