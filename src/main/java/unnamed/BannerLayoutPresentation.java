/*
 * Banner kind of layout presentation, adding nothing to its base.
 */
package unnamed;

public final class BannerLayoutPresentation extends LayoutPresentation {
}
