/*
 * A LayoutPresentation subtype that adds no members of its own.
 */
package unnamed;

public final class ModalLayoutPresentation extends LayoutPresentation {
}
