/*
 * Keeps a list of back callbacks and, on a back press, runs the last enabled entry in that list,
 * or the fallback Runnable when none is enabled. Each BackCallback's kind picks what the press
 * does to its target screen: popping a fragment stack, dismissing a picker, asking before dropping
 * editor work, clearing a search query and so on. updateEnabledState tracks whether any entry is
 * enabled. On API 33 and later it also registers or unregisters the platform back-invoked callback
 * to match, so the system routes back events here only while some callback is enabled.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.SearchView;

import es.garterio.stickereditor.MainActivity;

import java.util.Iterator;
import java.util.ListIterator;

public final class BackPressDispatcher {

  public final CallbackList callbacks;
  public final Runnable onBackPressedFallback;
  /**
   * Cleared on every back press, before the chosen callback runs.
   */
  public CallbackEntry currentCallback;
  /**
   * Last answer computed by updateEnabledState; a change from it is what triggers re-registration.
   */
  public boolean hasEnabledCallbacks;
  public OnBackInvokedDispatcher dispatcher;
  public OnBackInvokedCallback backInvokedCallback;
  /**
   * Whether backInvokedCallback is currently registered on dispatcher; it keeps registration and
   * removal from being repeated.
   */
  public boolean backInvokedRegistered;

  public BackPressDispatcher(Runnable onBackPressedFallback) {
    this.onBackPressedFallback = onBackPressedFallback;
    this.callbacks = new CallbackList();
    // OnBackInvokedCallback exists only from API 33. API 34 builds it from four actions bound to
    // this dispatcher, and API 33 from a single handler. Below 33 it stays null, so
    // updateBackInvokedRegistration never does anything there.
    if (Build.VERSION.SDK_INT >= 33) {
      this.backInvokedCallback = Build.VERSION.SDK_INT >= 34 ? Api34Helper.INSTANCE.createCallback(new OnBackInvokedAction(this, 0), new OnBackInvokedAction(this, 1), new OnBackInvokedHandler(this, 0),
        new OnBackInvokedHandler(this, 1)) :
    Api33Helper.INSTANCE.createCallback(new OnBackInvokedHandler(this, 2));
    }
  }

  public final void addCallback(Owner owner, BackCallback onBackPressedCallback) {
    NullChecks.checkNotNullParameter(owner, "owner");
    NullChecks.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
    final OwnerLifecycle lifecycle = owner.getLifecycle();
    // A destroyed owner gets nothing attached, and the enabled state is left as it was.
    if (lifecycle.currentState == LifecycleState.DESTROYED) {
      return;
    }

    final LifecycleObserverCallback cancellable = new LifecycleObserverCallback(this, lifecycle, onBackPressedCallback);
    onBackPressedCallback.listeners.add(cancellable);
    // Recomputed right after attaching, so the platform registration follows the new state.
    this.updateEnabledState();
    onBackPressedCallback.fallback = new OnBackPressedFallback(0, this);
  }

  public final void onBackPressed() {
    CallbackList callbackList = this.callbacks;
    // Starts past the last entry and walks backwards, so the last enabled entry wins. entry ends
    // as null when no entry is enabled.
    ListIterator iterator = callbackList.listIterator(callbackList.getSize());
    Object entry;
    do {
      if (!iterator.hasPrevious()) {
        entry = null;
        break;
      }

      entry = iterator.previous();
    } while (!((CallbackEntry) entry).enabled);

    CallbackEntry callback = (CallbackEntry) entry;
    this.currentCallback = null;
    if (callback != null) {
      // kind selects both the handler and the type target is cast to. Every kind outside 0 to 6
      // falls to default and is treated as a SearchFragment.
      switch (((BackCallback) callback).kind) {
        case 0:
          FragmentStack fragmentStack = (FragmentStack) ((BackCallback) callback).target;
          fragmentStack.setActive(true);
          // With the stack's enabled flag set, the press pops through popTo(-1, 0); without it,
          // the navigator is finished.
          if (fragmentStack.flags.isEnabled) {
            fragmentStack.popTo(-1, 0);
            break;
          }
          fragmentStack.navigator.finish();
          break;
        case 1:
          StickerPickerFragment stickerPickerFragment = (StickerPickerFragment) ((BackCallback) callback).target;
          stickerPickerFragment.dismiss();
          break;
        case 2:
          EditorFragment editorFragment = (EditorFragment) ((BackCallback) callback).target;
          // The activity closes at once only when nothing is selected, hasChanges is false or
          // unset, and no child of the editor container carries an EditorLayerTag. Every other
          // case shows a confirm dialog whose result goes back to the editor fragment with code 1.
          if (editorFragment.editorViewModel.selectionState.getValue() == null) {
            Boolean hasChanges = (Boolean) editorFragment.editorViewModel.hasChanges.getValue();
            // A null hasChanges counts as no changes.
            if (!(hasChanges == null ? Boolean.FALSE : hasChanges)) {
              boolean hasLayers = false;
              for (int i = 0; i < ((EditorFragmentEditorBinding) editorFragment.binding.value).editorContainer.getChildCount(); i++) {
                View view = ((EditorFragmentEditorBinding) editorFragment.binding.value).editorContainer.getChildAt(i);
                if (view.getTag() != null && view.getTag() instanceof EditorLayerTag) {
                  hasLayers = true;
                }
              }
              if (!hasLayers) {
                editorFragment.requireActivity().finish();
                break;
              }
            }
          }

          ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(2131886169, null);
          confirmDialog.setResultTarget(1, editorFragment);
          confirmDialog.show(editorFragment.getParentFragmentManager());
          break;
        case 3: {
          StickerPackFragment stickerPackFragment = (StickerPackFragment) ((BackCallback) callback).target;
          String tag = StickerPackFragment.TAG;
          stickerPackFragment.finishAddingPack();
          break;
        }
        case 4: {
          PackFragment packFragment = (PackFragment) ((BackCallback) callback).target;
          String tag = PackFragment.TAG;
          ((MainActivity) packFragment.requireActivity()).popFragment();
          break;
        }
        case 5: {
          DownloadedPackFragment downloadedPackFragment = (DownloadedPackFragment) ((BackCallback) callback).target;
          String tag = DownloadedPackFragment.TAG;
          ((MainActivity) downloadedPackFragment.requireActivity()).popFragment();
          break;
        }
        case 6: {
          PublicPackFragment publicPackFragment = (PublicPackFragment) ((BackCallback) callback).target;
          String tag = PublicPackFragment.TAG;
          ((MainActivity) publicPackFragment.requireActivity()).popFragment();
          break;
        }
        default:
          SearchFragment searchFragment = (SearchFragment) ((BackCallback) callback).target;
          SearchView searchView = ((FragmentSearchBinding) searchFragment.binding.value).searchView;
          // A non-empty query is cleared and focus dropped. Only a press on an empty query pops
          // the search screen, so leaving takes two presses when text is present.
          if (!TextUtils.isEmpty(searchView.getQuery())) {
            searchView.setQuery("", false);
            searchView.clearFocus();
          } else {
            ((MainActivity) searchFragment.requireActivity()).popFragment();
          }
      }

    } else {
      // With no enabled callback, the press goes to the Runnable given at construction; if that is
      // null, nothing happens.
      Runnable fallback = this.onBackPressedFallback;
      if (fallback != null) {
        fallback.run();
      }

    }
  }

  /**
   * Nothing happens until both dispatcher and backInvokedCallback are set. It registers, passing
   * 0, when enabled and not yet registered, and unregisters when disabled and registered. Any
   * other combination is a no-op.
   */
  public final void updateBackInvokedRegistration(boolean isEnabled) {
    OnBackInvokedDispatcher dispatcher = this.dispatcher;
    if (dispatcher != null) {
      OnBackInvokedCallback backInvokedCallback = this.backInvokedCallback;
      if (backInvokedCallback != null) {
        Api33Helper helper = Api33Helper.INSTANCE;
        if (isEnabled && !this.backInvokedRegistered) {
          helper.registerCallback(dispatcher, 0, backInvokedCallback);
          this.backInvokedRegistered = true;
        } else if (!isEnabled && this.backInvokedRegistered) {
          helper.unregisterCallback(dispatcher, backInvokedCallback);
          this.backInvokedRegistered = false;
        }

      }
    }
  }

  /**
   * Sets hasEnabledCallbacks to whether any entry is enabled; for example, it becomes true as soon
   * as one of three entries is. Registration is touched only when that answer flips, so repeated
   * calls with unchanged state make no platform calls.
   */
  public final void updateEnabledState() {
    boolean wasEnabled = this.hasEnabledCallbacks;
    boolean isEnabled = false;
    CallbackList callbackList = this.callbacks;

    Iterator iterator = callbackList.iterator();
    while (iterator.hasNext()) {
      if (((CallbackEntry) iterator.next()).enabled) {
        isEnabled = true;
        break;
      }
    }

    this.hasEnabledCallbacks = isEnabled;
    if (isEnabled != wasEnabled && Build.VERSION.SDK_INT >= 33) {
      this.updateBackInvokedRegistration(isEnabled);
    }

  }

}
