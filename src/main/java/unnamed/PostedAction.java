package unnamed;

/**
 * Work a page posts to run after its views are laid out, picked by kind. 0, my pack's page: the
 * app bar is shown lifted while the sticker grid is scrolled away from its top.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            default: {
                StickerPackFragment fragment = (StickerPackFragment) target;
                FragmentDetailBinding binding = (FragmentDetailBinding) fragment.binding.value;
                if (binding != null) {
                    binding.appBarLayout.setLifted(binding.recyclerView.canScrollVertically(-1));
                }
            }
        }
    }
}
