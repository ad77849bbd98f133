/*
 * Lists barcode formats; EAN_8 is its only value here.
 */
package unnamed;

public enum BarcodeType {
    EAN_8
}
