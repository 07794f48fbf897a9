/*
 * An empty class; GiftsView.showGifts receives lists of it.
 */
package gifts;

public class Gift {
}
