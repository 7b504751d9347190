package unnamed;

public final class ColorPickerViewModel extends dt3 {
    public final cz1 progressMediator;
    public final m32 seekbarProgress;
    public final m32 currentColor;
    public final m32 enabledData = new m32(Boolean.TRUE);
    public final m32 styleData = new m32(ColorStyle.STYLO);
    public final m32 colorData = new m32();

    public ColorPickerViewModel(rz2 savedState) {
        // Each field is obtained from savedState, passed its own field name as the string
        // argument.
        this.currentColor = savedState.c(-1, "currentColor", true);
        this.seekbarProgress = savedState.c(50, "seekbarProgress", true);

        cz1 mediator = new cz1();
        mediator.l(0.5F);
        // seekbarProgress must be assigned before this line, or the mediator would be handed null.
        mediator.m(seekbarProgress, new ColorObserver(4, this));
        this.progressMediator = mediator;
    }
}
