/*
 * Maps layout resource ids to data binding classes for the app's layouts. A static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP from each R.layout id to a private number from 1 to 52. The
 * single-view getDataBinder looks that number up, checks that the root view's tag names the same
 * layout, and builds the matching binding. Most cases call a binding constructor that takes only
 * the view, while the dialog_pack_chooser and dialog_source_chooser cases wire their binding
 * inline. The array overload checks only the first view's tag and builds nothing, and
 * collectDependencies hands over the androidx baseAdapters mapper as the single extra mapper.
 */
package es.garterio.stickereditor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetItemBinding;
import unnamed.ChooserItemActivityBinding;
import unnamed.ChooserItemAssetBinding;
import unnamed.ChooserItemHeaderBinding;
import unnamed.ChooserItemLabelBinding;
import unnamed.ChooserItemProgressBinding;
import unnamed.ChooserItemTailBinding;
import unnamed.ClipartsCategoryBinding;
import unnamed.CropImageBinding;
import unnamed.DetailDownloadedStickerPackHeaderBinding;
import unnamed.DetailDownloadedStickerPackItemBinding;
import unnamed.DetailPublicStickerPackItemBinding;
import unnamed.DetailStickerPackHeaderBinding;
import unnamed.DetailStickerPackItemBinding;
import unnamed.DialogEditorProgressBinding;
import unnamed.DialogSourceChooserBinding;
import unnamed.EditorFragmentEditorBinding;
import unnamed.EditorFragmentToolAutoEraserBinding;
import unnamed.EditorFragmentToolClipartsBinding;
import unnamed.EditorFragmentToolDrawingBinding;
import unnamed.EditorFragmentToolTextBinding;
import unnamed.EditorToolsBinding;
import unnamed.EditorToolbarMainBinding;
import unnamed.FormBindingImpl;
import unnamed.FragmentCutoutManagerBinding;
import unnamed.FragmentCutoutManagerItemBinding;
import unnamed.FragmentDetailBinding;
import unnamed.FragmentDownloadManagerBinding;
import unnamed.FragmentExploreBinding;
import unnamed.FragmentExplorePacksBinding;
import unnamed.FragmentExplorePageMemesBinding;
import unnamed.FragmentExplorePagePacksBinding;
import unnamed.FragmentExplorePageStickersBinding;
import unnamed.FragmentHomeBinding;
import unnamed.FragmentMainBinding;
import unnamed.FragmentSearchBinding;
import unnamed.FragmentSelectAssetBinding;
import unnamed.HouseAdBinding;
import unnamed.ItemSearchview2Binding;
import unnamed.DialogPackChooserBinding;
import unnamed.PackChooserItemAddNewBinding;
import unnamed.PackChooserItemHeaderBinding;
import unnamed.PackChooserItemPackBinding;
import unnamed.PublicStickerListItemBinding;
import unnamed.PublicStickerPackListItemBinding;
import unnamed.SearchHistoryItemBinding;
import unnamed.DialogStickerDetailBinding;
import unnamed.DialogPublicStickerDetailBinding;
import unnamed.DetailPublicStickerPackHeaderBinding;
import unnamed.StickerPackListItemBinding;
import unnamed.StickerPreviewListItemBinding;
import unnamed.ToggleButtonBinding;

