/*
 * Screen that shows one sticker pack as a grid and drives edits to it. Stickers are added through
 * the editor from a launched intent such as the camera, or from the memes and cutouts pickers. It
 * handles deleting selected stickers or the whole pack, and runs the add-to-app flow on leaving.
 * onActivityCreated wires the view models, observers, toolbar and RecyclerView. onActivityResult
 * is the hub that routes every returned request code; the source methods feed it by packing a
 * request type and sticker index into one code with encodeRequestCode. Pack changes are made on a
 * clone, published through stickerPackViewModel.setPack, and saved to packRepository only when the
 * pack has a tray image.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.model.NullStickerPack;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.model.StickerPackMetadata;
import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

public class StickerPackFragment extends BaseFragment
    implements SourceSelectionListener, BackPressHandler, ActivityResultHandler {
  public static final String TAG = "";

  /**
   * REQUEST_EDITOR and type 4 are request types packed into the high bits by encodeRequestCode.
   * The other constants are compared against the whole request code.
   */
  static final int REQUEST_PERMISSION = 100;
  static final int REQUEST_DELETE_PACK = 101;
  private static final int REQUEST_ENABLE_IN_WHATSAPP = 200;
  static final int REQUEST_ADD_TO_WHATSAPP = 201;
  private static final int REQUEST_EDITOR = 5;

  /**
   * Gates every save to packRepository: a pack without a tray image is still published to the view
   * model but is not saved.
   */
  public static boolean hasTrayImage(StickerPack pack) {
    return pack != null && !TextUtils.isEmpty(pack.trayImageFile);
  }

  // Packs a request type and an 8-bit index into one request code
  public static int encodeRequestCode(int type, int index) {
    // Example: type 5 with index 3 gives 5 << 8 | 3 = 1283. Index 260 keeps only 260 & 0xff = 4,
    // so indices wrap past 255. onActivityResult splits the code back with >> 8 and & 255.
    return type << 8 | index & 0xff;
  }

  public static StickerPackFragment newInstance() {
    final Bundle args = new Bundle();
    final StickerPackFragment fragment = new StickerPackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public final OwnedValue bindingHolder = new OwnedValue(this);
  public OwnedValue binding;
  /**
   * Kind 3 makes BackPressDispatcher call finishAddingPack on this fragment when back is pressed.
   */
  public final BackCallback backPressedCallback = new BackCallback(3, this, true);
  public OwnedValue adapterHolder;
  public ViewModelProvider.Factory viewModelFactory;
  public ViewModelFactory sharedViewModelFactory;
  public TaskRunner appExecutors;
  public StickerPackViewModel stickerPackViewModel;
  public PackDetailViewModel stickerEditorViewModel;
  public MagicStickerEditor magicStickerEditor;
  public StickerApi stickerApi;
  public StickerPackRepository packRepository;
  public RecyclerView.RecycledViewPool stickerViewPool;
  public OwnedValue dialogCallbackHolder;
  /**
   * Output location handed to a camera capture. It is used when the result carries no URI, and it
   * is kept across recreation through the saved instance state.
   */
  public Uri pictureUri;
  /**
   * When true and the pack has a tray image, finishAddingPack first raises addPendingFlag and may
   * start the enable flow. It is reset to false once finishAddingPack gets past that step.
   */
  public boolean closeAfterAddPending;
  /**
   * Snapshot compared with the final pack when leaving: any difference adds the pack identifier to
   * PackIndex. It is saved in the instance state and cleared on leaving.
   */
  public StickerPack sourcePack;
  public final TouchController resultHandler = new TouchController(28, this);

  @Override
  public final void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fragment-scoped view model. Its observers use the view lifecycle owner, so they stop when
    // the view is destroyed rather than the fragment.
    stickerEditorViewModel =
      new ViewModelProvider(this, this.viewModelFactory)
        .get(PackDetailViewModel.class);
    stickerEditorViewModel.packEvents.observe(getViewLifecycleOwner(),
      new StatefulListener(this, 0));
    stickerEditorViewModel.selectionLiveData.observe(getViewLifecycleOwner(),
      new StatefulListener(this, 1));
    this.adapterHolder =
      new OwnedValue(this, new StickerPackAdapter(this.bindingHolder));
    // Scoped to the activity, so this pack state is shared with other fragments of the same
    // activity.
    this.stickerPackViewModel =
      new ViewModelProvider(this.requireActivity(), this.sharedViewModelFactory)
        .get(StickerPackViewModel.class);
    this.stickerPackViewModel.packLiveData.observe(this.getViewLifecycleOwner(),
      new StatefulListener(this, 2));
    this.stickerPackViewModel.packs.observe(this.getViewLifecycleOwner(),
      new StatefulListener(this, 3));
    this.stickerEditorViewModel.packStatusLiveData.observe(this.getViewLifecycleOwner(),
      new StatefulListener(this, 4));
    ((FragmentDetailBinding) this.binding.value).setOnTitleClick(new ToolbarListener(this,0));
    ((FragmentDetailBinding) this.binding.value).toolbar.setNavigationOnClickListener(
      new ToolbarListener(this,1));
    ((FragmentDetailBinding) this.binding.value)
      .toolbar
      .setOnMenuItemClickListener(new MenuItemClickListener(24, this));
    ((FragmentDetailBinding) this.binding.value).toolbar.inflateMenu(R.menu.sticker_pack_menu);
    final Menu menu = ((FragmentDetailBinding) this.binding.value).toolbar.getMenu();
    // Menu icons are tinted with the theme's actionMenuTextColor so they match the toolbar text.
    int tintColor = ThemeResolver.resolveColor(this.getContext(), es.garterio.stickereditor.R.attr.actionMenuTextColor);
    StickerUtils.tintMenuIcons(tintColor, menu);
    final AppBarLayout appBar = ((FragmentDetailBinding) this.binding.value).appBarLayout;
    appBar.setLiftable(true);
    final RecyclerView recyclerView = ((FragmentDetailBinding) this.binding.value).recyclerView;
    final int spanCount = this.getResources().getInteger(R.integer.sticker_list_columns);
    // Allows up to 30 recycled sticker item views, the same number as the initial prefetch set
    // below.
    recyclerView.getRecycledViewPool().setMaxRecycledViews(R.layout.detail_sticker_pack_item, 30);
    recyclerView.setAdapter((StickerPackAdapter) this.adapterHolder.value);
    // Item animations are off, so each setPack update redraws the grid without animating.
    recyclerView.setItemAnimator(null);
    recyclerView.addItemDecoration(new SpacingDecoration(spanCount,
      this.getResources().getDimensionPixelSize(R.dimen.sticker_list_spacing), 1));
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // requireNonNull fails fast if the layout defines no layout manager; the cast that follows
    // expects a GridLayoutManager.
    Objects.requireNonNull(layoutManager);
    ((GridLayoutManager) layoutManager).setInitialPrefetchItemCount(30);
    layoutManager = recyclerView.getLayoutManager();
    Objects.requireNonNull(layoutManager);
    ((GridLayoutManager) layoutManager).setSpanSizeLookup(new StickerSpanSizeLookup(this, spanCount, 1));
  }

  /**
   * Routes each result in a fixed order. StickerUtils.onActivityResult sees every result first.
   * The branches after it are: metadata edit (code 1), forwarded intent (6), picked source image
   * (type 4), editor result (type 5), the two add-to-app codes, and finally the sticker and pack
   * deletion confirmations.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
    // A result that arrives while the fragment is detached is dropped before any handler runs.
    if (this.getActivity() == null) {
      return;
    }
    int requestType;
    int requestIndex;
    final Uri imageUri;
    StickerUtils.onActivityResult(this, REQUEST_ENABLE_IN_WHATSAPP, requestCode, resultCode, data);
    // Metadata edit: pops the back stack unless the manager has saved its state or been destroyed,
    // since FragmentManager refuses to pop then. It applies the returned metadata to a clone of
    // the current pack and publishes that clone.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
      if (this.getHost() == null) {
        return;
      }
      final FragmentManager fragmentStack = ((MainActivity) this.getHost()).getSupportFragmentManager();
      if (!fragmentStack.isStateSaved() && !fragmentStack.isDestroyed()) {
        fragmentStack.popBackStack();
      }
      final StickerPackMetadata metadata =
        data.getParcelableExtra("metadata");
      final StickerPack original = this.getSelectedPack();
      final StickerPack copy = original.clone();
      metadata.toStickerPack(copy);
      if (hasTrayImage(copy)) {
        this.packRepository.save(copy);
      }

      this.stickerPackViewModel.setPack(copy);
      return;
    } else if (requestCode == 6 && data != null) {
      final Intent intent = data.getParcelableExtra("android.intent.extra.INTENT");
      this.launchSourceIntent(0, intent);
      return;
    } else {
      // Decoded as in encodeRequestCode, so 1283 gives type 5 and index 3. Plain codes such as
      // 100, 200 or 201 give type 0 and fall through to the later checks.
      requestType = requestCode >> 8 & 255;
      requestIndex = requestCode & 255;
      if (requestType == 4 && resultCode == Activity.RESULT_OK) {
        imageUri = data != null ? data.getData() : null;
        final boolean noReturnedUri = imageUri == null;
        // The returned URI is preferred. Without one, the pictureUri recorded for a camera capture
        // is used, and if both are null nothing is launched.
        Uri sourceUri = !noReturnedUri ? imageUri : this.pictureUri;
        if (sourceUri != null) {
          final Intent editorIntent = new Intent(this.getContext(), EditorActivity.class);
          // save_cutout is false only when the image already comes from the cutouts URI of
          // CutoutContentProvider, matched by string prefix.
          final boolean saveCutout = !sourceUri.toString().startsWith(CutoutContentProvider.CUTOUTS_URI.toString());
          editorIntent.putExtra("save_cutout", saveCutout);
          editorIntent.setData(sourceUri);
          // The editor's answer comes back as type 5 with the same index and so reaches
          // processPickedImage.
          this.startActivityForResult(editorIntent, encodeRequestCode(REQUEST_EDITOR, requestIndex));
        }
        return;
      } else if (requestType == REQUEST_EDITOR && resultCode == Activity.RESULT_OK && data != null) {
        this.processPickedImage(requestIndex, data.getData());
        return;
      } else if (requestCode == REQUEST_ENABLE_IN_WHATSAPP || requestCode == REQUEST_ADD_TO_WHATSAPP) {
        final Context context = this.getContext();
        final StickerFileStore fileStore = new StickerFileStore(context);
        TaskRunner.runAsync(this.appExecutors.mainThread, new PackTask(this, 4, fileStore), new PackResultCallback(this, 0));
        if (this.stickerEditorViewModel.closeAfterAdd) {
          this.finishAddingPack();
        }
        return;
      } else {
        // Sticker deletion confirmed: selected slots are blanked in a single clone, so the pack
        // keeps its size and indices. For example, selecting 1 and 3 of 5 stickers gives a clone
        // whose entries 1 and 3 are blank.
        if (requestCode == REQUEST_PERMISSION && resultCode == Activity.RESULT_OK) {
          final StickerPack selectedPack = this.getSelectedPack();
          final SelectionState selection = this.stickerEditorViewModel.selectionLiveData.getValue();
          if (selectedPack != null && selection != null) {
            // Blank out the selected stickers in a copy of the pack
            StickerPack modifiedPack = null;
            for (int i = 0; i < selectedPack.stickers.size(); ++i) {
              if (selection.isSelected(i)) {
                // The clone is made on the first selected index only. With no selection, nothing
                // is saved, deleted or published.
                if (modifiedPack == null) {
                  modifiedPack = selectedPack.clone();
                }
                modifiedPack.stickers.set(i, "");
              }
            }

            if (modifiedPack != null) {
              if (hasTrayImage(modifiedPack)) {
                this.packRepository.save(modifiedPack);
              }

              // Files are deleted through the original pack's entries, because the clone's entries
              // for these slots are already blank.
              for (int i = 0; i < selectedPack.stickers.size(); ++i) {
                if (selection.isSelected(i)) {
                  try {
                    StickerFiles.deleteSticker(this.getContext(), selectedPack.identifier, selectedPack.getSticker(i));
                  } catch (Exception e) {
                    // The call may throw IOException without declaring it; only that one is ignored
                    if (!(e instanceof IOException)) {
                      throw e;
                    }
                  }
                }
              }

              this.stickerPackViewModel.setPack(modifiedPack);
            }
          }

          // The held confirmation dialog is dismissed whether or not anything was deleted.
          if (this.dialogCallbackHolder != null && this.dialogCallbackHolder.value != null) {
            ((DialogFragment) this.dialogCallbackHolder.value).dismiss();
          }
        } else if (requestCode == REQUEST_DELETE_PACK && resultCode == Activity.RESULT_OK) {
          // Pack deletion: a progress dialog is shown and SwitchTask kind 18 does the work on the
          // file executor. With no selected pack, only the dialog dismissal below runs.
          final StickerPack selectedPack = this.getSelectedPack();
          if (selectedPack != null) {
            final ProgressDialogHelper progressDialog = new ProgressDialogHelper(this.requireActivity(), this.getParentFragmentManager(), "delete-pack-progress",
              this.getString(R.string.deleting_pack), this.getString(R.string.delete_pack_error));
            progressDialog.show();
            this.appExecutors.fileExecutor.execute(new SwitchTask(18, this,
              selectedPack, progressDialog));
          }

          if (this.dialogCallbackHolder != null && this.dialogCallbackHolder.value != null) {
            ((DialogFragment) this.dialogCallbackHolder.value).dismiss();
          }
        }
        return;
      }
    }
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Capped at 30 item views, like the RecyclerView's own pool set in onActivityCreated.
    this.stickerViewPool = new RecyclerView.RecycledViewPool();
    this.stickerViewPool.setMaxRecycledViews(R.layout.detail_sticker_pack_item, 30);
    // Restores the camera output URI and the pack snapshot written by onSaveInstanceState, so a
    // camera result after recreation can still find its image.
    if (savedInstanceState != null) {
      this.pictureUri = savedInstanceState.getParcelable("pictureUri");
      this.sourcePack = savedInstanceState.getParcelable("sourcePack");
    }
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Only inflates the layout; onViewCreated picks up the same binding again through
    // DataBindingUtil.getBinding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false).getRoot();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.stickerViewPool.clear();
    this.stickerViewPool = null;
  }

  @Override
  public final void onDestroyView() {
    // Detaching the adapter lets the old RecyclerView go, while the fragment keeps its
    // adapterHolder.
    super.onDestroyView();
    ((FragmentDetailBinding) this.binding.value).recyclerView.setAdapter(null);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Back handling is active only while the fragment is resumed: removed here and added again in
    // onResume.
    this.backPressedCallback.remove();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Registered on the activity's dispatcher with this fragment as lifecycle owner, so a
    // destroyed fragment is never added.
    this.requireActivity()
      .getOnBackPressedDispatcher()
      .addCallback(this, this.backPressedCallback);
    ((FragmentDetailBinding) this.binding.value)
      .appBarLayout
      .post(new PostedAction(this, 0));
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    outState.putParcelable("pictureUri", this.pictureUri);
    outState.putParcelable("sourcePack", this.sourcePack);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Wraps the binding created by onCreateView with this fragment as owner. Every later
    // binding.value access, starting in onActivityCreated, depends on this having run first.
    final FragmentDetailBinding fragmentBinding =
      (FragmentDetailBinding) DataBindingUtil.getBinding(view);
    this.binding = new OwnedValue(this, fragmentBinding);
    ((FragmentDetailBinding) this.binding.value).setLifecycleOwner(this.getViewLifecycleOwner());
  }

  /**
   * Current pack held by the shared view model, or null before it has a value.
   */
  public final StickerPack getSelectedPack() {
    return (StickerPack) this.stickerPackViewModel.packLiveData.getValue();
  }

  /**
   * Source 2 opens the memes picker and any other id opens the cutouts picker. The picker answers
   * under type 4 with the index, the same onActivityResult branch that a launched intent uses.
   */
  @Override
  public final void onSourceSelected(final int requestIndex, final int sourceId) {
    PickerFragment pickerFragment;
    if (sourceId == 2) {
      final String title = this.getString(R.string.memes_title);
      final SourceType sourceType = SourceType.MEMES;
      final Bundle args = new Bundle();
      args.putString("title", title);
      args.putSerializable("sourceType", sourceType);
      pickerFragment = new PickerFragment();
      pickerFragment.setArguments(args);
    } else {
      final String title = this.getString(R.string.cutouts_title);
      final SourceType sourceType = SourceType.CUTOUTS;
      final Bundle args = new Bundle();
      args.putString("title", title);
      args.putSerializable("sourceType", sourceType);
      pickerFragment = new PickerFragment();
      pickerFragment.setArguments(args);
    }

    pickerFragment.setResultTarget(encodeRequestCode(4, requestIndex & 255), this);
    ((MainActivity) this.requireActivity()).addFragment(pickerFragment);
  }

  /**
   * Feeds the chosen image into onActivityResult as a RESULT_OK (-1) result under type 4, so it
   * reaches the editor exactly as an activity result would.
   */
  @Override
  public final void onImageSelected(final int requestIndex, final Uri imageUri) {
    final Intent result = new Intent();
    result.setData(imageUri);
    this.onActivityResult(encodeRequestCode(4, requestIndex & 255),
      -1, result);
  }

  /**
   * Launches a copy of the given intent under type 4. For a camera capture it first creates an
   * output URI, keeps it in pictureUri and passes it as the output extra. If creation throws
   * IOException, pictureUri is null and the camera starts without an output.
   */
  @Override
  public final void launchSourceIntent(final int requestIndex, final Intent cameraIntent) {
    final Intent intent = new Intent(cameraIntent);
    final String action = intent.getAction();
    if ("android.media.action.IMAGE_CAPTURE".equals(action)) {
      try {
        this.pictureUri =
                                      CameraImageFiles.createImageUri(this.magicStickerEditor);
        if (Build.VERSION.SDK_INT >= 24) {
          intent.setFlags(3);
        }

        intent.putExtra("output", this.pictureUri);
      } catch (final IOException e) {
        this.pictureUri = null;
      }
    }

    this.startActivityForResult(intent, encodeRequestCode(4, requestIndex & 255));
  }

  /**
   * Leaves the pack screen. On a first pass with closeAfterAddPending set and a tray image, it may
   * start the enable flow and return early. The add-to-app result later calls back here, and that
   * second pass falls through because closeAfterAdd is already true. Leaving records the pack in
   * PackIndex when it differs from sourcePack, resets both close flags and pops the fragment.
   */
  public final void finishAddingPack() {
    final StickerPack pack = this.getSelectedPack();
    if (pack == null) {
      return;
    }

    if (this.closeAfterAddPending && hasTrayImage(pack)) {
      this.stickerPackViewModel.addPendingFlag.setValue(true);
      // Only a pack with status NOT_ADDED that is not a NullStickerPack, and with no flow already
      // running, starts one. closeAfterAdd is mirrored under the same name in flagStore.
      if (this.stickerEditorViewModel.packStatusLiveData.getValue() == PackStatus.NOT_ADDED && !(pack instanceof NullStickerPack) && !this.stickerEditorViewModel.closeAfterAdd) {
        this.stickerEditorViewModel.closeAfterAdd = true;
        this.stickerEditorViewModel.flagStore.set("closeAfterAddToWhatsApp", true);
        StickerUtils.enableStickerPack(this, REQUEST_ENABLE_IN_WHATSAPP, pack);
        return;
      }
    }

    this.closeAfterAddPending = false;
    final StickerPack finalPack = this.getSelectedPack();

    // A difference in identifier, name, publisher, email, searchable, either tray image or the
    // sticker list counts as a change. With no sourcePack nothing is recorded.
    if (this.sourcePack != null && finalPack != null && (!ObjectsCompat.equals(this.sourcePack.identifier, finalPack.identifier) ||
      !ObjectsCompat.equals(this.sourcePack.name, finalPack.name) ||
      !ObjectsCompat.equals(this.sourcePack.publisher, finalPack.publisher) ||
      !ObjectsCompat.equals(this.sourcePack.publisherEmail, finalPack.publisherEmail) ||
      !ObjectsCompat.equals(this.sourcePack.searchable, finalPack.searchable) ||
      !ObjectsCompat.equals(this.sourcePack.trayImageFile, finalPack.trayImageFile) ||
      !ObjectsCompat.equals(this.sourcePack.trayLargeImageFile, finalPack.trayLargeImageFile) ||
      !ObjectsCompat.equals(this.sourcePack.stickers, finalPack.stickers))) {
      PackIndex.add(this.getContext(), pack.identifier);
    }

    this.sourcePack = null;
    this.stickerEditorViewModel.closeAfterAdd = false;
    this.stickerEditorViewModel.flagStore.set("closeAfterAddToWhatsApp", false);
    ((MainActivity) this.requireActivity()).popFragment();
  }

  /**
   * A null URI, such as an editor result without data, is ignored. Otherwise ProcessImageTask runs
   * on the file executor with a clone of the pack, the URI and the sticker index, and
   * PackResultCallback kind 2 receives that clone and the outcome.
   */
  public final void processPickedImage(final int requestIndex, final Uri imageUri) {
    if (imageUri == null) {
      return;
    }

    final StickerPack sticker = this.getSelectedPack();
    final StickerPack stickerPackCopy = sticker.clone();
    final Context context = this.getContext();
    final StickerFileStore fileStore = new StickerFileStore(context);
    final Executor executor = this.appExecutors.fileExecutor;
    ProcessImageTask start = new ProcessImageTask(fileStore, stickerPackCopy,
      imageUri, requestIndex);
    final PackResultCallback callback = new PackResultCallback(this, stickerPackCopy, 2);
    TaskRunner.execute(executor, start, callback);
  }
}
