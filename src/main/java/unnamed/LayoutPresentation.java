package unnamed;

/** How a layout is presented; modal and banner are the kinds that can be displayed. */
public class LayoutPresentation {
}