/**
 * Holds no instance state, so every instance answers the same way from the shared static table,
 * and the DataBindingComponent argument is not read on any path.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These numbers run from 1 to 52 with no gaps and must stay above 0. SparseIntArray.get returns
   * 0 for a key it does not hold, and both getDataBinder methods read 0 as "not one of these
   * layouts". A new layout needs a new number, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_ASSETITEM = 1;

  /**
   * The numbers follow the alphabetical order of the layout names, from asset_item at 1 to
   * sticker_preview_list_item at 52. Numbers 2 to 7 are the six chooser_item_* layouts, and each
   * of them is built by a one-argument binding constructor.
   */
  private static final int LAYOUT_CHOOSERITEMACTIVITY = 2;

  private static final int LAYOUT_CHOOSERITEMASSET = 3;

  private static final int LAYOUT_CHOOSERITEMHEADER = 4;

  private static final int LAYOUT_CHOOSERITEMLABEL = 5;

  private static final int LAYOUT_CHOOSERITEMPROGRESS = 6;

  private static final int LAYOUT_CHOOSERITEMTAIL = 7;

  private static final int LAYOUT_CLIPARTSCATEGORY = 8;

  /**
   * Numbers 9 to 14 cover the six detail_* sticker pack layouts: downloaded, public and plain,
   * with a header and an item for each.
   */
  private static final int LAYOUT_DETAILDOWNLOADEDSTICKERPACKHEADER = 9;

  private static final int LAYOUT_DETAILDOWNLOADEDSTICKERPACKITEM = 10;

  private static final int LAYOUT_DETAILPUBLICSTICKERPACKHEADER = 11;

  private static final int LAYOUT_DETAILPUBLICSTICKERPACKITEM = 12;

  private static final int LAYOUT_DETAILSTICKERPACKHEADER = 13;

  private static final int LAYOUT_DETAILSTICKERPACKITEM = 14;

  /**
   * Numbers 15 to 19 are the dialog_* layouts. Two of them, 16 and 18, have cases that wire the
   * binding inline instead of calling a one-argument constructor.
   */
  private static final int LAYOUT_DIALOGEDITORPROGRESS = 15;

  /**
   * Its case builds a DialogPackChooserBinding from a null component, the root view and one
   * RecyclerView, then sets the flags and tags by hand.
   */
  private static final int LAYOUT_DIALOGPACKCHOOSER = 16;

  private static final int LAYOUT_DIALOGPUBLICSTICKERDETAIL = 17;

  /**
   * Its case is wired step for step like the one for number 16, but it builds a
   * DialogSourceChooserBinding.
   */
  private static final int LAYOUT_DIALOGSOURCECHOOSER = 18;

  private static final int LAYOUT_DIALOGSTICKERDETAIL = 19;

  /**
   * Its case builds a CropImageBinding, whose class name does not follow the layout name, so a
   * search by layout name will not find that class.
   */
  private static final int LAYOUT_EDITORFRAGMENTCROP = 20;

  /**
   * Its case builds a ToggleButtonBinding for editor_fragment_crop_shape_item.
   */
  private static final int LAYOUT_EDITORFRAGMENTCROPSHAPEITEM = 21;

  private static final int LAYOUT_EDITORFRAGMENTEDITOR = 22;

  private static final int LAYOUT_EDITORFRAGMENTTOOLAUTOERASER = 23;

  /**
   * Paired with R.layout.editor_fragment_tool_cliparts in the table and with
   * EditorFragmentToolClipartsBinding in the switch.
   */
  private static final int LAYOUT_EDITORFRAGMENTTOOLCLIIPARTS = 24;

  private static final int LAYOUT_EDITORFRAGMENTTOOLDRAWING = 25;

  /**
   * Its case builds an EditorToolsBinding for editor_fragment_tool_eraser. The other tool layouts,
   * numbers 23 to 25 and 27, each get a binding named after their own layout.
   */
  private static final int LAYOUT_EDITORFRAGMENTTOOLERASER = 26;

  private static final int LAYOUT_EDITORFRAGMENTTOOLTEXT = 27;

  private static final int LAYOUT_EDITORTOOLBARMAIN = 28;

  private static final int LAYOUT_FRAGMENTCUTOUTMANAGER = 29;

  private static final int LAYOUT_FRAGMENTCUTOUTMANAGERITEM = 30;

  private static final int LAYOUT_FRAGMENTDETAIL = 31;

  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGER = 32;

  /**
   * Its case builds a FormBindingImpl for fragment_edit_metadata.
   */
  private static final int LAYOUT_FRAGMENTEDITMETADATA = 33;

  /**
   * Numbers 34 to 38 are fragment_explore and its four sub-layouts, in the same alphabetical order
   * as the rest of the list.
   */
  private static final int LAYOUT_FRAGMENTEXPLORE = 34;

  private static final int LAYOUT_FRAGMENTEXPLOREPACKS = 35;

  private static final int LAYOUT_FRAGMENTEXPLOREPAGEMEMES = 36;

  private static final int LAYOUT_FRAGMENTEXPLOREPAGEPACKS = 37;

  private static final int LAYOUT_FRAGMENTEXPLOREPAGESTICKERS = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTMAIN = 40;

  private static final int LAYOUT_FRAGMENTSEARCH = 41;

  private static final int LAYOUT_FRAGMENTSELECTASSET = 42;

  private static final int LAYOUT_HOUSEAD = 43;

  private static final int LAYOUT_ITEMSEARCHVIEW2 = 44;

  /**
   * Numbers 45 to 47 are the pack_chooser_item_* layouts. The dialog_pack_chooser layout is number
   * 16, not part of this run.
   */
  private static final int LAYOUT_PACKCHOOSERITEMADDNEW = 45;

  private static final int LAYOUT_PACKCHOOSERITEMHEADER = 46;

  private static final int LAYOUT_PACKCHOOSERITEMPACK = 47;

  /**
   * Numbers 48 and 49 differ only by "pack" in the layout name. The table keys and the expected
   * tags keep the two apart.
   */
  private static final int LAYOUT_PUBLICSTICKERLISTITEM = 48;

  private static final int LAYOUT_PUBLICSTICKERPACKLISTITEM = 49;

  private static final int LAYOUT_SEARCHHISTORYITEM = 50;

  private static final int LAYOUT_STICKERPACKLISTITEM = 51;

  /**
   * This is the highest number. It equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and the
   * number of puts in the static block.
   */
  private static final int LAYOUT_STICKERPREVIEWLISTITEM = 52;

  /**
   * The final modifier fixes only the reference, and the SparseIntArray itself stays mutable.
   * Because it is public, a put or delete from other code changes what both getDataBinder methods
   * accept. An initial capacity of 52 fits the 52 entries put below without the array growing.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // es.garterio.stickereditor.R and the bare R used from the ninth entry on are the same
    // class, because this file is in that package. Each layout id must be put only once, since a
    // second put for the same key replaces the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.asset_item, LAYOUT_ASSETITEM);
    // Keys are R.layout resource ids and values are the LAYOUT_ numbers that the switch in
    // getDataBinder uses as case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.chooser_item_activity, LAYOUT_CHOOSERITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.chooser_item_asset, LAYOUT_CHOOSERITEMASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.chooser_item_header, LAYOUT_CHOOSERITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.chooser_item_label, LAYOUT_CHOOSERITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.chooser_item_progress, LAYOUT_CHOOSERITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.chooser_item_tail, LAYOUT_CHOOSERITEMTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.garterio.stickereditor.R.layout.cliparts_category, LAYOUT_CLIPARTSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_downloaded_sticker_pack_header, LAYOUT_DETAILDOWNLOADEDSTICKERPACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_downloaded_sticker_pack_item, LAYOUT_DETAILDOWNLOADEDSTICKERPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_public_sticker_pack_header, LAYOUT_DETAILPUBLICSTICKERPACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_public_sticker_pack_item, LAYOUT_DETAILPUBLICSTICKERPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_sticker_pack_header, LAYOUT_DETAILSTICKERPACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_sticker_pack_item, LAYOUT_DETAILSTICKERPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_editor_progress, LAYOUT_DIALOGEDITORPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pack_chooser, LAYOUT_DIALOGPACKCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_public_sticker_detail, LAYOUT_DIALOGPUBLICSTICKERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_source_chooser, LAYOUT_DIALOGSOURCECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sticker_detail, LAYOUT_DIALOGSTICKERDETAIL);
    // This key leads to the case that builds CropImageBinding, not a class named after
    // editor_fragment_crop.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_crop, LAYOUT_EDITORFRAGMENTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_crop_shape_item, LAYOUT_EDITORFRAGMENTCROPSHAPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_editor, LAYOUT_EDITORFRAGMENTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_tool_auto_eraser, LAYOUT_EDITORFRAGMENTTOOLAUTOERASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_tool_cliparts, LAYOUT_EDITORFRAGMENTTOOLCLIIPARTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_tool_drawing, LAYOUT_EDITORFRAGMENTTOOLDRAWING);
    // This key leads to the case that builds EditorToolsBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_tool_eraser, LAYOUT_EDITORFRAGMENTTOOLERASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment_tool_text, LAYOUT_EDITORFRAGMENTTOOLTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_toolbar_main, LAYOUT_EDITORTOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cutout_manager, LAYOUT_FRAGMENTCUTOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cutout_manager_item, LAYOUT_FRAGMENTCUTOUTMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_manager, LAYOUT_FRAGMENTDOWNLOADMANAGER);
    // This key leads to the case that builds FormBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_metadata, LAYOUT_FRAGMENTEDITMETADATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_packs, LAYOUT_FRAGMENTEXPLOREPACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_page_memes, LAYOUT_FRAGMENTEXPLOREPAGEMEMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_page_packs, LAYOUT_FRAGMENTEXPLOREPAGEPACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_page_stickers, LAYOUT_FRAGMENTEXPLOREPAGESTICKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_asset, LAYOUT_FRAGMENTSELECTASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_ad, LAYOUT_HOUSEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_searchview2, LAYOUT_ITEMSEARCHVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_chooser_item_add_new, LAYOUT_PACKCHOOSERITEMADDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_chooser_item_header, LAYOUT_PACKCHOOSERITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_chooser_item_pack, LAYOUT_PACKCHOOSERITEMPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_sticker_list_item, LAYOUT_PUBLICSTICKERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_sticker_pack_list_item, LAYOUT_PUBLICSTICKERPACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_pack_list_item, LAYOUT_STICKERPACKLISTITEM);
    // This is the last entry. After it the table holds one key for each of the 52 constants, each
    // put exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_preview_list_item, LAYOUT_STICKERPREVIEWLISTITEM);
  }

  /**
   * Returns the binding for a view inflated from layoutId, or null when layoutId is not in the
   * table. For example, R.layout.fragment_home looks up as 39, reaches case LAYOUT_FRAGMENTHOME,
   * and with the tag "layout/fragment_home_0" returns a new FragmentHomeBinding. With the same id
   * but the tag "layout/fragment_main_0", it throws IllegalArgumentException naming fragment_home.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get does a binary search over the sorted keys. It returns the default 0 for
    // an id that was never put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null-tag check applies only to known layouts. An unknown layoutId skips this block and
      // returns null even when the view has no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Each of the 52 values the static block puts has a case, and
      // each case returns or throws, so control passes the switch only for a value that other code
      // put into the public table.
      switch(localizedLayoutId) {
        case  LAYOUT_ASSETITEM: {
          // The literal is the receiver of equals, so a tag that is not a String, or is a
          // different String, fails the test instead of throwing. A null tag never gets this far.
          if ("layout/asset_item_0".equals(tag)) {
            return new AssetItemBinding(view);
          }
          // IllegalArgumentException is unchecked, so callers need not declare it. The message
          // quotes the received tag through string concatenation, which calls its toString.
          throw new IllegalArgumentException("The tag for asset_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERITEMACTIVITY: {
          if ("layout/chooser_item_activity_0".equals(tag)) {
            return new ChooserItemActivityBinding(view);
          }
          throw new IllegalArgumentException("The tag for chooser_item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERITEMASSET: {
          if ("layout/chooser_item_asset_0".equals(tag)) {
            return new ChooserItemAssetBinding(view);
          }
          throw new IllegalArgumentException("The tag for chooser_item_asset is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERITEMHEADER: {
          if ("layout/chooser_item_header_0".equals(tag)) {
            return new ChooserItemHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for chooser_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERITEMLABEL: {
          if ("layout/chooser_item_label_0".equals(tag)) {
            return new ChooserItemLabelBinding(view);
          }
          throw new IllegalArgumentException("The tag for chooser_item_label is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERITEMPROGRESS: {
          if ("layout/chooser_item_progress_0".equals(tag)) {
            return new ChooserItemProgressBinding(view);
          }
          throw new IllegalArgumentException("The tag for chooser_item_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSERITEMTAIL: {
          if ("layout/chooser_item_tail_0".equals(tag)) {
            return new ChooserItemTailBinding(view);
          }
          throw new IllegalArgumentException("The tag for chooser_item_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIPARTSCATEGORY: {
          if ("layout/cliparts_category_0".equals(tag)) {
            return new ClipartsCategoryBinding(view);
          }
          throw new IllegalArgumentException("The tag for cliparts_category is invalid. Received: " + tag);
        }
        // The downloaded, public and plain detail layouts each have a separate binding class. A
        // header view tagged for an item layout is rejected even within the same group.
        case  LAYOUT_DETAILDOWNLOADEDSTICKERPACKHEADER: {
          if ("layout/detail_downloaded_sticker_pack_header_0".equals(tag)) {
            return new DetailDownloadedStickerPackHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_downloaded_sticker_pack_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILDOWNLOADEDSTICKERPACKITEM: {
          if ("layout/detail_downloaded_sticker_pack_item_0".equals(tag)) {
            return new DetailDownloadedStickerPackItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_downloaded_sticker_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILPUBLICSTICKERPACKHEADER: {
          if ("layout/detail_public_sticker_pack_header_0".equals(tag)) {
            return new DetailPublicStickerPackHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_public_sticker_pack_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILPUBLICSTICKERPACKITEM: {
          if ("layout/detail_public_sticker_pack_item_0".equals(tag)) {
            return new DetailPublicStickerPackItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_public_sticker_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSTICKERPACKHEADER: {
          if ("layout/detail_sticker_pack_header_0".equals(tag)) {
            return new DetailStickerPackHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_sticker_pack_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSTICKERPACKITEM: {
          if ("layout/detail_sticker_pack_item_0".equals(tag)) {
            return new DetailStickerPackItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for detail_sticker_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITORPROGRESS: {
          if ("layout/dialog_editor_progress_0".equals(tag)) {
            return new DialogEditorProgressBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_editor_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKCHOOSER: {
          if ("layout/dialog_pack_chooser_0".equals(tag)) {
            // The first argument is a null component. Element 0 of the mapBindings result is cast
            // to RecyclerView, so that slot must hold a RecyclerView or the cast throws
            // ClassCastException before any binding exists.
            DialogPackChooserBinding binding = new DialogPackChooserBinding(null, view,
                (RecyclerView) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
            // -1L sets all 64 bits of dirtyFlags.
            binding.dirtyFlags = -1L;
            // This clears only the recycler view's plain tag. The root view's plain tag, checked
            // above, keeps its layout string.
            binding.recyclerView.setTag(null);
            // attach the binding to its root view
            view.setTag(R.id.dataBinding, binding);
            // Runs last, after the fields, flags and view tags above are already set on the
            // binding.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_pack_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBLICSTICKERDETAIL: {
          if ("layout/dialog_public_sticker_detail_0".equals(tag)) {
            return new DialogPublicStickerDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_public_sticker_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSOURCECHOOSER: {
          if ("layout/dialog_source_chooser_0".equals(tag)) {
            // Wired the same way as the dialog_pack_chooser case, step for step, including the
            // RecyclerView cast on element 0 and the keyed tag on the root view.
            DialogSourceChooserBinding binding = new DialogSourceChooserBinding(null, view,
                (RecyclerView) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            // attach the binding to its root view
            view.setTag(R.id.dataBinding, binding);
            // Like the other inline case, this returns the binding only after invalidateAll has
            // run on it.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_source_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTICKERDETAIL: {
          if ("layout/dialog_sticker_detail_0".equals(tag)) {
            return new DialogStickerDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_sticker_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTCROP: {
          if ("layout/editor_fragment_crop_0".equals(tag)) {
            // Code that receives the binding for editor_fragment_crop gets a CropImageBinding.
            return new CropImageBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTCROPSHAPEITEM: {
          if ("layout/editor_fragment_crop_shape_item_0".equals(tag)) {
            // Code that receives the binding for editor_fragment_crop_shape_item gets a
            // ToggleButtonBinding.
            return new ToggleButtonBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_crop_shape_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTEDITOR: {
          if ("layout/editor_fragment_editor_0".equals(tag)) {
            return new EditorFragmentEditorBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLAUTOERASER: {
          if ("layout/editor_fragment_tool_auto_eraser_0".equals(tag)) {
            return new EditorFragmentToolAutoEraserBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_auto_eraser is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLCLIIPARTS: {
          if ("layout/editor_fragment_tool_cliparts_0".equals(tag)) {
            return new EditorFragmentToolClipartsBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_cliparts is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLDRAWING: {
          if ("layout/editor_fragment_tool_drawing_0".equals(tag)) {
            return new EditorFragmentToolDrawingBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_drawing is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLERASER: {
          if ("layout/editor_fragment_tool_eraser_0".equals(tag)) {
            // Code that receives the binding for editor_fragment_tool_eraser gets an
            // EditorToolsBinding.
            return new EditorToolsBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_eraser is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORFRAGMENTTOOLTEXT: {
          if ("layout/editor_fragment_tool_text_0".equals(tag)) {
            return new EditorFragmentToolTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_fragment_tool_text is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITORTOOLBARMAIN: {
          if ("layout/editor_toolbar_main_0".equals(tag)) {
            return new EditorToolbarMainBinding(view);
          }
          throw new IllegalArgumentException("The tag for editor_toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUTOUTMANAGER: {
          if ("layout/fragment_cutout_manager_0".equals(tag)) {
            return new FragmentCutoutManagerBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_cutout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUTOUTMANAGERITEM: {
          if ("layout/fragment_cutout_manager_item_0".equals(tag)) {
            return new FragmentCutoutManagerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_cutout_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADMANAGER: {
          if ("layout/fragment_download_manager_0".equals(tag)) {
            return new FragmentDownloadManagerBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMETADATA: {
          if ("layout/fragment_edit_metadata_0".equals(tag)) {
            // Code that receives the binding for fragment_edit_metadata gets a FormBindingImpl.
            return new FormBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_metadata is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLORE: {
          if ("layout/fragment_explore_0".equals(tag)) {
            return new FragmentExploreBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLOREPACKS: {
          if ("layout/fragment_explore_packs_0".equals(tag)) {
            return new FragmentExplorePacksBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore_packs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLOREPAGEMEMES: {
          if ("layout/fragment_explore_page_memes_0".equals(tag)) {
            return new FragmentExplorePageMemesBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore_page_memes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLOREPAGEPACKS: {
          if ("layout/fragment_explore_page_packs_0".equals(tag)) {
            // fragment_explore_page_packs builds a FragmentExplorePagePacksBinding, so code that receives this
            // binding must expect that type.
            return new FragmentExplorePagePacksBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore_page_packs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLOREPAGESTICKERS: {
          if ("layout/fragment_explore_page_stickers_0".equals(tag)) {
            return new FragmentExplorePageStickersBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore_page_stickers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTASSET: {
          if ("layout/fragment_select_asset_0".equals(tag)) {
            return new FragmentSelectAssetBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_asset is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEAD: {
          if ("layout/house_ad_0".equals(tag)) {
            // As in most cases, the binding constructor takes the root view alone, and anything
            // else the binding needs is not set here.
            return new HouseAdBinding(view);
          }
          throw new IllegalArgumentException("The tag for house_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIEW2: {
          if ("layout/item_searchview2_0".equals(tag)) {
            return new ItemSearchview2Binding(view);
          }
          throw new IllegalArgumentException("The tag for item_searchview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKCHOOSERITEMADDNEW: {
          if ("layout/pack_chooser_item_add_new_0".equals(tag)) {
            return new PackChooserItemAddNewBinding(view);
          }
          throw new IllegalArgumentException("The tag for pack_chooser_item_add_new is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKCHOOSERITEMHEADER: {
          if ("layout/pack_chooser_item_header_0".equals(tag)) {
            return new PackChooserItemHeaderBinding(view);
          }
          throw new IllegalArgumentException("The tag for pack_chooser_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKCHOOSERITEMPACK: {
          if ("layout/pack_chooser_item_pack_0".equals(tag)) {
            return new PackChooserItemPackBinding(view);
          }
          throw new IllegalArgumentException("The tag for pack_chooser_item_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICSTICKERLISTITEM: {
          if ("layout/public_sticker_list_item_0".equals(tag)) {
            return new PublicStickerListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for public_sticker_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICSTICKERPACKLISTITEM: {
          if ("layout/public_sticker_pack_list_item_0".equals(tag)) {
            return new PublicStickerPackListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for public_sticker_pack_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHISTORYITEM: {
          if ("layout/search_history_item_0".equals(tag)) {
            return new SearchHistoryItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERPACKLISTITEM: {
          if ("layout/sticker_pack_list_item_0".equals(tag)) {
            return new StickerPackListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for sticker_pack_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERPREVIEWLISTITEM: {
          if ("layout/sticker_preview_list_item_0".equals(tag)) {
            // This is the last case. It follows the same pattern: compare the tag to the literal,
            // then build the binding or throw.
            return new StickerPreviewListItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for sticker_preview_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gives 0, or when other code put a value into the table that has
    // no case.
    return null;
  }

  /**
   * Returns null for an empty array and for an unknown layoutId. For a known layoutId it throws if
   * the first view has no tag, and otherwise it also returns null, so no path builds a binding
   * from an array of views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException. A null array throws NullPointerException here.
    if(views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view getDataBinder, but only the first view's tag is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Any non-null tag passes. Unlike the single-view method, its content is never compared with
      // a layout string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh androidx baseAdapters
   * DataBinderMapperImpl. The fully qualified name is needed because that class has the same
   * simple name as this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }
}
